/*
 * Result of the profile call, adding a single Profile to BaseResult.
 */
package com.live.vipabc.entity;

/** 用户资料接口的返回数据 */
public class ProfileResult extends BaseResult {

    private Profile profile;

    public Profile getProfile() {
        return profile;
    }
}
