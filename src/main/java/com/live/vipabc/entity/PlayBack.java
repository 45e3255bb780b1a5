/*
 * A replay card on the home page. It adds its display text, cover and avatar URLs and a video URL
 * to the priority and creation time it inherits from IHomeItem. All values are read-only strings.
 */
package com.live.vipabc.entity;

/** 首页直播回放卡片 */
public class PlayBack extends IHomeItem {

    private String avatarUrl;
    private String coverUrl;
    private String title;
    private String detailTitle;
    private String custom;
    private String videoUrl;
    /**
     * Shown as is, e.g. "12:30".
     */
    private String duration;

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

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDuration() {
        return duration;
    }
}
