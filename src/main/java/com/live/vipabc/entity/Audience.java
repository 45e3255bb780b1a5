/*
 * Carries one viewer's id, nickname and avatar. Equality and hash code depend on userId alone, so
 * set and list lookups match viewers by id and ignore differences in name or avatar.
 */
package com.live.vipabc.entity;

/** 直播间观众 */
public class Audience {

    private int userId;
    private String nickName;
    private String avatar;

    public Audience() {
    }

    public Audience(int userId, String nickName, String avatar) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Audiences are the same person when their user ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Audience && ((Audience) o).userId == userId;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only userId.
        return userId;
    }
}
