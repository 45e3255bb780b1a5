/*
 * Payload of list requests: the typed items in list, plus extras such as counts, a service time,
 * date info and recommendations. Nothing here gives the lists a default, so a list missing from
 * the answer comes back as null.
 */
package com.live.vipabc.network;

import com.live.vipabc.entity.DateInfo;
import com.live.vipabc.entity.Recommend;

import java.util.List;

/**
 * 列表类接口的返回数据
 */
public class ListResult<T> {

    private List<T> list;
    private int totalCount;
    private int follwingCount;
    private long serviceTime;
    private List<DateInfo> dateList;
    private List<Recommend> recommendList;

    public List<T> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getFollwingCount() {
        return follwingCount;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public List<DateInfo> getDateList() {
        return dateList;
    }

    public List<Recommend> getRecommendList() {
        return recommendList;
    }
}
