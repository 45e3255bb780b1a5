/*
 * Adds the device name and OS version to CommonBody's appId and adsSource fields.
 */
package com.live.vipabc.entity;

/** 首次启动激活上报的请求体 */
public class ActiveBody extends CommonBody {

    public String deviceName;
    public String deviceOsVersion;
}
