/*
 * Shows a dialog pinned to the bottom of the screen at full screen width, offering three text
 * options plus a cancel button. Tapping an option passes that view's displayed text to the
 * callback given at construction and then dismisses the dialog, while cancel only dismisses it.
 * The views are looked up in onCreate, so they stay null until the dialog is first shown.
 */
package com.live.vipabc.module.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.live.vipabc.R;

//选择性别用的dialog
public class UserDialog extends Dialog implements
        View.OnClickListener {

    TextView mMale;
    TextView mFemale;
    TextView mSecret;
    TextView mCancel;

    /**
     * Set once in the constructor and called from onClick for the three option views only.
     */
    UserDialogCallBack mCallback;

    public UserDialog(Context context, UserDialogCallBack callback) {
        super(context, R.style.stand_dialog);
        mCallback = callback;
    }

    /**
     * 回调
     */
    public interface UserDialogCallBack {
        /**
         * Receives the option's visible label text, not a fixed code, so the value depends on the
         * layout's strings.
         */
        void callBack(String sex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_sex);

        //设置Window针对底部
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams winLP = getWindow().getAttributes();
        // Only the width is changed to the display's pixel width; the other window attributes keep
        // their values.
        winLP.width = getContext().getResources().getDisplayMetrics().widthPixels;

        mMale = (TextView) findViewById(R.id.txt_male);
        mFemale = (TextView) findViewById(R.id.txt_female);
        mSecret = (TextView) findViewById(R.id.txt_secret);
        mCancel = (TextView) findViewById(R.id.btn_cancel);

        mMale.setOnClickListener(this);
        mFemale.setOnClickListener(this);
        mSecret.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, and ids not listed here fall through with no effect.
        switch (v.getId()) {
            case R.id.txt_male:
                mCallback.callBack(mMale.getText().toString());
                dismiss();
                break;
            case R.id.txt_female:
                mCallback.callBack(mFemale.getText().toString());
                dismiss();
                break;
            case R.id.txt_secret:
                mCallback.callBack(mSecret.getText().toString());
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}
