/*
 * Runs the application screen, where the user picks three ID photos and three life photos, accepts
 * the service agreement and submits. Each photo group is handled by its own ApplyUploadWrap; the
 * wraps share the usrPath and lifePath arrays with the activity and report back through uploadOk
 * and updateIsClick. Submission is a chain: clickByBtn starts an upload, uploadOk reads
 * uploadStatus to pick a commit, a successful comitUsrInfo sets status 2 and uploads the life
 * photos, and comitLifeInfo posts ApplyOkEvent and finishes. The static ApplyHistory.profile
 * prefills the photos and records what the server already holds.
 */
package com.live.vipabc.module.apply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.module.apply.data.ApplyHistory;
import com.live.vipabc.module.apply.data.ApplyOkEvent;
import com.live.vipabc.module.apply.data.DataApplicationId;
import com.live.vipabc.module.apply.data.DataApplyProfile;
import com.live.vipabc.module.apply.data.DataBaseInfo;
import com.live.vipabc.module.apply.data.DataLifePhoto;
import com.live.vipabc.module.common.VLiveProgressDialog;
import com.live.vipabc.module.common.webview.WebviewActivity;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.utils.PreferenceUtils;

/**
 * Implementing IUploadCallback lets both wraps call uploadOk and updateIsClick on this activity.
 */
public class ApplyWrapActivity extends BaseActivity implements ApplyUploadWrap.IUploadCallback {

    public static final int APPLY_CODE = 700;
    /**
     * Opens this screen from ctx with a plain explicit intent.
     */
    public static void nav2Me(Activity ctx,int step){
        Intent intent=new Intent(ctx, ApplyWrapActivity.class);
        ctx.startActivity(intent);
    }

    @BindView(R.id.cbx_agree) CheckBox mCbx;
    /**
     * Any toggle of the agreement box re-evaluates whether the next button is enabled.
     */
    @OnCheckedChanged(R.id.cbx_agree) void checkByAgree(){
        updateIsClick();
    }
    @BindView(R.id.apl_spl_btn) TextView mBtn;
    @OnClick(R.id.apl_spl_btn) void clickByBtn(){
        //点击下一步
        if(mIsClick){
            // Skips the ID upload when the stored profile has all three ID URLs and each equals
            // the wrap's uploaded path at the same index. Only then does it go straight to the
            // life photos with status 2. Example: front and back match but hold differs, so status
            // becomes 1 and usrWrap.uploadFile runs first.
            if(ApplyHistory.profile!=null&&ApplyHistory.profile.photo!=null&&
                    !TextUtils.isEmpty(ApplyHistory.profile.photo.front)&&
                    !TextUtils.isEmpty(ApplyHistory.profile.photo.back)&&
                    !TextUtils.isEmpty(ApplyHistory.profile.photo.hold)&&
                    ApplyHistory.profile.photo.front.equals(usrWrap.mImgHasUploadPathArray[0])&&
                    ApplyHistory.profile.photo.back.equals(usrWrap.mImgHasUploadPathArray[1])&&
                    ApplyHistory.profile.photo.hold.equals(usrWrap.mImgHasUploadPathArray[2])){
                uploadStatus = 2;
                lifeWrap.uploadFile();
                // The progress dialog stays open across the whole chain until a commit callback
                // dismisses it.
                VLiveProgressDialog.initDialog(this);
            }else {
                uploadStatus = 1;
                usrWrap.uploadFile();
                VLiveProgressDialog.initDialog(this);
            }
        }
    }
    @OnClick(R.id.agree_btn) void clickByAgree(){
        Intent intent=new Intent(this, WebviewActivity.class);
        intent.putExtra("web_title",getResources().getString(R.string.about_service));
        intent.putExtra(WebviewActivity.WEB_TYPE, WebviewActivity.TYPE_PROTOCOL);
        startActivity(intent);
    }

