/*
 * Shows and hides one loading dialog in response to Handler messages. Callers post
 * HANDLE_CODE_SHOW or HANDLE_CODE_DISMISS, and the dialog work runs on the handler's looper thread
 * in posting order. The dialog is created lazily and discarded on dismiss.
 */
package com.live.vipabc.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

public class ProgressDialogHandler extends Handler {

    public static final int HANDLE_CODE_SHOW = 1;
    public static final int HANDLE_CODE_DISMISS = 2;
    private ProgressDialog mPd;
    private ProgressCancelListener cancelListener;
    private boolean cancelable;
    private Context context;

    /**
     * The implicit Handler() super call binds to the Looper of the constructing thread, so this
     * object must be built on a thread that has one.
     */
    public ProgressDialogHandler(ProgressCancelListener cancelListener, Context context, boolean cancelable) {
        this.cancelListener = cancelListener;
        this.context = context;
        this.cancelable = cancelable;
    }

    private void initDialog() {
        if (mPd == null) {
            mPd = new ProgressDialog(context);
            mPd.setMessage("请稍候...");
            mPd.setCancelable(cancelable);
        }

        if (cancelable) {
            mPd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    cancelListener.onCancelProgress();
                }
            });
        }

        // Showing is skipped unless the context is an Activity that is not finishing, so a plain
        // Context never shows the dialog.
        if (!mPd.isShowing() && context instanceof Activity && !((Activity) context).isFinishing()) {
            mPd.show();
        }
    }

    private void dismissDialog() {
        if (mPd != null && mPd.isShowing()) {
            try {
                mPd.dismiss();
            } catch (Exception e) {

            }
        }
        // Clearing the reference makes the next show build a fresh dialog.
        mPd = null;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case HANDLE_CODE_SHOW:
                initDialog();
                break;
            case HANDLE_CODE_DISMISS:
                dismissDialog();
                break;
        }
    }
}
