/*
 * One top-up option, holding the product id, the diamonds granted, the price and its currency
 * code.
 */
package com.live.vipabc.entity;

/** 充值套餐 */
public class PaymentInfo {

    private String productId;
    private int diamond;
    private float price;
    private String currency;

    public String getProductId() {
        return productId;
    }

    public int getDiamond() {
        return diamond;
    }

    public float getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
