/*
 * Holds packaging constants as static finals. The status is 0, and both strings are null here.
 */
package com.live.vipabc.channel;

import com.dodola.rocoo.Hack;

/**
 * 打包配置相关数据
 */
public class ChannelConst {
    //渠道状态
    public static final int ChanelStatus = 0;
    //ads的来源
    public static final String adsSource = null;
    //app id
    public static final String appId = null;

    public ChannelConst() {
        // hotfix marker
        Class<Hack> hack = Hack.class;
    }
}
