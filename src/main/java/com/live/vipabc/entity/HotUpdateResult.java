/*
 * Groups two nested public holders: one with min and max integers plus a url and a message, and
 * one with a patch url and its md5 string.
 */
package com.live.vipabc.entity;

/** 热更新对应的互联数据实体
 */

public class HotUpdateResult {
    public UpdateInfo versionInfo;
    public HotData hotfixInfo;

    public static class UpdateInfo {
        public int min;
        public int max;
        public String ok_url;
        public String msg;
    }

    public static class HotData {
        public String patchUrl;
        public String md5;
    }

}
