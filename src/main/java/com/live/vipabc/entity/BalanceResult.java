/*
 * Response carrying the account balance as a whole number of diamonds.
 */
package com.live.vipabc.entity;

/** 账户余额 */
public class BalanceResult extends BaseResult {

    private int diamond;

    public int getDiamond() {
        return diamond;
    }
}
