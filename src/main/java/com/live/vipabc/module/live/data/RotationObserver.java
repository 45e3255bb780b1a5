/*
 * Watches the system auto-rotate setting and logs whether rotation is locked each time it changes.
 * startObserver registers this observer for the ACCELEROMETER_ROTATION setting, and stopObserver
 * must be called later to unregister it. The static isRotationLocked reads the setting directly
 * and can be used without an instance.
 */
package com.live.vipabc.module.live.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.live.vipabc.utils.LogUtils;

public class RotationObserver extends ContentObserver {
    ContentResolver mResolver;
    Context context;


    public RotationObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        mResolver = context.getContentResolver();
    }

    //屏幕旋转设置改变时调用
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Re-reads the setting instead of relying on selfChange, so the log shows the state as it
        // is now.
        boolean locked = isRotationLocked(context);
        LogUtils.e("旋转开关状态 = " + locked);
    }

    public void startObserver() {
        // notifyForDescendants is false, so only changes to this exact setting URI reach onChange.
        mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
    }

    public void stopObserver() {
        mResolver.unregisterContentObserver(this);
    }

    /**
     * 判断屏幕旋转角度是否锁定
     *
     * @return true锁定
     */
    public static boolean isRotationLocked(Context context) {
        // Stays 0 if the setting is missing, so an absent setting reads as locked; 0 means
        // auto-rotate off (locked) and 1 means on (unlocked).
        int accelerometerRotation = 0;
        try {
            accelerometerRotation = android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return accelerometerRotation == 0;
    }
}
