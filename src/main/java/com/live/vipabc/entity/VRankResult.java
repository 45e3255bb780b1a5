/*
 * Extends BaseResult with a single VTicketRank named me and a list of VTicketRank entries;
 * toString prints both, relying on each value's own toString.
 */
package com.live.vipabc.entity;

import java.util.List;

public class VRankResult extends BaseResult {
    /**
     * The fields are package-private, so code in the same package can reach them without the
     * accessors.
     */
    VTicketRank me;
    List<VTicketRank> list;

    public VTicketRank getMe() {
        return me;
    }

    public void setMe(VTicketRank me) {
        this.me = me;
    }

    public List<VTicketRank> getList() {
        return list;
    }

    public void setList(List<VTicketRank> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "VRankResult{" +
                "me=" + me +
                ", list=" + list +
                '}';
    }
}
