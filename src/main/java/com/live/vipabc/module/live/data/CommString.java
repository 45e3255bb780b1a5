/*
 * Plain holder pairing a string with a prefix, id, color and icon type; color and icon type start
 * at -1.
 */
package com.live.vipabc.module.live.data;

public class CommString {
    public String commStr;
    public String pre;
    public int color = -1;
    public byte iconType = -1;
    public String id;
}
