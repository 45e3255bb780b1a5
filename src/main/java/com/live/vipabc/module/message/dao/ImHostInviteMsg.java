/*
 * Stored host-invite notice for one logged-in user: the host, room, title and content, time in
 * seconds, and tap state.
 */
package com.live.vipabc.module.message.dao;

/** 主播邀请消息（IM 201，带 roomID） */
public class ImHostInviteMsg {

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
     * When this is empty, a tap on the notice in the notice list does not open the room.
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
