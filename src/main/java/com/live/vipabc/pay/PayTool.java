/*
 * Runs a payment through the Alipay SDK's PayTask on a new thread and sends its raw result string
 * to the caller's Handler in a Message whose what is 1.
 */
package com.live.vipabc.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.live.vipabc.pay.data.PayParameter;
import com.live.vipabc.utils.LogUtils;

public class PayTool {
    public static void aliPay(Activity activity, final PayParameter parameter, final Handler payHandle) {
        final Activity activity1 = activity;
        new Thread() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity1);
                // pay blocks until the payment flow ends, which is why it runs off the calling
                // thread; parameter.data must be non-null.
                String result = alipay.pay(parameter.data.signedString, true);
                LogUtils.i("pay result === " + result);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandle.sendMessage(msg);
            }
        }.start();

    }
}
