/*
 * Holds one gift's configuration behind getters only. Nothing in the class assigns its fields, so
 * they must arrive already set from outside. The per-language name and measure word live in attrs,
 * next to the price, thumbnails and GIF playback values.
 */
package com.live.vipabc.entity;

import java.util.List;

/** 礼物配置 */
public class Gift {

    private String id;
    private String name;
    /**
     * Price in diamonds.
     */
    private int diamond;
    private String thumb;
    private String thumb3x;
    /**
     * 1 plays the GIF animation.
     */
    private int giftType;
    /**
     * Name of the downloaded GIF file, without ".gif".
     */
    private String folderName;
    private boolean isLocal;
    private float aspectRatio;
    private int playOnceTime;
    private int repeatTimes;
    private String gifResource;
    private List<AttrsBean> attrs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getThumb() {
        return thumb;
    }

    public String getThumb3x() {
        return thumb3x;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * The getter is named isIsLocal, not isLocal, and callers must use this exact name.
     */
    public boolean isIsLocal() {
        return isLocal;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getPlayOnceTime() {
        return playOnceTime;
    }

    public int getRepeatTimes() {
        return repeatTimes;
    }

    public String getGifResource() {
        return gifResource;
    }

    /**
     * Stays null unless the incoming data filled it. Each entry is matched to a language by its
     * i18n code, so a missing language simply finds no entry.
     */
    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    /** 礼物在某一语言下的名称和量词 */
    public static class AttrsBean {

        /**
         * Language code, compared with UserUtil.getLanguage(), e.g. "CN", "TW", "EN".
         */
        private String i18n;
        /**
         * The measure word for this language, paired with name as the class comment describes.
         */
        private String unit;
        private String name;

        public String getI18n() {
            return i18n;
        }

        public String getUnit() {
            return unit;
        }

        public String getName() {
            return name;
        }
    }
}
