/*
 * User data from WeChat login. The field names match the JSON keys directly, so no SerializedName
 * is needed.
 */
package com.live.vipabc.entity;

/** 微信登录返回的用户信息，字段名与友盟返回的 key 相同 */
public class WXUser {

    private String openid;
    private String headimgurl;
    /**
     * 1 is male.
     */
    private int sex;
    private String nickname;

    /**
     * The account id from login, returned as received.
     */
    public String getOpenid() {
        return openid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public String getNickname() {
        return nickname;
    }
}
