/*
 * Static helpers for density conversion, screen size, system bar heights, locale, device id and
 * app version. The helpers without a Context read the system resources, while the Context
 * overloads read that Context's resources. getDeviceId depends on AppContextUtil having been
 * initialised.
 */
package com.live.vipabc.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;

import java.util.Locale;

/**
 * 设备、屏幕与版本信息
 */
public class DeviceUtils {

    /**
     * 只用系统的屏幕密度，所以 context 可为 null
     */
    public static int dip2px(Context context, float dpValue) {
        return dip2px(dpValue);
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5 px.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(AppContextUtil.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 系统语言，如 zh-CN
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static boolean isTw() {
        // Checks only the country part of the default locale, whatever the language.
        return "TW".equals(Locale.getDefault().getCountry());
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is looked up here; if that lookup fails, the version code is
            // 0.
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The same lookup failure gives an empty version name.
            return "";
        }
    }

    /**
     * 未安装的 apk 文件的 versionCode，解析失败为 0
     */
    public static int parseApkVersioncode(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        // A file that can't be parsed as a package gives null info, and so 0.
        return info == null ? 0 : info.versionCode;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // 0.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
