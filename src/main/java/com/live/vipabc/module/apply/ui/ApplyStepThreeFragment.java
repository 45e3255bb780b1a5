/*
 * Third application step: the user adds life photos and must tick an agreement checkbox before the
 * form can be submitted. afterCreate points the base class's upload-path array at slot 2 of the
 * shared apply data and fills it from any saved profile photos. Checkbox changes go through
 * updateIsClick, which sets mIsClick and calls showIsClick. needComit always answers true, so
 * comitInfo runs on every submit. It sends mComitImageArray for the current application and, on
 * success, closes the host activity with a result.
 */
package com.live.vipabc.module.apply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.module.apply.data.ApplyHistory;
import com.live.vipabc.module.apply.data.DataLifePhoto;
import com.live.vipabc.module.common.VLiveProgressDialog;
import com.live.vipabc.module.common.webview.WebviewActivity;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.PreferenceUtils;

import rx.Subscriber;

public class ApplyStepThreeFragment extends ApplyStepBaseFragment {
    @BindView(R.id.cbx_agree)
    CheckBox mCbx;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aly_step_3;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // This is the same array held in the shared apply data, so writes to it below are stored
        // there too.
        mImgHasUploadPathArray = mWrapPres.mDataApply.mImgPathArray[2];
        if (ApplyHistory.profile != null && ApplyHistory.profile.lifePhotos != null) {
            int id = 0;
            // Saved photos fill slots from index 0 in order, so history must not hold more photos
            // than the array has slots.
            for (String s : ApplyHistory.profile.lifePhotos) {
                mImgHasUploadPathArray[id++] = s;
            }
            updateAllImv();
        }
    }

    @OnClick(R.id.agree_btn)
    void clickByAgree() {
        // Opens the service agreement as a protocol-type web page, titled with the about_service
        // string.
        Intent it = new Intent(getContext(), WebviewActivity.class);
        it.putExtra("web_title", getResources().getString(R.string.about_service));
        it.putExtra(WebviewActivity.WEB_TYPE, WebviewActivity.TYPE_PROTOCOL);
        startActivity(it);
    }

    @OnCheckedChanged(R.id.cbx_agree)
    void checkByAgree() {
        updateIsClick();
    }

    @Override
    public void updateIsClick() {
        // The submit state follows the checkbox alone; photos play no part in it here.
        mIsClick = mCbx.isChecked();
        showIsClick();
    }

    @Override
    public void comitInfo() {
        final DataLifePhoto info = new DataLifePhoto();
        info.lifePhotos = mComitImageArray;
        // The progress dialog is dismissed on an error and on any response; onCompleted does
        // nothing.
        RetrofitManager.getInstance().comitLifePhote(mWrapPres.mDataApply.applicationId, PreferenceUtils.getInstance().getToken(), info, new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                VLiveProgressDialog.dismiss();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                // On success the host gets RESULT_OK with UPDATE_STATUS true, then finishes.
                VLiveProgressDialog.dismiss();
                // A non-success response leaves the activity open and shows no message.
                if (!httpResult.isSuccess()) return;
                Intent it = new Intent();
                it.putExtra("UPDATE_STATUS", true);
                getActivity().setResult(Activity.RESULT_OK, it);
                getActivity().finish();
            }
        });
    }

    @Override
    public boolean needComit() {
        return true;
    }

}
