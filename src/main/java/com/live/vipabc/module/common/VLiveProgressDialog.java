/*
 * Keeps one shared ProgressDialog, shown by initDialog and torn down by dismiss. initDialog
 * discards a dialog built on another Context. It then creates one if needed and shows it with an
 * empty message. dismiss hides the dialog and drops the reference, so the next initDialog builds a
 * new one.
 */
package com.live.vipabc.module.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.live.vipabc.utils.LogUtils;

public class VLiveProgressDialog {
    private static ProgressDialog mPd;

    public static void initDialog(Context context) {
        // The check compares Context identity, so a different screen gets a fresh dialog rather
        // than the previous screen's one.
        if (mPd != null && mPd.getContext() != context) {
            dismiss();
        }
        if (mPd == null) {
            mPd = new ProgressDialog(context);
            mPd.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    boolean result = false;
                    // Returning true consumes Back, so the user cannot cancel the spinner. In this
                    // class, only dismiss closes it.
                    if (i == KeyEvent.KEYCODE_BACK) {
                        result = true;
                    }
                    return result;
                }
            });
        }
        if (!mPd.isShowing()) {
            mPd.setMessage("");
            try {
                mPd.show();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                return;
            }
        }
    }

    public static void dismiss() {
        if (mPd != null) {
            try {
                if (mPd.isShowing()) {
                    mPd.dismiss();
                }
            } catch (Exception ignore) {
            }
        }
        mPd = null;
    }
}
