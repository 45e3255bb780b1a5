/*
 * Parsed order response holding the trade number, prepay id, partner id, nonce, signature,
 * timestamp and package value for a WeChat payment.
 */
package com.live.vipabc.pay.wx;

/**
 * 这是微信支付创建订单时返回的json解析类
 **/
public class WXParameter {

    public PayData data;

    public static class PayData {
        public String out_trade_no;
        public String prepayid;
        public String partnerid;
        public String noncestr;
        public String sign;
        public String timestamp;
        public String packageValue;
    }
}
