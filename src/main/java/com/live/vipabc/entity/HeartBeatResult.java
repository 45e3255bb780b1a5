/*
 * Holds one string, refresh_time, behind a getter and setter. The value is kept as text and is not
 * parsed here.
 */
package com.live.vipabc.entity;

//心跳返回
public class HeartBeatResult {

    private String refresh_time;

    public String getRefresh_time() {
        return refresh_time;
    }

    public void setRefresh_time(String refresh_time) {
        this.refresh_time = refresh_time;
    }
}
