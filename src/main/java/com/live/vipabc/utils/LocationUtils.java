/*
 * Holds a location listener field and its success callback interface.
 */
package com.live.vipabc.utils;

/**
 * 获取位置的工具类
 */
public class LocationUtils {
    private OnLocationListener mLocListener;


    public interface OnLocationListener {
        public void onLocationSuccess();
    }

}
