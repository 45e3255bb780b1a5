/*
 * Integer what-codes for Handler messages; SpyInitConfig's handler switches on HUpdateApk and
 * HUpdatePatch.
 */
package com.live.vipabc.global;

public class HandlerType {

    public static final int HUpdateApk = 300 ;
    public static final int HUpdatePatch = 301 ;
    public static final int HJoinGroup = 302 ;
    public static final int HQuitGroup = 303 ;
    public static final int HSentC2C = 304 ;
    public static final int HSentGroup = 305 ;
}
