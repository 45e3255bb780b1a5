/*
 * Home-screen item that exposes its image URLs, titles, custom text, outer link and position
 * through getters only; no method or constructor of this class sets these fields.
 */
package com.live.vipabc.entity;

/** 首页广告卡片 */
public class Banner extends IHomeItem {

    private String avatarUrl;
    private String coverUrl;
    private String title;
    private String detailTitle;
    private String custom;
    private String outerUrl;
    private int position;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public String getCustom() {
        return custom;
    }

    public String getOuterUrl() {
        return outerUrl;
    }

    public int getPosition() {
        return position;
    }
}
