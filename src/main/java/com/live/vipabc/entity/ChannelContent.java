/*
 * Groups a channel's live streams, courses and banners into three separate lists, each exposed
 * through a getter.
 */
package com.live.vipabc.entity;

import java.util.List;

/** 频道内容：直播、课程和广告 */
public class ChannelContent {

    private List<Live> living;
    private List<Course> course;
    private List<Banner> banner;

    public List<Live> getLiving() {
        return living;
    }

    public List<Course> getCourse() {
        return course;
    }

    public List<Banner> getBanner() {
        return banner;
    }
}
