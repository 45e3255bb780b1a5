/*
 * A plain holder for a signature string and two long times, initTime and expireTime. It does no
 * checks on them.
 */
package com.live.vipabc.entity;

/**
 * IM签名实体类
 */
public class EImSignature {

    public String sig;
    public long initTime;
    public long expireTime;
}
