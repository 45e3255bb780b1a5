/*
 * Stored official notice for one logged-in user: title, content, time in seconds, and tap state.
 */
package com.live.vipabc.module.message.dao;

/** 官方通知消息（IM 201） */
public class ImOfficialMsg {

    public Long id;
    /**
     * The logged-in user the message belongs to.
     */
    public int myID;
    /**
     * Seconds.
     */
    public long timestamp;
    public boolean isClick;
    public String title;
    public String content;

    public Long getId() {
        return id;
    }
}
