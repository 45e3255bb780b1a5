/*
 * Plain field holder for an order's subject, body, total fee and product id.
 */
package com.live.vipabc.pay.data;

public class PayAliBody {

    public String subject;
    public String body;
    public float totalFee;
    public String productId;
}
