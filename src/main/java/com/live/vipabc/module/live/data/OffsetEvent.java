/*
 * Two-field value object carrying a close flag and a height.
 */
package com.live.vipabc.module.live.data;

public class OffsetEvent {
    public boolean isClose;
    public int height;
}
