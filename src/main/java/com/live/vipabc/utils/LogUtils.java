/*
 * Thin wrappers over android.util.Log. Every method except d(tag, msg) logs under the shared tag,
 * and String.valueOf prints a null message or object as "null"; object logs at debug level.
 */
package com.live.vipabc.utils;

import android.util.Log;

import com.live.vipabc.BuildConfig;

/**
 * 日志工具，BuildConfig.LOG_E 为 false 时不输出
 */
public class LogUtils {

    private static final String TAG = "vipabc";

    public static void d(String msg) {
        if (BuildConfig.LOG_E) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.LOG_E) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (BuildConfig.LOG_E) Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (BuildConfig.LOG_E) Log.i(TAG, String.valueOf(msg));
    }

    public static void object(Object obj) {
        if (BuildConfig.LOG_E) Log.d(TAG, String.valueOf(obj));
    }
}
