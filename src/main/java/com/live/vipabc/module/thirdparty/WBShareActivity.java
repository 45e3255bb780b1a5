/*
 * Subclasses the Umeng Weibo share callback activity, adding only a constructor.
 */
package com.live.vipabc.module.thirdparty;

import com.dodola.rocoo.Hack;
import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博分享回调
 */

public class WBShareActivity extends WBShareCallBackActivity {
    public WBShareActivity() {
        Class<Hack> c = Hack.class;
    }
}
