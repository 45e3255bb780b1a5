package com.live.vipabc.rxbus.event;

/**
 * 点击了视频直播的事件
 */
public class ClickLiveMvEvent {
}
