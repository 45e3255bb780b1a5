/*
 * Hosts the message layout, and on creation posts a ShowMsgEvent with isShow set to false on the
 * default RxBus, so subscribers get a hide signal.
 */
package com.live.vipabc.module.message.ui;

import android.os.Bundle;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.ShowMsgEvent;

public class MsgWrapActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_warp;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        ShowMsgEvent event = new ShowMsgEvent();
        event.isShow = false;
        RxBus.getDefault().post(event);
    }
}
