/*
 * Caches the screen size in static fields the first time getScreenWidth runs with an activity.
 */
package com.live.vipabc.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class PhoneUtil {
    private static int sScreenWidth = 0;
    private static int sScreenHeight = 0;

    public static int getScreenWidth(Activity act) {

        // getScreenHeight returns 0 until getScreenWidth has run once; afterward both values stay
        // fixed, even if the display rotates.
        if (sScreenWidth < 1) {
            DisplayMetrics dm = new DisplayMetrics();
            act.getWindowManager().getDefaultDisplay().getMetrics(dm);
            sScreenWidth = dm.widthPixels;
            sScreenHeight = dm.heightPixels;
        }
        return sScreenWidth;
    }

    public static int getScreenHeight() {
        return sScreenHeight;
    }
}
