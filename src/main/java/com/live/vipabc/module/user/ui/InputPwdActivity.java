/*
 * Shows one password screen in one of two modes, chosen by the subclass through getType.
 * afterCreated binds the views and sets the title, hint and forget link for the mode. onClick then
 * routes taps. In ChangePhone mode, a typed password that matches the locally stored one leads on
 * to ChangeBindActivity. In BindSetPwd mode, the password is sent to the backend with the user's
 * token, and on success it is saved locally and the screen closes. getType is read again on each
 * call, so a subclass must always return the same value.
 */
package com.live.vipabc.module.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.module.user.EditCallback;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.widget.account.PwdLayout;
import com.live.vipabc.widget.account.TitleLayout;

/**
 * 输入密码：绑定手机后设置密码，或更换手机号前验证当前密码
 */
public abstract class InputPwdActivity extends BaseActivity implements View.OnClickListener {

    TitleLayout mTitle;
    PwdLayout mPwdLayout;
    TextView mTxtForget;
    TextView mTxtConfirm;

    /**
     * The mode decides the title, the hint, whether the forget link shows, and what the confirm
     * tap does.
     */
    enum InputType {
        BindSetPwd, ChangePhone
    }

    /**
     * Called from both afterCreated and onClick, so the answer must not change while the screen
     * lives.
     */
    abstract InputType getType();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_pwd;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        mTitle = (TitleLayout) findViewById(R.id.title);
        mPwdLayout = (PwdLayout) findViewById(R.id.pwd_layout);
        mTxtForget = (TextView) findViewById(R.id.txt_forget);
        mTxtConfirm = (TextView) findViewById(R.id.txt_confirm);

        mPwdLayout.setTextLeft();
        // Confirm is enabled once the password has at least 6 characters.
        mPwdLayout.setEditCallback(new EditCallback() {
            @Override
            public void callback(boolean isCompleted) {
                mTxtConfirm.setEnabled(isCompleted);
            }
        });
        // Confirm listens in both modes. The forget link is made visible and given this listener
        // only in ChangePhone mode.
        mTxtConfirm.setOnClickListener(this);
        if (getType() == InputType.ChangePhone) {
            mTitle.setTitle(getString(R.string.verify_pwd));
            mPwdLayout.setHint(R.string.input_current_pwd);
            mTxtForget.setVisibility(View.VISIBLE);
            mTxtForget.setOnClickListener(this);
        } else {
            mTitle.setTitle(getString(R.string.set_pwd));
            mPwdLayout.setHint(R.string.input_pwd);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTxtForget) {
            // The current screen finishes, so going back from verification does not return here.
            openActivity(VerifyForgetPwdActivity.class);
            finish();
            return;
        }
        // final because the success listener below reads it to save the same password the server
        // accepted.
        final String pwd = mPwdLayout.getEditText().toString();
        if (getType() == InputType.ChangePhone) {
            // The current password is checked against the one saved at login.
            if (PreferenceUtils.getInstance().isPwd(pwd)) {
                openActivity(ChangeBindActivity.class);
                finish();
            } else {
                ToastUtils.toast(R.string.pwd_wrong);
            }
        } else {
            // The password is saved locally only in onNext, after the request has returned a
            // result, which keeps the local copy in step with the server's.
            mSubscriber = new ProgressSubscriber<>(this, new SubscriberOnNextListener<BaseResult>() {
                @Override
                public void onNext(BaseResult baseResult) {
                    UserUtil.savePwd(pwd);
                    ToastUtils.toast(R.string.set_pwd_success);
                    finish();
                }
            });
            // The stored token identifies whose password is being set.
            RetrofitManager.getInstance().setPwd(UserUtil.getToken(), pwd, mSubscriber);
        }
    }
}
