/*
 * Plain holder bundling an IM message with an Action0 callback and a count.
 */
package com.live.vipabc.module.live.presenter;

import com.tencent.TIMMessage;

import rx.functions.Action0;

public class MsgData {
    public Action0 action;
    public int num;
    public TIMMessage message;
}
