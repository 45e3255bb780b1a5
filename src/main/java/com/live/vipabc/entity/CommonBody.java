/*
 * Both fields take Global's current values at construction, so later changes to Global don't
 * affect existing bodies.
 */
package com.live.vipabc.entity;

import com.live.vipabc.global.Global;

/** 上报接口公共的请求体字段：渠道的 appId 和 adsSource */
public class CommonBody {

    public String appId = Global.appId;
    public String adsSource = Global.adsSource;
}
