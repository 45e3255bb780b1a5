/*
 * First application step, which collects name, phone, gender and three ID photos in row 0 of the
 * shared DataApply. afterCreate binds that row, shows all three photo slots with re-upload on tap,
 * attaches listeners and then prefills from ApplyHistory.profile when it exists. Edits keep
 * DataApply and the button state current through updateIsClick. On submit, needComit decides
 * whether anything differs from the saved profile. comitInfo then sends the data with the uploaded
 * URLs and mirrors it into the profile on success.
 */
package com.live.vipabc.module.apply.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.live.vipabc.R;
import com.live.vipabc.module.apply.data.ApplyHistory;
import com.live.vipabc.module.apply.data.DataApplicationId;
import com.live.vipabc.module.apply.data.DataApplyProfile;
import com.live.vipabc.module.apply.data.DataBaseInfo;
import com.live.vipabc.module.common.VLiveProgressDialog;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;

import rx.Subscriber;

public class ApplyStepOneFragment extends ApplyStepBaseFragment {
    @BindView(R.id.edit_name)
    EditText mEditName;

    @BindView(R.id.edit_phone)
    EditText mEditPhone;

    @BindView(R.id.sele_sex)
    RadioGroup mGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aly_step_1;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Aliases row 0 of the shared array, so photo paths written here are also seen through
        // DataApply.
        mImgHasUploadPathArray = mWrapPres.mDataApply.mImgPathArray[0];
        mNoAllShowImv = false;

        // Listeners go on before prefilling, because check() then fires the gender listener that
        // writes mIsMan and setText fires updateIsClick.
        initViewEvent();
        updateHistoryData();
    }

    void updateHistoryData(){
        if(ApplyHistory.profile != null) {
            mEditName.setText(ApplyHistory.profile.name);
            mGroup.check(ApplyHistory.profile.gender.equals(MAN) ? R.id.sele_man : R.id.sele_women);
            mEditPhone.setText(ApplyHistory.profile.phone);
            // The saved photo values fill the slots directly, so if they are left unchanged,
            // needComit finds them equal and no upload runs.
            mImgHasUploadPathArray[0] = ApplyHistory.profile.photo.front;
            mImgHasUploadPathArray[1] = ApplyHistory.profile.photo.back;
            mImgHasUploadPathArray[2] = ApplyHistory.profile.photo.hold;
            updateIsClick();
            updateAllImv();
        }
    }

    /**
     * Gender values used both when sending and when comparing with the saved profile.
     */
    private static final String MAN = "MALE";
    private static final String WOMEN = "FEMALE";

    void initViewEvent() {
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Any checked id other than sele_man counts as female.
                mWrapPres.mDataApply.mIsMan = id == R.id.sele_man;
                LogUtils.d("ApplyHistory.profile.gender == " + mWrapPres.mDataApply.mIsMan + "  , " + id);
            }
        });

        EditText[] listenArray = {mEditName, mEditPhone};
        for (EditText et : listenArray) {
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    updateIsClick();
                }
            });
        }
    }

    @Override
    public void updateIsClick() {
        mWrapPres.mDataApply.mName = mEditName.getText().toString().trim();
        mWrapPres.mDataApply.mPhoneNumber = mEditPhone.getText().toString().trim();
        // Also copies the trimmed text into DataApply as a side effect. The button is enabled only
        // with a name, a phone of at least 4 characters and all three photos, so phone "123" keeps
        // it disabled.
        mIsClick = !TextUtils.isEmpty(mWrapPres.mDataApply.mName) && !TextUtils.isEmpty(mWrapPres.mDataApply.mPhoneNumber)
                && mWrapPres.mDataApply.mPhoneNumber.length() > 3 && mImgHasUploadPathArray[0] != null
                && mImgHasUploadPathArray[1] != null && mImgHasUploadPathArray[2] != null;
        showIsClick();
    }

    @Override
    public void comitInfo() {
        final DataBaseInfo info = new DataBaseInfo();
        info.gender = mWrapPres.mDataApply.mIsMan ? MAN : WOMEN;
        info.name = mWrapPres.mDataApply.mName;
        info.phone = mWrapPres.mDataApply.mPhoneNumber;
        // Sends the id from an earlier submission when there is one.
        if (ApplyHistory.profile != null && ApplyHistory.profile.applicationId != null) {
            info.id = ApplyHistory.profile.applicationId;
        }
        info.photo = new DataBaseInfo.IdImg();
        // Relies on uploadFile having added one URL per slot; the button needs all three slots
        // filled, so indexes 0 to 2 exist.
        info.photo.front = mComitImageArray.get(0);
        info.photo.back = mComitImageArray.get(1);
        info.photo.hold = mComitImageArray.get(2);

        RetrofitManager.getInstance().comitBaseInfo(PreferenceUtils.getInstance().getToken(), info, new Subscriber<HttpResult<DataApplicationId>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                VLiveProgressDialog.dismiss();
            }

            @Override
            public void onNext(HttpResult<DataApplicationId> dataApplicationIdHttpResult) {
                VLiveProgressDialog.dismiss();
                // The dialog is dismissed on every reply, and a failed result leaves the user on
                // this step.
                if (dataApplicationIdHttpResult.isSuccess()) {
                    mWrapPres.getApplyWrapView().next();
                    mWrapPres.mDataApply.applicationId = dataApplicationIdHttpResult.getResults().applicationId;
                    // Mirrors the submitted values into the profile, so a later needComit with
                    // unchanged input returns false and skips resubmitting.
                    if (ApplyHistory.profile == null) {
                        ApplyHistory.profile = new DataApplyProfile();
                    }
                    ApplyHistory.profile.applicationId = mWrapPres.mDataApply.applicationId;
                    ApplyHistory.profile.name = info.name;
                    ApplyHistory.profile.phone = info.phone;
                    ApplyHistory.profile.gender = info.gender;
                    if (ApplyHistory.profile.photo == null) {
                        ApplyHistory.profile.photo = new DataBaseInfo.IdImg();
                    }
                    ApplyHistory.profile.photo.front = mComitImageArray.get(0);
                    ApplyHistory.profile.photo.back = mComitImageArray.get(1);
                    ApplyHistory.profile.photo.hold = mComitImageArray.get(2);
                }
            }
        });
    }

    @Override
    public boolean needComit() {
        LogUtils.d("ApplyHistory.profile.gender == " + ApplyHistory.profile + "  , " + mWrapPres.mDataApply.mIsMan);
        // True when there is no saved profile or any field differs. Photo slots are compared with
        // the saved URLs, so a slot replaced by a new local path differs and forces an upload and
        // a new submission.
        return ApplyHistory.profile == null || !ApplyHistory.profile.phone.equals(mWrapPres.mDataApply.mPhoneNumber)
                || !ApplyHistory.profile.name.equals(mWrapPres.mDataApply.mName)
                || !ApplyHistory.profile.gender.equals(mWrapPres.mDataApply.mIsMan ? MAN : WOMEN)
                || !ApplyHistory.profile.photo.front.equals(mImgHasUploadPathArray[0])
                || !ApplyHistory.profile.photo.back.equals(mImgHasUploadPathArray[1])
                || !ApplyHistory.profile.photo.hold.equals(mImgHasUploadPathArray[2]);
    }
}
