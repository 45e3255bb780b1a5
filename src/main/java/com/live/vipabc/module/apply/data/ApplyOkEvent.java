package com.live.vipabc.module.apply.data;

/**
 * RxBus 使用的消息事件
 */
public class ApplyOkEvent {
}
