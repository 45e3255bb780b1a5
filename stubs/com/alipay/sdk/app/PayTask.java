// Stand-in for the Alipay SDK's PayTask, which no registry serves. No payment is made: pay()
// answers, in the SDK's result form, that the user left without paying (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** For tests only: a test in this package may set another answer. The app never changes it. */
    static String sAnswer = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo is ignored here; the real SDK pays that order.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return sAnswer;
    }
}
