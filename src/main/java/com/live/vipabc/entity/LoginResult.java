/*
 * Result of register and login: a token, the user profile, an EImSignature and the exist flag, on
 * top of BaseResult's common fields.
 */
package com.live.vipabc.entity;

/** 注册、登录接口的返回数据 */
public class LoginResult extends BaseResult {

    private String token;
    private Profile userInfo;
    private EImSignature tencentSignature;
    /**
     * Third-party login only: true when the account existed before this login.
     */
    private boolean exist;

    public String getToken() {
        return token;
    }

    public Profile getUserInfo() {
        return userInfo;
    }

    public EImSignature getTencentSignature() {
        return tencentSignature;
    }

    public boolean isExist() {
        return exist;
    }
}
