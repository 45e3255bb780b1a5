/*
 * Drives the phone account screens (login, registration, verification code, password setting,
 * password reset and profile completion) from a single layout whose parts are shown or hidden
 * according to the ActionType a subclass returns from getType. afterCreated calls initView to set
 * up the layout for that type. Clicks go through onClick to the init*Action methods, which switch
 * on the same type to choose a network call. Each call hands a ProgressSubscriber to
 * RetrofitManager, and its onNext stores results through UserUtil and PreferenceUtils and then
 * opens the next screen. sendVcode, countDown, handleCount and initCount share isCountDowning,
 * seconds and mTimer to run the resend countdown.
 */
package com.live.vipabc.module.user.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.entity.LoginResult;
import com.live.vipabc.entity.PhoneExist;
import com.live.vipabc.entity.Profile;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.common.webview.WebviewActivity;
import com.live.vipabc.module.user.EditCallback;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.model.VTextWatcher;
import com.live.vipabc.network.NetUtil;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.widget.account.PhoneLayout;
import com.live.vipabc.widget.account.PwdLayout;
import com.live.vipabc.widget.account.VCodeLayout;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public abstract class AccountActivity extends BaseActivity {
    /**
     * The view binder assigns all the fields below from the single account layout. Every screen
     * type gets every view, and initView decides which of them are visible.
     */
    @BindView(R.id.phone_layout)
    protected PhoneLayout mPhoneLayout;
    @BindView(R.id.vcode_layout)
    protected VCodeLayout mVCodeLayout;
    @BindView(R.id.pwd_layout)
    protected PwdLayout mPwdLayout;
    @BindView(R.id.btn_next)
    protected ImageView mBtnNext;
    @BindView(R.id.btn_left)
    protected TextView mTxtLeft;
    @BindView(R.id.btn_right)
    protected TextView mTxtRight;

    @BindView(R.id.layout_agreement)
    protected LinearLayout mLayoutAgreement;
    @BindView(R.id.text_agreement1)
    protected TextView mTextAgreement1;
    @BindView(R.id.text_agreement2)
    protected TextView mTextAgreement2;
    @BindView(R.id.layout_assist)
    protected FrameLayout mLayoutAssist;

    @BindView(R.id.rank_head)
    protected ImageView mImgHead;
    @BindView(R.id.rad_male)
    protected RadioButton mRdoMale;
    @BindView(R.id.edit_nick)
    protected EditText mEditNick;
    @BindView(R.id.layout_profile)
    protected LinearLayout mLayoutProfile;
    @BindView(R.id.layout_account)
    protected LinearLayout mLayoutAccount;

    @BindView(R.id.btn_bottom)
    protected Button mBtnBottom;
    @BindView(R.id.txt_title)
    protected TextView mTxtTitle;
    @BindView(R.id.imv_back)
    protected ImageView mImvBack;

    @BindView(R.id.layout_third_login)
    protected LinearLayout mLayoutThirdLogin;


    /**
     * One constant per screen. The value of getType picks the branch in initView, in the click
     * actions and in the subscribers' onNext. A type that a switch does not list gets no action
     * there.
     */
    public enum ActionType {
        Login, Register, PwdLogin, VerifyLogin, RegisterVerify,
        RegisterPwd, ForgetPwd, SetNewPwd, CompleteProf;
    }

    /**
     * Local path of the avatar picked through request 259. It stays null until then, and
     * compltProf sends no picture while it is empty.
     */
    public String headPath;
    /**
     * Kept in fields so that onDestroy can pass them to freeSubscriber. Each new request replaces
     * the previous reference.
     */
    public Subscriber<LoginResult> mLoginResultSub = null;
    public Subscriber<PhoneExist> mPhoneExistSubscriber = null;

    public static final int SEND_SECONDS = 60;
    /**
     * True from the moment a code request is sent until initCount resets it, which stops sendVcode
     * from sending a second request in the meantime.
     */
    public boolean isCountDowning = false;
    /**
     * Counts down from SEND_SECONDS to 0, one step per timer tick. initCount restores it.
     */
    public int seconds = SEND_SECONDS;
    /**
     * At most one countdown timer runs at a time. countDown cancels the old timer before creating
     * a new one, and initCount and onDestroy also cancel it.
     */
    Timer mTimer = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @OnClick({R.id.btn_bottom, R.id.rank_head,
            R.id.imv_back, R.id.btn_next, R.id.btn_left,
            R.id.btn_right, R.id.text_agreement1, R.id.text_agreement2})
    public void onClick(View v) {
        // Dispatches on the id of the eight views the binder wires. Back just finishes, the two
        // agreement links open the web page with a title and a page type, and the rest hand off to
        // the type-dependent action methods.
        switch (v.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.btn_left:
                initTxtLeftAction();
                break;
            case R.id.btn_right:
                initTxtRightAction();
                break;
            case R.id.rank_head:
                initUploadAction();
                break;
            case R.id.btn_next:
                initBtnNextAction();
                break;
            case R.id.btn_bottom:
                initBtnBottomAction();
                break;
            case R.id.text_agreement1:
                Bundle bundle1 = new Bundle();
                bundle1.putString("web_title", getString(R.string.about_service));
                bundle1.putInt(WebviewActivity.WEB_TYPE, WebviewActivity.TYPE_PROTOCOL);
                openActivity(WebviewActivity.class, bundle1);
                break;
            case R.id.text_agreement2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("web_title", getString(R.string.about_policy));
                bundle2.putInt(WebviewActivity.WEB_TYPE, WebviewActivity.TYPE_PRIVACY);
                openActivity(WebviewActivity.class, bundle2);
                break;
        }
    }

    public void initUploadAction() {
        // The numeric argument is half the width left over beside a 240 dp block. For example, on
        // a 1080 px screen where dip2px(240) gives 720, it is (1080 - 720) / 2 = 180.
        VLiveDialog.showUploadImg(this, true, 1f, (DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(240)) / 2, R.string.set_head);
    }


    public void initTxtLeftAction() {
        // Switches between password login and code login. finish keeps the two screens from
        // stacking, so back leaves login instead of returning to the other mode.
        switch (getType()) {
            case PwdLogin:
                openActivity(VerifyLoginActivity.class);
                finish();
                break;
            case VerifyLogin:
                openActivity(PwdLoginActivity.class);
                finish();
                break;
        }
    }

    public void initTxtRightAction() {
        // On password login this text opens the forgot-password screen. On the code screens the
        // same text acts as the send-code button.
        switch (getType()) {
            case PwdLogin:
                openActivity(ForgetPwdActivity.class);
                break;
            case VerifyLogin:
            case RegisterVerify:
            case ForgetPwd:
                sendVcode();
                break;
        }
    }

    public void initBtnBottomAction() {
        // Login moves forward to registration, while Register returns to login with the task
        // cleared.
        switch (getType()) {
            case Login:
                openActivity(RegisterActivity.class);
                break;
            case Register:
                openActivityWithClearTask(LoginActivity.class);
                break;
        }
    }

    public void setBtnBottomTxt(String text) {
        mBtnBottom.setText(text);
    }

    public void initBtnNextAction() {
        switch (getType()) {
            case PwdLogin:
                pwdLogin();
                break;
            case VerifyLogin:
            case ForgetPwd:
                verifyVerifycode();
                break;
            case RegisterVerify:
                register();
                break;
            case Login:
                phoneExistCheck();
                break;
            case Register:
                phoneExistCheck();
                break;
            case CompleteProf:
                compltProf();
                break;
            case RegisterPwd:
                setPwd();
                break;
            case SetNewPwd:
                setNewPwd();
                break;
        }
    }

    /**
     * Stores the entered country, nation code and phone. Later screens read these back through
     * UserUtil instead of from their own layout.
     */
    public void savePhoneInfo() {
        UserUtil.saveNationCode(mPhoneLayout.getNationCode());
        UserUtil.saveCountry(mPhoneLayout.getCountry());
        UserUtil.savePhone(mPhoneLayout.getPhone());
    }

    public void sendVcode() {
        // The flag is set before the request, so repeated taps during the request and the
        // countdown do nothing. An error resets it through initCount so the user can retry.
        if (!isCountDowning) {
            isCountDowning = true;

            mSubscriber = new ProgressSubscriber<BaseResult>(this, null) {
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    initCount();
                }

                @Override
                public void onNext(BaseResult result) {
                    countDown();
                }
            };
            // Uses the number saved by savePhoneInfo on an earlier screen, not any field on this
            // one.
            RetrofitManager.getInstance().getVcode(UserUtil.getNationCode(), UserUtil.getPhone(), mSubscriber);
        }
    }

    /**
     * Adds nothing to Timer. countDown creates a fresh one for each countdown.
     */
    public static class AccountTimer extends Timer {

    }

    // Holds the activity weakly so a running timer does not leak it
    public static abstract class VerifyTimerTask extends TimerTask {
        WeakReference<AccountActivity> reference;

        public VerifyTimerTask(AccountActivity activity) {
            reference = new WeakReference<>(activity);
        }
    }


    /**
     * Disables and greys the resend text, then runs handleCount on the UI thread every 1000 ms,
     * starting immediately.
     */
    public void countDown() {
        mTxtRight.setEnabled(false);
        setRightTxtColor(R.color.grey_dark);

        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new AccountTimer();
        mTimer.schedule(new VerifyTimerTask(this) {
            @Override
            public void run() {
                final AccountActivity accountActivity = reference.get();
                // When the activity is gone or finishing, the task stops its timer instead of
                // touching views.
                if (accountActivity == null || accountActivity.isFinishing()) {
                    mTimer.cancel();
                } else {
                    accountActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            accountActivity.handleCount();
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    /**
     * With seconds at 60, the first tick (at 0 ms) shows 60. The 61st tick, after 60 seconds,
     * finds 0 and resets, so the text counts from 60 down to 1.
     */
    public void handleCount() {
        if (seconds > 0) {
            mTxtRight.setText(String.format(getString(R.string.resend_after_secods), seconds));
            seconds--;
        } else {
            initCount();
            mTimer.cancel();
        }
    }

    /**
     * Cancels the timer and, unless the activity is finishing, re-enables the resend text in red
     * and restores seconds. A later sendVcode therefore starts a fresh 60-second run.
     */
    public void initCount() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (!isFinishing()) {
            isCountDowning = false;
            setTxtRightEnabled(true);
            setRightTxt(getString(R.string.resend_vcode));
            setRightTxtColor(R.color.txtcolor_red);
            seconds = SEND_SECONDS;
        }

    }


    public void setRightTxt(String text) {
        mTxtRight.setText(text);
    }

    public void setRightTxtColor(int color) {
        // Takes a color resource id, not a packed color value.
        ColorStateList colorStateList = getResources().getColorStateList(color);
        mTxtRight.setTextColor(colorStateList);
    }

    public void setLeftTxt(String text) {
        mTxtLeft.setText(text);
    }

    /**
     * Registers with the stored phone and the typed code. Completion or an error resets the
     * countdown. Success logs the user in and moves to SetPwdActivity, whose setPwd then uses the
     * token saved here.
     */
    public void register() {
        final CharSequence vCode = mVCodeLayout.getEditText();
        mLoginResultSub = new ProgressSubscriber<LoginResult>(this, null) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                initCount();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                initCount();
            }

            @Override
            public void onNext(LoginResult result) {
                handleLoginResult(result, SetPwdActivity.class);
                NetUtil.actionTrackForReigster();
            }
        };
        RetrofitManager.getInstance().register(UserUtil.getNationCode(), UserUtil.getPhone(), vCode.toString(), mLoginResultSub);
    }

    public void phoneExistCheck() {
        // Saves the phone first so the following screens find it in UserUtil. The request itself
        // uses the layout's current values.
        savePhoneInfo();
        mPhoneExistSubscriber = new ProgressSubscriber<PhoneExist>(this, null) {
            @Override
            public void onNext(PhoneExist result) {
                // On Login, a known number goes to password login, and an unknown one goes to code
                // registration after a toast. On Register, only an unknown number moves on, and a
                // known one just shows a toast.
                switch (getType()) {
                    case Login:
                        if (result.isExistPhone()) {
                            openActivity(PwdLoginActivity.class);
                        } else {
                            ToastUtils.toast(R.string.phone_no_exist);
                            openActivity(VerifyRegisterActivity.class);
                        }
                        break;
                    case Register:
                        if (!result.isExistPhone()) {
                            openActivity(VerifyRegisterActivity.class);
                        } else {
                            ToastUtils.toast(R.string.phone_exist);
                        }
                        break;
                }
            }
        };
        RetrofitManager.getInstance().isPhoneExist(mPhoneLayout.getNationCode(),
                mPhoneLayout.getPhone(), mPhoneExistSubscriber);

    }

    public void verifyVerifycode() {
        final CharSequence verificationCode = mVCodeLayout.getEditText();
        // The same code request serves both code login and password reset, and onNext chooses by
        // type.
        mLoginResultSub = new ProgressSubscriber<LoginResult>(this, null) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                initCount();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                initCount();
            }

            @Override
            public void onNext(LoginResult result) {
                final String token = result.getToken();

                switch (getType()) {
                    case VerifyLogin:
                        handleLoginResult(result, MainActivity.class);
                        NetUtil.sLoginType = "verifyLogin";
                        break;
                    case ForgetPwd:
                        // The token travels as the "token" extra, which setNewPwd on the next
                        // screen reads from its intent.
                        Bundle bundle = new Bundle();
                        bundle.putString("token", token);
                        openActivity(SetNewPwdActivity.class, bundle);
                        break;
                }
            }
        };
        LogUtils.e("code : " + UserUtil.getNationCode() + ", phone = " + UserUtil.getPhone());
        RetrofitManager.getInstance().vCodeLogin(UserUtil.getNationCode(), UserUtil.getPhone(), verificationCode.toString(), mLoginResultSub);

    }

    /**
     * Every successful login path ends here. It stores the token, user info and signature, posts
     * device info and refreshes the profile by user id. Then it opens cls with the task cleared,
     * so back cannot return to the account screens.
     */
    public void handleLoginResult(LoginResult result, Class cls) {
        LogUtils.i("loginResult = " + result);
        UserUtil.saveToken(result.getToken());
        PreferenceUtils.getInstance().saveUserInfo(result.getUserInfo());
        Global.setSignature(result.getTencentSignature());
        Global.postDevInfo();
        refreshProfile(true, String.valueOf(result.getUserInfo().getId()));

        openActivityWithClearTask(cls);
    }

    public void setPwd() {
        // Reached after register, whose handleLoginResult saved the token read below. On success
        // the password is also stored locally and profile completion opens.
        final CharSequence pwd = mPwdLayout.getEditText();
        mSubscriber = new ProgressSubscriber<BaseResult>(this, null) {
            @Override
            public void onNext(BaseResult result) {
                UserUtil.savePwd(pwd.toString());
                openActivityWithClearTask(CompleteProfileActivity.class);
            }
        };
        RetrofitManager.getInstance().setPwd(UserUtil.getToken(), pwd.toString(), mSubscriber);
    }

    public void setNewPwd() {
        // Null unless the previous screen passed it. verifyVerifycode's ForgetPwd branch sets it.
        String token = getIntent().getStringExtra("token");
        final CharSequence newPwd = mPwdLayout.getEditText();
        mSubscriber = new ProgressSubscriber<BaseResult>(this, null) {
            @Override
            public void onNext(BaseResult result) {
                // Login opens only when the button of the confirm dialog is tapped.
                VLiveDialog.showConfirmDialog(AccountActivity.this, getString(R.string.reset_pwd_success), getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivityWithClearTask(LoginActivity.class);
                    }
                });
            }
        };
        RetrofitManager.getInstance().setNewPwd(token, newPwd.toString(), mSubscriber);
    }

    public void compltProf() {
        // Anything other than a checked male radio button is sent as FEMALE.
        String gender = mRdoMale.isChecked() ? "MALE" : "FEMALE";
        final CharSequence nickNameS = mEditNick.getText();
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "description");
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), PreferenceUtils.getInstance().getToken());
        // Sent as null when no avatar was picked. headPath is also passed to the call separately.
        RequestBody filePic = TextUtils.isEmpty(headPath) ? null : RequestBody.create(MediaType.parse("multipart/form-data"), new File(headPath));
        RequestBody genderLine = RequestBody.create(MediaType.parse("multipart/form-data"), gender);
        RequestBody nickName = RequestBody.create(MediaType.parse("multipart/form-data"), nickNameS.toString());

        mSubscriber = new ProgressSubscriber<BaseResult>(this, null) {
            @Override
            public void onNext(BaseResult result) {
                PreferenceUtils.getInstance().setNickName(nickNameS.toString());
                PreferenceUtils.getInstance().setGender(gender);
                openActivityWithClearTask(MainActivity.class);
                // initView set this flag to true for this screen, so it stays true until a profile
                // submit succeeds.
                PreferenceUtils.getInstance().setNeedCompleteProfile(false);
            }
        };

        LogUtils.e("token = " + token);
        RetrofitManager.getInstance().compltProf(description, token, filePic, headPath, genderLine, nickName, mSubscriber);
    }


    protected void pwdLogin() {
        // Read once before the request, so the saved password matches what was sent.
        final String pwd = mPwdLayout.getEditText().toString();
        mLoginResultSub = new ProgressSubscriber<LoginResult>(this, null) {
            @Override
            public void onNext(LoginResult result) {
                UserUtil.savePwd(pwd);
                handleLoginResult(result, MainActivity.class);
                NetUtil.sLoginType = "phonepwd";
            }
        };
        RetrofitManager.getInstance().pwdLogin(UserUtil.getNationCode(), UserUtil.getPhone(), pwd, mLoginResultSub);
    }

    public void thirdPartyLogin(final String thirdpartyPlatform, String thirdpartyAccount, String thirdpartyIconUrl, String gender, String nickName) {
        mLoginResultSub = new ProgressSubscriber<LoginResult>(this, null) {
            @Override
            public void onNext(LoginResult result) {
                Profile profile = result.getUserInfo();
                // When the server reports the account as new, the signup analytics events fire
                // with the profile id.
                if (!result.isExist()) {
                    LogUtils.e("第三方账号注册统计");
                    TCAgent.onEvent(AppContextUtil.getInstance(), "signup");
                    TalkingDataAppCpa.onRegister(String.valueOf(profile.getId()));
                }

                // A missing nation code or phone (null or empty) is stored as an empty string, so
                // values left from an earlier phone login are overwritten.
                UserUtil.saveNationCode(TextUtils.isEmpty(profile.getNationCode()) ? "" : profile.getNationCode());
                UserUtil.savePhone(TextUtils.isEmpty(profile.getDecodeMobilePhone()) ? "" : profile.getDecodeMobilePhone());

                handleLoginResult(result, MainActivity.class);
                NetUtil.sLoginType = thirdpartyPlatform;
            }
        };
        RetrofitManager.getInstance().thirdPartyLogin(thirdpartyPlatform, thirdpartyAccount, thirdpartyIconUrl, gender, nickName, mLoginResultSub);
    }


    public void showPhoneLayout() {
        mPwdLayout.setVisibility(View.GONE);
        mPhoneLayout.setVisibility(View.VISIBLE);
        mPhoneLayout.refreshCountryInfo();
        // A previously saved phone is filled in, and Next is enabled at once because the field
        // already has a number.
        if (!TextUtils.isEmpty(UserUtil.getPhone())) {
            mPhoneLayout.setPhone(UserUtil.getPhone());
            setBtnNextEnabled(true);
        }
        mPhoneLayout.setEditCallback(editCallback);
    }

    public void showVCodeLayout() {
        mPwdLayout.setVisibility(View.GONE);
        mVCodeLayout.setVisibility(View.VISIBLE);
        mVCodeLayout.setEditCallback(editCallback);
    }

    public void showProfileLayout() {
        mLayoutAccount.setVisibility(View.GONE);
        mLayoutProfile.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the left text and centers the right text by replacing its layout parameters entirely.
     */
    public void showTxtCenter() {
        mTxtLeft.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mTxtRight.setLayoutParams(params);
    }

    public void setTxtRightEnabled(boolean enabled) {
        mTxtRight.setEnabled(enabled);
    }

    public void disableBackAction() {
        mImvBack.setVisibility(View.GONE);
    }


    public void initView() {
        // Next starts disabled on every screen. The layouts' editCallback or the nickname watcher
        // enable it once the input is complete.
        mBtnNext.setEnabled(false);
        switch (getType()) {
            case PwdLogin:
                setTitleText(getString(R.string.login));
                setLeftTxt(getString(R.string.login_by_vcode));
                mPwdLayout.setHint(R.string.input_pwd);
                mPwdLayout.setEditCallback(editCallback);
                break;
            case VerifyLogin:
                setTitleText(getString(R.string.login));
                showVCodeLayout();
                setLeftTxt(getString(R.string.login_by_phone));
                setRightTxt(getString(R.string.send_vcode));
                setRightTxtColor(R.color.txtcolor_red);
                break;
            case RegisterVerify:
                setTitleText(getString(R.string.register));
                showVCodeLayout();
                showTxtCenter();
                setRightTxt(getString(R.string.send_vcode));
                setRightTxtColor(R.color.txtcolor_red);
                break;
            case ForgetPwd:
                setTitleText(getString(R.string.forget_pwd));
                showVCodeLayout();
                showTxtCenter();
                setRightTxt(getString(R.string.send_vcode));
                setRightTxtColor(R.color.txtcolor_red);
                break;
            case Login:
                // Login hides the back arrow but keeps its space (INVISIBLE), whereas
                // disableBackAction removes it (GONE).
                hideBtnBack();
                showBtnBottom();
                showPhoneLayout();
                UserUtil.setTextUnderLine(mTextAgreement1);
                UserUtil.setTextUnderLine(mTextAgreement2);
                setTitleText(getString(R.string.login));
                hideLayoutAssist();
                showThirdPartyLoginLayout();
                showAgreementLayout();
                break;
            case Register:
                showBtnBottom();
                showPhoneLayout();
                setTitleText(getString(R.string.register));
                setBtnBottomTxt(getString(R.string.account_exist_login));
                hideLayoutAssist();
                break;
            case CompleteProf:
                disableBackAction();
                showProfileLayout();
                // Set before the profile is submitted. compltProf clears it on success.
                PreferenceUtils.getInstance().setNeedCompleteProfile(true);
                hideLayoutAssist();
                initEditNick();
                break;
            case RegisterPwd:
                disableBackAction();
                setTitleText(getString(R.string.register));
                showTxtCenter();
                setRightTxt(getString(R.string.pwd_rule));
                setRightTxtColor(R.color.grey_dark);
                setTxtRightEnabled(false);
                mPwdLayout.setEditCallback(editCallback);
                break;
            case SetNewPwd:
                setTitleText(getString(R.string.set_new_pwd));
                showTxtCenter();
                setRightTxt(getString(R.string.pwd_rule));
                setRightTxtColor(R.color.grey_dark);
                setTxtRightEnabled(false);
                mPwdLayout.setEditCallback(editCallback);
                break;
        }
    }

    public void initEditNick() {
        mEditNick.addTextChangedListener(new VTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled exactly while the nickname is non-empty.
                setBtnNextEnabled(mEditNick.getText().length() > 0);
            }

        });
    }

    public void setBtnNextEnabled(boolean enable) {
        mBtnNext.setEnabled(enable);
    }

    /**
     * Each subclass fixes its screen here. initView and all the click actions call this
     * repeatedly, so it should return the same value every time.
     */
    public abstract ActionType getType();


    /**
     * Shared by the phone, code and password layouts. They report whether their input is complete,
     * and Next follows that.
     */
    EditCallback editCallback = new EditCallback() {
        @Override
        public void callback(boolean isCompleted) {
            setBtnNextEnabled(isCompleted);
        }
    };


    public void showAgreementLayout() {
        mLayoutAgreement.setVisibility(View.VISIBLE);
    }

    public void showThirdPartyLoginLayout() {
        mLayoutThirdLogin.setVisibility(View.VISIBLE);
    }

    public void hideLayoutAssist() {
        mLayoutAssist.setVisibility(View.INVISIBLE);
    }

    public void showBtnBottom() {
        mBtnBottom.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String text) {
        mTxtTitle.setText(text);
    }

    public void hideBtnBack() {
        mImvBack.setVisibility(View.INVISIBLE);
    }

    public void initHeadBg(String imgPath) {
        LoadImageUtil.loadLocalCircleImage(this, imgPath, mImgHead, R.mipmap.login_head_default, R.mipmap.login_head_default);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 257: country code picked, result is "<country>+<code>"; 259: avatar image picked
        if (requestCode == 257) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                // For example, "China+86" splits at the last plus into "China" and "+86", so the
                // code keeps its plus sign.
                String country = result.substring(0, result.lastIndexOf("+"));
                String code = result.substring(result.lastIndexOf("+"));
                mPhoneLayout.setCountry(country);
                mPhoneLayout.setmNationCode(code);
            }
        } else if (requestCode == 259 && resultCode == RESULT_OK) {
            headPath = data.getStringExtra("PhotoBrigeActivity_imgPath");
            LogUtils.d("headPath = " + headPath);
            initHeadBg(headPath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its task no longer posts to this activity.
        if (mTimer != null) {
            mTimer.cancel();
        }

        freeSubscriber(mPhoneExistSubscriber);
        freeSubscriber(mLoginResultSub);
        super.onDestroy();
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the login screen rereads the country info each time it returns to the foreground.
        if (getType() == ActionType.Login) {
            mPhoneLayout.refreshCountryInfo();
        }
    }
}
