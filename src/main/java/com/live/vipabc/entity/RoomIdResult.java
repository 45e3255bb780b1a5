/*
 * Result holding the room id of the user's live room, on top of BaseResult.
 */
package com.live.vipabc.entity;

/** 用户所在直播间的房间号 */
public class RoomIdResult extends BaseResult {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
