/*
 * Event object for the live room, told apart by its eventType; each constructor fills a different
 * subset of the fields.
 */
package com.live.vipabc.rxbus.event;

/**
 * 直播间内的事件；nickName 和 avatar 按事件类型也会带其他数据
 */
public class LiveEvent {

    private int id;
    private String nickName;
    private String avatar;
    private String message;
    private String eventType;

    /**
     * Sets only the type, so id stays 0 and the strings stay null.
     */
    public LiveEvent(String eventType) {
        this.eventType = eventType;
    }

    /**
     * For events that carry a text message; nickName and avatar stay null.
     */
    public LiveEvent(int id, String message, String eventType) {
        this.id = id;
        this.message = message;
        this.eventType = eventType;
    }

    /**
     * For events about a user; message stays null.
     */
    public LiveEvent(int id, String nickName, String avatar, String eventType) {
        this.id = id;
        this.nickName = nickName;
        this.avatar = avatar;
        this.eventType = eventType;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMessage() {
        return message;
    }

    public String getEventType() {
        return eventType;
    }
}