    @BindViews({R.id.photo_1,R.id.photo_2,R.id.photo_3}) FrameLayout[] mImvLayoutArray;
    @BindViews({R.id.imv_id_1,R.id.imv_id_2,R.id.imv_id_3}) ImageView[] mImvArray;
    @BindViews({R.id.imv_cancel_1,R.id.imv_cancel_2,R.id.imv_cancel_3}) ImageView[] mCancelArray;
    @OnClick({R.id.photo_1,R.id.photo_2,R.id.photo_3})
    void clickByImv(View v){
        // Maps the frame to slot 0..2 and remembers it, so onActivityResult knows which wrap
        // receives the picked image.
        switch (v.getId()){
            case R.id.photo_1:
                mClickIndex = 0;break;
            case R.id.photo_2:
                mClickIndex = 1;break;
            case R.id.photo_3:
                mClickIndex = 2;break;
        }
        usrWrap.clickByImv(mClickIndex);
    }

    @BindViews({R.id.photo_1b,R.id.photo_2b,R.id.photo_3b}) FrameLayout[] mImvLayoutArray2;
    @BindViews({R.id.imv_id_1b,R.id.imv_id_2b,R.id.imv_id_3b}) ImageView[] mImvArray2;
    @BindViews({R.id.imv_cancel_1b,R.id.imv_cancel_2b,R.id.imv_cancel_3b}) ImageView[] mCancelArray2;
    @OnClick({R.id.photo_1b,R.id.photo_2b,R.id.photo_3b})
    void clickByLifeImv(View v){
        // Life slots use 3..5 so that onActivityResult can tell the groups apart with a check for
        // less than 3. The wrap still gets 0..2: photo_2b gives 4, and 4 - 3 sends slot 1 to
        // lifeWrap.
        switch (v.getId()){
            case R.id.photo_1b:
                mClickIndex = 3;break;
            case R.id.photo_2b:
                mClickIndex = 4;break;
            case R.id.photo_3b:
                mClickIndex = 5;break;
        }
        lifeWrap.clickByImv(mClickIndex - 3);
    }

