/*
 * Event type carrying a diamond count for a successful recharge.
 */
package com.live.vipabc.rxbus.event;

/**
 * 充值成功事件
 */
public class PayOKEvent {
    public int diamond;
}
