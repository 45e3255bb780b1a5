/*
 * One line of withdrawal history. Every value, time and status included, is kept as a display
 * string.
 */
package com.live.vipabc.entity;

/** 提现明细 */
public class WithdrawDetail {

    private String withdrawNum;
    private String cardNum;
    private String time;
    private String status;

    public String getWithdrawNum() {
        return withdrawNum;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
