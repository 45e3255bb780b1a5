/*
 * Carries only an eventType string and has no payload of its own.
 */
package com.live.vipabc.rxbus.event;

/**
 * 发给首页的事件
 */
public class MainEvent {

    private String eventType;

    public MainEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
