/*
 * Stored new-follower notice for one logged-in user: the follower's id, nickname and head image,
 * its time, and whether it was tapped.
 */
package com.live.vipabc.module.message.dao;

/** 新粉丝消息（IM 203） */
public class ImFansMsg {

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
    public String userID;
    public String nickname;
    public String headUrl;
    public String remark;

    public Long getId() {
        return id;
    }
}