    /**
     * Last tapped slot, 0..5; it routes the next activity result.
     */
    int mClickIndex;
    boolean mIsClick;
    int mClr_white;
    int mClr_grey;
    /**
     * These arrays are passed by reference to the wraps, so paths the wraps set are visible here.
     * They must stay at length 3, because updateIsClick and the prefill code index 0..2.
     */
    String[] usrPath = new String[3];
    String[] lifePath = new String[3];
    ApplyUploadWrap usrWrap;
    ApplyUploadWrap lifeWrap;
    /**
     * Decides which commit uploadOk starts; comitUsrInfo changes it from 1 to 2 on success.
     */
    int uploadStatus; //1 上传用户 2 上传生活


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        // The final argument is false for the ID group and true for the life group. Both wraps are
        // given this activity twice, once as the context argument and once as the upload callback.
        usrWrap = new ApplyUploadWrap(this,usrPath,mImvLayoutArray,mImvArray,mCancelArray,this,false);
        lifeWrap = new ApplyUploadWrap(this,lifePath,mImvLayoutArray2,mImvArray2,mCancelArray2,this,true);
        mClr_white = getResources().getColor(R.color.white);
        mClr_grey = getResources().getColor(R.color.grey_text);
        // Prefills both groups from an earlier application held in ApplyHistory. Each updateAllImv
        // runs only after its path array has been filled.
        if(ApplyHistory.profile!=null){
            if(ApplyHistory.profile.photo!=null){
                usrPath[0]=ApplyHistory.profile.photo.front;
                usrPath[1]=ApplyHistory.profile.photo.back;
                usrPath[2]=ApplyHistory.profile.photo.hold;
                usrWrap.updateAllImv();
            }
            if(ApplyHistory.profile.lifePhotos!=null){
                // Copies the life photo URLs in list order into slots 0, 1 and 2.
                int i=0;
                for(String url: ApplyHistory.profile.lifePhotos){
                    lifePath[i++]=url;
                }
                lifeWrap.updateAllImv();
            }
        }
    }

    @OnClick(R.id.imv_back)
    void clickByBack(){
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result is passed on; slots 0..2 go to usrWrap and slots 3..5 to
        // lifeWrap.
        if(resultCode== Activity.RESULT_OK){
            if(mClickIndex<3){
                usrWrap.onActivityResult(data);
            }else{
                lifeWrap.onActivityResult(data);
            }
        }
    }

    @Override
    public void uploadOk() {
        if(uploadStatus == 1){
            comitUsrInfo();
        }else if(uploadStatus == 2){
            comitLifeInfo();
        }
    }

    public void comitUsrInfo(){

        DataBaseInfo info = new DataBaseInfo();
        // Sends the stored applicationId when one exists; otherwise id stays at its default.
        if(ApplyHistory.profile!=null&&ApplyHistory.profile.applicationId!=null){
            info.id = ApplyHistory.profile.applicationId;
        }
        info.photo = new DataBaseInfo.IdImg();
        // Indexes 0, 1 and 2 of the wrap's committed images map to front, back and hold, the same
        // order clickByBtn compares.
        info.photo.front = usrWrap.mComitImageArray.get(0);
        info.photo.back = usrWrap.mComitImageArray.get(1);
        info.photo.hold = usrWrap.mComitImageArray.get(2);
        RetrofitManager.getInstance().comitBaseInfo(PreferenceUtils.getInstance().getToken(),info, new SilentSubscriber<HttpResult<DataApplicationId>>(null) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                VLiveProgressDialog.dismiss();
            }

            @Override
            public void onNext(HttpResult<DataApplicationId> dataApplicationIdHttpResult) {
                // On success it stores the returned id and the committed images, so a later press
                // of next finds them equal and skips the ID upload. It then chains to the life
                // upload with the dialog still open.
                if(dataApplicationIdHttpResult.isSuccess()){
                    if(ApplyHistory.profile==null) ApplyHistory.profile = new DataApplyProfile();
                    ApplyHistory.profile.applicationId = dataApplicationIdHttpResult.getResults().applicationId;

                    if(ApplyHistory.profile.photo == null) ApplyHistory.profile.photo = new DataBaseInfo.IdImg();
                    ApplyHistory.profile.photo.front = usrWrap.mComitImageArray.get(0);
                    ApplyHistory.profile.photo.back = usrWrap.mComitImageArray.get(1);
                    ApplyHistory.profile.photo.hold = usrWrap.mComitImageArray.get(2);

                    uploadStatus = 2;
                    lifeWrap.uploadFile();
                } else {
                    // A failed result only closes the dialog; uploadStatus stays 1, so a retry
                    // starts with the ID photos again.
                    VLiveProgressDialog.dismiss();
                }
            }
        });
    }
    public void comitLifeInfo(){
        final DataLifePhoto data = new DataLifePhoto();
        data.lifePhotos = lifeWrap.mComitImageArray;
        // Needs ApplyHistory.profile with an applicationId, which comitUsrInfo or the prefill
        // provides before this runs.
        RetrofitManager.getInstance().comitLifePhote(ApplyHistory.profile.applicationId,PreferenceUtils.getInstance().getToken(),data, new SilentSubscriber<HttpResult>(null) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                VLiveProgressDialog.dismiss();
                super.onError(e);
            }

            @Override
            public void onNext(HttpResult httpResult) {
                // The dialog closes on either outcome, but only success posts ApplyOkEvent and
                // closes the screen.
                VLiveProgressDialog.dismiss();
                if (httpResult.isSuccess()) {
                    RxBus.getDefault().post(new ApplyOkEvent());
                    finish();
                }
            }
        });
    }

    @Override
    public void updateIsClick() {
        // Requires all three ID photos and the checked box; life photos are not checked. Example:
        // two ID photos and a checked box give false and a grey, unclickable-looking button.
        mIsClick = usrPath[0]!=null&&usrPath[1]!=null&&usrPath[2]!=null&&mCbx.isChecked();
        mBtn.setBackgroundResource(mIsClick?R.drawable.aly_bg_imedi_btn:R.drawable.aly_shape_unclick_btn);
        mBtn.setTextColor(mIsClick?mClr_white:mClr_grey);
    }
}
