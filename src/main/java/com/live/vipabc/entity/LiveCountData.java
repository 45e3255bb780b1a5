/*
 * Result object adding a single count to BaseResult's fields.
 */
package com.live.vipabc.entity;

/** 直播计数数据 */
public class LiveCountData extends BaseResult {

    public int count;

    public LiveCountData() {
    }
}
