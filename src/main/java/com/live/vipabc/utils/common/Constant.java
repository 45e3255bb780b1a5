/*
 * App-wide constants; BASE_HOST is read once, from a system property, when the class loads, and
 * falls back to the default when the property is unset.
 */
package com.live.vipabc.utils.common;

import com.live.vipabc.BuildConfig;

/**
 * 应用配置。各 SDK 的 id/key 为占位值，发布前填入真实值
 */
public class Constant {

    /**
     * 后端地址（不带结尾的 "/"），可用 -Dbackend.host=... 指定
     */
    public static final String BASE_HOST = System.getProperty("backend.host", "http://127.0.0.1:18080");

    // 腾讯云通信
    public static final int SDK_APPID = 0;
    public static final int ACCOUNT_TYPE = 0;

    // TalkingData
    public static final String TCAgent_ID = "TCAGENT_ID";
    public static final String TalkingDataAppCpa_ID = "TALKINGDATA_APPCPA_ID";

    // 声网 app id
    public static final String VENDORKEY = "AGORA_APP_ID";

    /**
     * Follows BuildConfig.DEBUG, so it changes only with the build type.
     */
    public static final boolean isDebug = BuildConfig.DEBUG;
}
