/*
 * Event type whose isShow flag is true unless set to false.
 */
package com.live.vipabc.rxbus.event;

/**
 * 控制是否显示消息的事件
 */
public class ShowMsgEvent {
    public boolean isShow = true;
}
