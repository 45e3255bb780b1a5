/*
 * Holds one gift event (sender id, nickname, gift and count) as shown and queued by GiftSender.
 */
package com.live.vipabc.widget.live;

import com.live.vipabc.entity.Gift;

public class SenderInfo {
    public SenderInfo(String userId, String nickName, Gift gift, int sendNum) {
        this.userId = userId;
        this.nickName = nickName;
        this.gift = gift;
        this.sendNum = sendNum;
    }
    public String userId;
    public String nickName;
    public Gift gift;
    public int sendNum;
    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if (o instanceof SenderInfo){
            SenderInfo other = (SenderInfo)o;
            return this.gift.getId().equals(other.gift.getId()) && this.userId.equals(other.userId);
        }
        return false;
    }
}
