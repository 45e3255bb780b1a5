/*
 * Request body for an in-room interaction, filled only through setters and with no getters. Its
 * layout field nests a full Layout with the room's anchors.
 */
package com.live.vipabc.entity;

/** 直播间互动消息的请求体 */
public class Interact {

    private String token;
    private String roomId;
    private String msgType;
    private int fromAccount;
    private String toAccount;
    private String action;
    /**
     * May stay null when the interaction carries no layout change.
     */
    private Layout layout;

    public void setToken(String token) {
        this.token = token;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setFromAccount(int fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }
}
