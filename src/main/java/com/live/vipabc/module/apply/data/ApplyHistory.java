package com.live.vipabc.module.apply.data;

public class ApplyHistory {
    /**
     * Set when the status is INITIAL; clear() resets it to null.
     */
    public static DataApplyProfile profile;

    public static void clear() {
        profile = null;
    }
}
