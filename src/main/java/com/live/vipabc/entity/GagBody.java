/*
 * Request body for a gag action. Its constructor takes roomId, shutUpTime and userIds, all as
 * strings, in an order different from the field declarations.
 */
package com.live.vipabc.entity;

public class GagBody {

    public GagBody(String roomId, String shutUpTime, String userIds) {
        this.roomId = roomId;
        this.shutUpTime = shutUpTime;
        this.userIds = userIds;
    }

    public String shutUpTime;

    public String userIds;

    public String roomId;

}
