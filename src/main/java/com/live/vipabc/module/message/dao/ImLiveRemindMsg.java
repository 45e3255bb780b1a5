/*
 * Stored live-start reminder for one logged-in user: the host, room, title and content, time in
 * seconds, and tap state.
 */
package com.live.vipabc.module.message.dao;

/** 开播提醒消息（IM 202） */
public class ImLiveRemindMsg {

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
    public String anchorID;
    /**
     * When this is empty, a tap in the notice list opens nothing.
     */
    public String roomID;
    public String title;
    public String content;
    public String anchorName;
    public String headUrl;
    public String remark;

    public Long getId() {
        return id;
    }
}
