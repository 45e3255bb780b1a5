/*
 * Base for screens that need the device position: on creation it reads the last fix the system
 * already holds, without asking for a new one, and reports it to the subclass. onLocating always
 * comes first, then exactly one of onLocateSuccess or onLocateError, all synchronously on the
 * calling thread.
 */
package com.live.vipabc.module.user.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.live.vipabc.base.BaseActivity;

/**
 * 需要定位的页面：取系统最近一次的位置，结果为 "经度,纬度"
 */
public abstract class LocateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocatingAction();
    }

    /**
     * Reports the first last-known fix among the enabled providers; none (or no permission) is an
     * error, and the subclass may call this again to retry.
     */
    public void setLocatingAction() {
        onLocating();
        Location location = null;
        try {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are listed; the first one holding a cached fix wins, and the
            // rest are not asked.
            for (String provider : manager.getProviders(true)) {
                location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    break;
                }
            }
        } catch (SecurityException e) {
            // A missing location permission is treated the same as having no fix.
            location = null;
        }
        if (location == null) {
            onLocateError();
        } else {
            // Longitude comes before latitude: 121.5 and 25.0 give "121.5,25.0".
            onLocateSuccess(location.getLongitude() + "," + location.getLatitude());
        }
    }

    abstract void onLocateSuccess(String locate);

    abstract void onLocating();

    abstract void onLocateError();
}
