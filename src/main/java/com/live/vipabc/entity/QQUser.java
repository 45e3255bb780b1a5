/*
 * User data from QQ login. Two keys are mapped from snake_case by SerializedName, while openid and
 * gender keep their JSON names.
 */
package com.live.vipabc.entity;

import com.google.gson.annotations.SerializedName;

/** QQ 登录返回的用户信息，按友盟返回的 key 解析 */
public class QQUser {

    private String openid;
    /**
     * Without this annotation Gson would look for a profileImageUrl key and leave the field null.
     */
    @SerializedName("profile_image_url")
    private String profileImageUrl;
    /**
     * "男" or "女".
     */
    private String gender;
    @SerializedName("screen_name")
    private String screenName;

    public String getOpenid() {
        return openid;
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
