/*
 * Parsed order response; PayTool hands data.signedString to PayTask.pay.
 */
package com.live.vipabc.pay.data;

/**
 * 这是支付宝支付创建订单时返回的json解析类
 **/
public class PayParameter {

    public PayData data;

    public static class PayData {
        public String out_trade_no;
        public String signedString;

    }
}
