/*
 * Response saying whether the user is muted in the live room; the flag is false unless it is set.
 */
package com.live.vipabc.entity;

/** 用户在直播间是否被禁言 */
public class ForbiddenResult extends BaseResult {

    private boolean forbidden;

    public boolean isForbidden() {
        return forbidden;
    }
}
