/*
 * Shows short custom-styled toasts near the top of the screen, building a new TextView for each
 * one, and drops a repeat of the same text within two seconds of the last shown toast.
 */
package com.live.vipabc.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.live.vipabc.R;

public final class ToastUtils {
    private static String oldMsg;
    private static long time;

    public static void toast(String content) {
        LogUtils.e("content = " + content);
        // Shows the toast when there is no earlier message, the text differs, or more than 2000 ms
        // have passed since the last shown toast. For example, the same text sent at 0, 1500 and
        // 2100 ms shows at 0 and 2100. time updates only when a toast shows; oldMsg updates on
        // every call.
        if (TextUtils.isEmpty(oldMsg) || !oldMsg.equals(content) || System.currentTimeMillis() - time > 2000) {
            TextView mTextView = initTextView();
            mTextView.setText(content);
            showToast(mTextView);
            time = System.currentTimeMillis();
        }
        oldMsg = content;
    }

    public static void toast(int resId) {
        String msg = AppContextUtil.getInstance().getString(resId);
        toast(msg);
    }

    private static void showToast(TextView mTextView) {
        Toast mToast = new Toast(AppContextUtil.getInstance());
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(mTextView);
        // Anchored to the top centre and offset downward by DeviceUtils.dip2px(200).
        mToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DeviceUtils.dip2px(200));
        mToast.show();
    }

    private static TextView initTextView() {
        TextView mView = new TextView(AppContextUtil.getInstance());
        mView.setTextColor(Color.WHITE);
        int left = DeviceUtils.dip2px(20);
        int top = DeviceUtils.dip2px(10);
        mView.setPadding(left, top, left, top);
        mView.setBackgroundResource(R.drawable.bg_toast);
        mView.setTextSize(14);
        mView.setGravity(Gravity.CENTER);
        return mView;
    }
}
