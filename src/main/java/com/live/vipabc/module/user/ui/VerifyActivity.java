/*
 * Drives a phone verification screen for binding a phone, changing the bound phone, or resetting a
 * forgotten password, with the subclass choosing the mode through getType. afterCreated adapts
 * titles and visible inputs to the mode and wires listeners that enable the send and confirm
 * buttons. Send requests a code and, on success, starts a 60 second countdown on a Timer whose
 * ticks are posted to the UI thread. isCountDowning, seconds and mTimer are shared by sendVcode,
 * the timer task and initCount, which resets them.
 */
package com.live.vipabc.module.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.user.EditCallback;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.model.VTextWatcher;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.widget.account.PhoneLayout;
import com.live.vipabc.widget.account.TitleLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses supply getType; isApply and applyNext let a subclass take over after a successful
 * bind.
 */
public abstract class VerifyActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleLayout mTitle;

    @BindView(R.id.phone_layout)
    PhoneLayout mPhoneLayout;

    @BindView(R.id.send_vcode)
    TextView mSendVCode;

    @BindView(R.id.edit_vcode)
    EditText mEditVCode;

    @BindView(R.id.txt_confirm_bind)
    TextView mConfirmBind;

    @BindView(R.id.phone_linear)
    LinearLayout mPhoneLinear;

    @BindView(R.id.phone)
    TextView mPhone;

    protected boolean isApply;
    public static final int SEND_SECONDS = 60;
    /**
     * Set when a code request is sent and cleared only by initCount, so tapping send again during
     * a request or countdown does nothing.
     */
    public boolean isCountDowning = false;
    /**
     * Shown on the send button; each tick decrements it, and initCount restores SEND_SECONDS.
     */
    public int seconds = SEND_SECONDS;
    /**
     * Replaced by each countDown and cancelled by initCount or the tick that reaches zero; null
     * until the first successful code request.
     */
    Timer mTimer = null;
    /**
     * Format string for the bind success dialog, filled with the phone number; chosen per mode in
     * afterCreated.
     */
    String dialogContent;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    //发送验证码和确认事件按钮
    @OnClick({R.id.txt_nation_code, R.id.txt_confirm_bind, R.id.send_vcode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_nation_code:
                // onActivityResult does not check this 257 request code; it parses any RESULT_OK
                // reply as a country and nation code.
                openActivityForResult(ChooseNationCodeActivity.class, 257);
                break;
            case R.id.send_vcode:
                sendVcode();
                break;
            case R.id.txt_confirm_bind:
                setConfirmAction();
                break;

        }
    }

    public void setConfirmAction() {
        switch (getType()) {
            case FORGET_PWD:
                // Stops any running countdown and re-enables send before the code is verified.
                initCount();
                String nationCode = UserUtil.getNationCode();
                String phone = UserUtil.getPhone();
                String vriCode = mEditVCode.getText().toString();
                LogUtils.e("nationCode = " + nationCode);
                // The screen closes only from onNext, right after BindSetPwdActivity is opened.
                mSubscriber = new SilentSubscriber<BaseResult>(new SubscriberOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                            openActivity(BindSetPwdActivity.class);
                            finish();
                    }

                });
                RetrofitManager.getInstance().verifyVericode(nationCode, phone, vriCode, mSubscriber);
                break;
            case BIND_PHONE:
            case CHANGE_BIND:
                bindPhone();
                break;

        }
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {

        // Uses the bound views, so binding must already have happened. BIND_PHONE keeps the layout
        // defaults and goes straight to the shared setup below.
        switch (getType()) {
            case CHANGE_BIND:
                mTitle.setTitle(getString(R.string.verifynewphone));
                mConfirmBind.setText(R.string.confirm_change_bind);
                dialogContent = getString(R.string.change_bind_success);
                break;
            case FORGET_PWD:
                mPhoneLayout.setVisibility(View.GONE);
                mPhoneLinear.setVisibility(View.VISIBLE);
                mTitle.setTitle(getString(R.string.forget_pwd));
                mConfirmBind.setText(R.string.next);
                setSendVCodeEnabled(true);
                String phone = UserUtil.getPhone();
                // Masks the stored number, e.g. 13812345678 becomes 138****5678; a number shorter
                // than seven characters makes substring throw.
                String txt = phone.substring(0, 3) + "****" + phone.substring(7);
                mPhone.setText(txt);
                break;
        }
        // Only CHANGE_BIND sets its own message, so the other modes get the generic bind success
        // text.
        if (dialogContent == null) {
            dialogContent = getString(R.string.bind_success);
        }
        mPhoneLayout.setEditCallback(new EditCallback() {
            @Override
            public void callback(boolean isEnabled) {
                setSendVCodeEnabled(isEnabled);
            }
        });
        mEditVCode.addTextChangedListener(new VTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Confirm needs a code of at least four characters and, outside FORGET_PWD where
                // the phone input is hidden, a phone of at least eight; with a 7-digit phone,
                // confirm stays disabled whatever the code.
                setSubmitEnabled((getType() == VerifyType.FORGET_PWD || mPhoneLayout.getPhone().length() >= 8) && mEditVCode.length() >= 4);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 切换国家
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            // The reply is split at its last plus sign, e.g. "Canada+1" gives country "Canada" and
            // code "+1"; without a plus sign, lastIndexOf returns -1 and substring throws.
            String country = result.substring(0, result.lastIndexOf("+"));
            String code = result.substring(result.lastIndexOf("+"));
            mPhoneLayout.setCountry(country);
            mPhoneLayout.setmNationCode(code);

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void bindPhone() {
        mSubscriber = new ProgressSubscriber<BaseResult>(this, null) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed bind resets the countdown so a new code can be requested at once.
                initCount();
            }
            @Override
            public void onNext(BaseResult baseResult) {
                // Phone, nation code and country are saved before either success path runs.
                UserUtil.savePhone(mPhoneLayout.getPhone());
                UserUtil.saveNationCode(mPhoneLayout.getNationCode());
                UserUtil.saveCountry(mPhoneLayout.getCountry());
                if (isApply) {
                    applyNext();
                } else {
                    String confirm = getString(R.string.good);
                    String content = String.format(dialogContent, mPhoneLayout.getPhone());
                    VLiveDialog.showConfirmDialog(VerifyActivity.this, content, confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only a BindPhoneActivity stores the number in the profile and
                            // continues to password setup; other subclasses just close.
                            if (VerifyActivity.this instanceof BindPhoneActivity) {
                                Global.getProfile().setMobilePhone(mPhoneLayout.getPhone()); //绑定成功之后，需要保存手机号到profile
                                openActivity(BindSetPwdActivity.class);
                            }
                            initCount();
                            finish();
                        }
                    });
                }
            }
        };
        RetrofitManager.getInstance().bindPhone(mPhoneLayout.getNationCode(),
                mPhoneLayout.getPhone(), mEditVCode.getText().toString(),
                UserUtil.getToken(), mSubscriber);
    }

    /**
     * Called instead of the success dialog when isApply is true.
     */
    void applyNext() {
        // 子类重写
    }


    public void sendVcode() {
        if(UserUtil.isThridPartyLogin()){
            // Refuses a code for the number the account already has, comparing against the profile
            // phone for third-party logins and the stored phone otherwise.
            if(!TextUtils.isEmpty(Global.getProfile().getMobilePhone())&& Global.getProfile().getMobilePhone().equals(mPhoneLayout.getPhone())){
                ToastUtils.toast(R.string.bind_phone_warn);
                return;
            }
        }else {
            if (!TextUtils.isEmpty(UserUtil.getPhone()) && UserUtil.getPhone().equals(mPhoneLayout.getPhone())) {
                ToastUtils.toast(R.string.bind_phone_warn);
                return;
            }
        }

        if(!isCountDowning) {
            isCountDowning = true;

            // Success only starts the countdown; an error clears the guard through initCount so
            // sending is possible again.
            mSubscriber = new ProgressSubscriber<BaseResult>(this, null) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    initCount();
                }

                @Override
                public void onNext(BaseResult baseResult) {
                    countDown();
                }
            };
            String inputPhone;
            // FORGET_PWD sends to the stored number and nation code because its phone input is hidden.
            if (getType() == VerifyType.FORGET_PWD){
                inputPhone  =   UserUtil.getPhone();
            }else {
                inputPhone  =   mPhoneLayout.getPhone();
            }
            RetrofitManager.getInstance().getVcode(getType() == VerifyType.FORGET_PWD ? UserUtil.getNationCode() : mPhoneLayout.getNationCode(),
                    inputPhone, mSubscriber);
        }

    }


    public void setSendVCodeEnabled(boolean enabled) {
        mSendVCode.setEnabled(enabled);
    }

    public void setSubmitEnabled(boolean enabled) {
        mConfirmBind.setEnabled(enabled);
    }

    public void countDown() {
        setSendVCodeEnabled(false);
        mTimer = new Timer();
        // The first tick runs immediately and the next ones every 1000 ms.
        mTimer.schedule(new VerifyTimerTask(), 0, 1000);
    }

    public void initCount() {
        if(mTimer != null){
            mTimer.cancel();
        }
        // A null mTimer is skipped, so this also works before any countdown. When the activity is
        // finishing, the fields and views are left unchanged.
        if (!isFinishing()) {
            isCountDowning = false;
            mSendVCode.setText(getString(R.string.resend_vcode));
            setSendVCodeEnabled(true);
            seconds = SEND_SECONDS;
        }
    }

    abstract VerifyType getType();

    public enum VerifyType {
        BIND_PHONE,
        CHANGE_BIND,
        FORGET_PWD,
    }

    /**
     * Ticks run on the Timer's thread, so each posts its work to the UI thread before touching
     * views or shared fields.
     */
    class VerifyTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()){
                        LogUtils.d("VerifyActivity finish *********************");
                        mTimer.cancel();
                    }else{
                        // With SEND_SECONDS at 60, the button shows 60 down to 1 over the first 60
                        // ticks; the tick that finds 0 resets the screen.
                        if (seconds > 0) {
                            mSendVCode.setText(String.format(getString(R.string.resend_after_secods), seconds));
                            --seconds;
                        } else {
                            initCount();
                            mTimer.cancel();
                        }
                    }
                }
            });

        }
    }

}
