/*
 * One top-up entry: the diamonds bought, the resulting balance, the payment method, and the date,
 * which is kept as a string and never parsed here.
 */
package com.live.vipabc.entity;

/** 充值记录 */
public class ChargeRecord {

    private int vdiamonds;
    private int balance;
    /**
     * "iap", "wechat" or "alipay".
     */
    private String method;
    private String date;

    public int getVdiamonds() {
        return vdiamonds;
    }

    public int getBalance() {
        return balance;
    }

    public String getMethod() {
        return method;
    }

    public String getDate() {
        return date;
    }
}
