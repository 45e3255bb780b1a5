/*
 * Holds the link requests decoded from getLinkRequsetList, exposing one list through a getter,
 * setter and toString.
 */
package com.live.vipabc.network;

import com.dodola.rocoo.Hack;
import com.live.vipabc.entity.LinkReqestInfo;

import java.util.List;

public class LinkReqestList {
    /**
     * Left package-private and unset, so it stays null until decoding or the setter fills it.
     */
    List<LinkReqestInfo> linkReqestList;

    public LinkReqestList() {
        // Reference to the hot-fix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    public List<LinkReqestInfo> getLinkReqestList() {
        return linkReqestList;
    }

    public void setLinkReqestList(List<LinkReqestInfo> linkReqestList) {
        this.linkReqestList = linkReqestList;
    }

    @Override
    public String toString() {
        // Prints null when the list was never set.
        return "LinkReqestList{" +
                "linkReqestList=" + linkReqestList +
                '}';
    }
}
