/*
 * Shows the settings screen: toggle rows backed by stored preferences, links to other settings
 * screens, a phone binding row and a logout action. Toggles are set up once after creation, while
 * the phone row is rebuilt on every resume so that it reflects changes made on the bind or change
 * screens. Logout asks for confirmation, reports the event, calls the server, and then clears the
 * local session whether that call succeeds or fails.
 */
package com.live.vipabc.module.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.NetUtil;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.widget.account.UserItem;

/**
 * Desc :  设置
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.set_phone)
    UserItem mItemPhone;
    @BindView(R.id.set_black)
    UserItem mItemBlack;
    @BindView(R.id.set_warn)
    UserItem mItemWarn;
    @BindView(R.id.set_invite)
    UserItem mItemInvite;
    @BindView(R.id.set_talk)
    UserItem mItemTalk;
    @BindView(R.id.set_about)
    UserItem mItemAbout;
    @BindView(R.id.set_exit)
    TextView mItemExit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.set_black, R.id.set_about, R.id.set_exit, R.id.set_feedback})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.set_black:
                openActivity(BlackListActivity.class);
                break;
            case R.id.set_feedback:
                openActivity(FeedbackActivity.class);
                break;
            case R.id.set_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.set_exit:
                setExitAction();
                break;
        }

    }

    public void setExitAction() {
        // The logout request starts only after the user confirms in the dialog.
        VLiveDialog.showStandDialog(this, R.string.exit_title, R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetUtil.actionTrack("logout");
                // Local logout runs from both onError and onNext, so a failed server request still
                // signs the user out on the device.
                RetrofitManager.getInstance().logout(UserUtil.getToken(), new ProgressSubscriber<BaseResult>(SettingActivity.this, null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        UserUtil.logout();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        UserUtil.logout();
                    }
                });
            }
        });

    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        // Each switch starts from its stored preference and writes every change straight back, so
        // the setting persists without a separate save step.
        mItemWarn.initChecked(PreferenceUtils.getInstance().isLiveMsgWarn(), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.getInstance().setLiveMsgWarn(isChecked);
            }
        });
        mItemInvite.initChecked(PreferenceUtils.getInstance().isUnFollowInvite(), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.getInstance().setUnFollowInvite(isChecked);
            }
        });
        mItemTalk.initChecked(PreferenceUtils.getInstance().isUnfollowTalk(), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.getInstance().setUnfollowTalk(isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initPhoneBind();
    }

    public void initPhoneBind() {
        // With no loaded profile, the row is left as it is, including any click listener set on an
        // earlier resume.
        if (Global.getProfile() != null) {
            String phone = UserUtil.getPhone();
            // Third-party logins may have no stored phone, so the profile's mobile number is used
            // instead.
            if (UserUtil.isThridPartyLogin() && TextUtils.isEmpty(phone)) {
                phone = Global.getProfile().getMobilePhone();
            }
            TextView mBindView = mItemPhone.getmItemBind();
            // The target screen is chosen here and captured by the listener: the change screen
            // when a phone exists, the bind screen when it does not.
            final Class<?> c;
            if (!TextUtils.isEmpty(phone)) {
                // Masks the middle digits by keeping the first three characters and everything
                // from index seven on. For example, 12345678901 becomes 123****8901. This expects
                // a phone of at least seven characters for substring to succeed.
                mItemPhone.setmInfo(phone.substring(0, 3) + "****" + phone.substring(7));
                mBindView.setText(getString(R.string.change_bind));
                c = ChangePhonePwdActivity.class;
            } else {
                mBindView.setText(getString(R.string.unbind));
                c = BindPhoneActivity.class;
            }
            mBindView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(c);
                }
            });
        }
    }
}
