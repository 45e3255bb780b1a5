/*
 * Reads the channel from the installed APK file of this app.
 */
package com.live.vipabc.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.zip.ZipFile;

/**
 * 渠道号写在 APK 的 zip 注释里
 */
public class PackerNg {

    /**
     * 读取渠道号，没有时返回 null
     */
    public static String getMarket(Context context) {
        try {
            ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir);
            String comment = apk.getComment();
            apk.close();
            // Any failure opening or reading the APK gives null; a comment made only of spaces
            // passes the empty check and comes back as an empty string after trim.
            return TextUtils.isEmpty(comment) ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }
}
