/*
 * Shared editor screen for either the nickname or the signature, where the concrete subclass's
 * getType chooses the mode. afterCreated calls initView, which reads the "modifyData" extra, sets
 * the title, fills the matching field and attaches its text watcher. Tapping save dispatches to
 * modifyNick or modifyIntro, which post multipart parts with the stored token. On success they
 * update the cached Global profile, call refreshProfile, return the text under "result" with
 * RESULT_OK and finish.
 */
package com.live.vipabc.module.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.user.model.VTextWatcher;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.widget.account.TitleLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class ModifyProfileActivity extends BaseActivity {

    /**
     * The view fields are package-private so that the generated binder can assign them.
     */
    @BindView(R.id.title)
    TitleLayout mLayoutTitle;
    @BindView(R.id.title_right)
    TextView mTxtSave;
    @BindView(R.id.layout_nick)
    LinearLayout mLayoutNick;
    @BindView(R.id.layout_sign)
    LinearLayout mLayoutSign;
    @BindView(R.id.edit_nick)
    EditText mEditNick;
    @BindView(R.id.edit_sign)
    EditText mEditSign;
    @BindView(R.id.imv_clear)
    ImageView mImvClear;
    @BindView(R.id.txt_chars)
    TextView mTxtChars;

    @OnClick({R.id.title_right, R.id.imv_clear})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.title_right:
                initSaveAction();
                break;
            case R.id.imv_clear:
                // Clearing the text fires nickWatcher, which then hides the clear icon.
                mEditNick.setText("");
                break;
        }

    }

    /**
     * Sends only the field that matches the current mode; the other editor's content is ignored.
     */
    void initSaveAction() {
        switch (getType()) {
            case ModifyNick:
                modifyNick(mEditNick.getText());
                break;
            case ModifySign:
                modifyIntro(mEditSign.getText());
                break;
        }
    }

    /**
     * Registered in nickname mode only: the clear icon shows while the nickname has text and is
     * INVISIBLE, so it still takes space, when the nickname is empty.
     */
    TextWatcher nickWatcher = new VTextWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
            mImvClear.setVisibility(TextUtils.isEmpty(mEditNick.getText()) ? View.INVISIBLE : View.VISIBLE);
        }
    };

    /**
     * Registered in signature mode only, it keeps the character counter in step with each edit.
     */
    TextWatcher signWatcher = new VTextWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
            updateEditLength();
        }
    };

    private void updateEditLength() {
        // A 12-character signature shows "12/40". The 40 is fixed text in the label.
        mTxtChars.setText(String.valueOf(mEditSign.length()) + "/40");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_profile;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        initView();
    }

    /**
     * 根据传进来的类型显示不同的的View
     */
    protected void initView() {
        // The extra must be present: in both modes a null value would throw at length() or
        // equals().
        String modifyData = getIntent().getStringExtra("modifyData");

        switch (getType()) {
            case ModifyNick:
                mLayoutTitle.setTitle(getString(R.string.modify_nick));
                // Longer input is cut to its first 16 characters, so a 20-character nickname keeps
                // only characters 0 to 15.
                if (modifyData.length() > 16) {
                    modifyData = modifyData.substring(0, 16);
                }
                mEditNick.setText(modifyData);
                mEditNick.setSelection(modifyData.length());
                // The watcher is added after setText, so filling in the initial text does not
                // trigger it.
                mEditNick.addTextChangedListener(nickWatcher);
                break;

            case ModifySign:
                mLayoutTitle.setTitle(getString(R.string.modify_sign));
                // The layout shows the nickname group by default, so signature mode hides it and
                // reveals the signature group.
                mLayoutNick.setVisibility(View.GONE);
                mLayoutSign.setVisibility(View.VISIBLE);
                LogUtils.e("modifyData  = " + modifyData);
                // The "no signature" placeholder is not a real value, so it becomes the hint and
                // the field starts empty.
                if (modifyData.equals(getString(R.string.no_sign))) {
                    modifyData = "";
                    mEditSign.setHint(getString(R.string.no_sign));
                }
                mEditSign.setText(modifyData);
                // Called directly because signWatcher is not attached yet and would miss the
                // initial text.
                updateEditLength();
                mEditSign.setSelection(modifyData.length());
                mEditSign.addTextChangedListener(signWatcher);
                break;
        }
    }

    /**
     * 修改昵称
     */
    public void modifyNick(final CharSequence nickName) {
        // An empty nickname returns at once with no request and no feedback.
        if (TextUtils.isEmpty(nickName)) return;
        // The form has three parts: a literal "description", the stored token and the new value.
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "description");
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), PreferenceUtils.getInstance().getToken());
        RequestBody nick = RequestBody.create(MediaType.parse("multipart/form-data"), nickName.toString());

        // The subscriber is kept in the inherited mSubscriber field; only onNext is overridden, so
        // the screen closes only after success.
        mSubscriber = new ProgressSubscriber<BaseResult>(this, null) {
            @Override
            public void onNext(BaseResult baseResult) {
                // If the cached profile is null, the local update is skipped, but the refresh, the
                // result and finish still happen.
                if (Global.getProfile() != null)
                    Global.getProfile().setNickName(nickName.toString());
                BaseActivity.refreshProfile();
                Intent intent = new Intent();
                intent.putExtra("result", nickName.toString());
                ModifyProfileActivity.this.setResult(RESULT_OK, intent);
                ModifyProfileActivity.this.finish();
            }
        };
        RetrofitManager.getInstance().modifyNick(description, token, nick, mSubscriber);
    }

    /**
     * 修改个性签名
     */
    public void modifyIntro(final CharSequence introName) {
        // Unlike modifyNick there is no empty check, so an empty signature is sent and returned as
        // "".
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "description");
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), PreferenceUtils.getInstance().getToken());
        RequestBody intro = RequestBody.create(MediaType.parse("multipart/form-data"), introName.toString());
        mSubscriber = new ProgressSubscriber<BaseResult>(this, null) {
            @Override
            public void onNext(BaseResult baseResult) {
                if (Global.getProfile() != null)
                    Global.getProfile().setIntro(TextUtils.isEmpty(introName) ? "" : introName.toString());
                BaseActivity.refreshProfile();
                Intent intent = new Intent();
                intent.putExtra("result", TextUtils.isEmpty(introName) ? "" : introName.toString());
                ModifyProfileActivity.this.setResult(RESULT_OK, intent);
                ModifyProfileActivity.this.finish();
            }
        };
        RetrofitManager.getInstance().modifyIntro(description, token, intro, mSubscriber);
    }

    /**
     * 类型：昵称、签名
     */
    enum ModifyType {
        ModifyNick,
        ModifySign
    }

    /**
     * Each subclass returns a fixed value, so the mode stays the same for the whole life of the
     * activity.
     */
    abstract ModifyType getType();

}
