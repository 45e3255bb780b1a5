/*
 * User data from Weibo login. Two snake_case keys are mapped by SerializedName, while id and
 * gender keep their own names.
 */
package com.live.vipabc.entity;

import com.google.gson.annotations.SerializedName;

/** 微博登录返回的用户信息（友盟 "result" 中的微博用户 JSON） */
public class WeiboUser {

    /**
     * A number in the JSON; Gson keeps its text.
     */
    private String id;
    @SerializedName("profile_image_url")
    private String profileImageUrl;
    /**
     * "m" or "f".
     */
    private String gender;
    /**
     * Maps screen_name to screenName; without it the field would stay null.
     */
    @SerializedName("screen_name")
    private String screenName;

    public String getId() {
        return id;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getGender() {
        return gender;
    }

    public String getScreenName() {
        return screenName;
    }
}
