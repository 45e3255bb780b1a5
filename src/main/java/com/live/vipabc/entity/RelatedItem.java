/*
 * A user who can be invited to connect. It also works as a local record of recent invitations,
 * keyed by index.
 */
package com.live.vipabc.entity;

/** 可邀请连麦的用户；本地保存最近邀请过的用户 */
public class RelatedItem {

    /**
     * Database key only.
     */
    private Long index;
    /**
     * The user id.
     */
    private int id;
    private String nickName;
    /**
     * A public field with no getter, set straight by whoever tracks invitations.
     */
    public boolean isInvited;

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the same nickName as getNickName; the two spellings exist side by side.
     */
    public String getNickname() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
