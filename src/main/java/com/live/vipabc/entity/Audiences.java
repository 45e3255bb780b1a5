/*
 * Response wrapper whose only content is a list of Audience objects.
 */
package com.live.vipabc.entity;

import java.util.List;

/** 直播间当前观众列表 */
public class Audiences extends BaseResult {

    private List<Audience> audiences;

    public List<Audience> getAudiences() {
        return audiences;
    }
}
