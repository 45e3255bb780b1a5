/*
 * Static holder of the application Context; getInstance returns null until init has been called.
 */
package com.live.vipabc.utils;

import android.content.Context;

/**
 * 持有应用的 Context（即 App 实例），由 App 启动时设置
 */
public class AppContextUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getInstance() {
        return sContext;
    }
}
