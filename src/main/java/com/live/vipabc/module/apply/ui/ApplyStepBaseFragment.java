/*
 * Shared logic for an application step that collects up to three photos and submits them. A photo
 * tap picks a slot index and opens an add, re-upload or delete dialog. onActivityResult stores the
 * returned path in mImgHasUploadPathArray, and deleteImage keeps that array packed from slot 0.
 * Once a subclass's updateIsClick has enabled the main button, a tap moves to the next step. When
 * needComit reports a change, it runs uploadFile instead, which walks the slots in order, uploads
 * local files one at a time and then calls the subclass's comitInfo with the collected URLs.
 */
package com.live.vipabc.module.apply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseFragment;
import com.live.vipabc.module.apply.data.DataImageUrl;
import com.live.vipabc.module.apply.presenter.ApplyWrapPresenter;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.common.VLiveProgressDialog;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

abstract public class ApplyStepBaseFragment extends BaseFragment {

    @BindView(R.id.apl_spl_btn)
    TextView mBtn;

    // Typed View: the binder fills these arrays with the plain views ButterKnife finds.
    @BindViews({R.id.imv_id_1, R.id.imv_id_2, R.id.imv_id_3})
    View mImvArray[];

    @BindViews({R.id.photo_1, R.id.photo_2, R.id.photo_3})
    View mImvLayoutArray[];

    @BindViews({R.id.imv_cancel_1, R.id.imv_cancel_2, R.id.imv_cancel_3})
    View mCancelArray[];

    /**
     * Static, so every step fragment shares one presenter and its DataApply; it must be set before
     * a subclass's afterCreate reads it.
     */
    public static ApplyWrapPresenter mWrapPres;
    protected boolean mNoAllShowImv = true;//为true时逐个显示图片位，点击已有图片可删除；否则点击可重新上传
    protected boolean mIsClick;
    int mClr_white, mClr_grey;
    /**
     * Slot 0 to 2 of the last tapped photo frame; onActivityResult and deleteImage both act on it.
     */
    int mClickIndex;
    String[] mImgHasUploadPathArray;//保存已经添加的图片数量及路径，包含网络路径和本地路径
    ArrayList<String> mComitImageArray = new ArrayList<>();//用于提交的imageUrl

    @OnClick(R.id.apl_spl_btn)
    void clickByBtn() {
        // Only the subclass's updateIsClick sets mIsClick, so a tap before its rules pass does
        // nothing.
        if(!mIsClick)return;
        if (needComit()) {
            // Starting at slot 0 makes uploadFile clear mComitImageArray and rebuild it for this
            // run.
            uploadIndex = 0;
            uploadFile();
            // The dialog is dismissed by the failure paths in uploadFile and by the callbacks of
            // comitInfo.
            VLiveProgressDialog.initDialog(getContext());
        } else {
            mWrapPres.getApplyWrapView().next();
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Cached for showIsClick; step one calls this first because its prefill can reach
        // showIsClick.
        mClr_white = getResources().getColor(R.color.white);
        mClr_grey = getResources().getColor(R.color.grey_text);
    }

    abstract public void updateIsClick();

    abstract public void comitInfo();//选择提交内容and部分填写项

    @OnClick({R.id.photo_1, R.id.photo_2, R.id.photo_3})
    void clickByImv(View v) {
        switch (v.getId()) {
            case R.id.photo_1:
                mClickIndex = 0;
                break;
            case R.id.photo_2:
                mClickIndex = 1;
                break;
            case R.id.photo_3:
                mClickIndex = 2;
                break;
        }
        // A hidden cancel icon marks an empty slot, so the tap adds a photo; a filled slot offers
        // re-upload or delete depending on mNoAllShowImv.
        if (mCancelArray[mClickIndex].getVisibility() == View.INVISIBLE) {
            VLiveDialog.showUploadImg(getActivity());
        } else {
            if (!mNoAllShowImv) {
                VLiveDialog.showStandDialog(getActivity(), R.string.aly_dlg_up_again, R.string.txt_upload_again, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VLiveDialog.showUploadImg(getActivity());
                    }
                });
            } else {
                VLiveDialog.showStandDialog(getActivity(), R.string.aly_dlg_del_img, R.string.txt_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteImage();
                    }
                });
            }
        }
    }

    /**
     * Removes the tapped slot and shifts later paths down so that filled slots stay packed from 0.
     * Deleting slot 0 of [a,b,c] gives [b,c,null], and deleting slot 1 gives [a,c,null].
     * imgPathNum and updateAllImv stop at the first null, so a gap would hide later photos.
     */
    void deleteImage() {
        mImgHasUploadPathArray[mClickIndex] = null;//清空删除的选项
        //若删除的不是最后一个
        if (mClickIndex == 0) {
            mImgHasUploadPathArray[0] = mImgHasUploadPathArray[1];
            mImgHasUploadPathArray[1] = mImgHasUploadPathArray[2];
            mImgHasUploadPathArray[2] = null;
        } else if (mClickIndex == 1) {
            mImgHasUploadPathArray[mClickIndex] = mImgHasUploadPathArray[2];
            mImgHasUploadPathArray[2] = null;
        } else {
            mImgHasUploadPathArray[mClickIndex] = null;
        }

        updateAllImv();
    }

    /**
     * 显示当前填入的图片
     */
    void updateAllImv() {
        // Everything is hidden first so that a slot emptied by a delete doesn't keep its old
        // image.
        for (int i = 0; i < 3; i++) {
            mImvLayoutArray[i].setVisibility(View.INVISIBLE);
            mCancelArray[i].setVisibility(View.INVISIBLE);
            mImvArray[i].setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < 3; i++) {
            // Frames are shown up to and including the first empty slot, which stays as the add
            // target. With [a,null,null], frame 0 shows a, frame 1 is blank and frame 2 stays
            // hidden.
            mImvLayoutArray[i].setVisibility(View.VISIBLE);
            String path = mImgHasUploadPathArray[i];
            if (path == null) {
                return;
            } else {
                mCancelArray[i].setVisibility(View.VISIBLE);
                if (!path.startsWith("http"))
                    path = "file://" + path;
                LoadImageUtil.loadImage(getContext(), path, (ImageView) mImvArray[i]);
                mImvArray[i].setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("PhotoBrigeActivity_imgPath");
            // The path is stored in the slot tapped in clickByImv, then updateIsClick rechecks the
            // button now that this slot is filled.
            mImgHasUploadPathArray[mClickIndex] = path;
            updateIsClick();
            LoadImageUtil.loadImage(getContext(), "file://" + path, (ImageView) mImvArray[mClickIndex]);
            mImvArray[mClickIndex].setVisibility(View.VISIBLE);
            mCancelArray[mClickIndex].setVisibility(View.VISIBLE);
            // In one-at-a-time mode the next frame is revealed as the new add target; slot 2 has
            // no frame after it.
            if (mNoAllShowImv && mClickIndex < 2) {
                mImvLayoutArray[mClickIndex + 1].setVisibility(View.VISIBLE);
            }
        }
    }

    abstract public boolean needComit();

    void showIsClick() {
        mBtn.setBackgroundResource(mIsClick ? R.drawable.aly_bg_imedi_btn : R.drawable.aly_shape_unclick_btn);
        mBtn.setTextColor(mIsClick ? mClr_white : mClr_grey);
    }

    /**
     * Counts leading filled slots only, so [a,null,c] gives 1.
     */
    protected int imgPathNum() {
        int num = 0;
        for (String s : mImgHasUploadPathArray) {
            if (s == null) break;
            num++;
        }
        return num;
    }

    /**
     * Slot of the next path to handle. It is reset to 0 when a run starts or finishes, so a failed
     * run restarts from slot 0 on the next click and skips the files already uploaded.
     */
    int uploadIndex;

    public void uploadFile() {
        // A fresh run starts empty.
        if (uploadIndex == 0) {
            mComitImageArray.clear();
        }
        // The run stops once every counted slot is handled. The count check comes first, so with
        // three filled slots an index of 3 never reaches the array lookup. Resetting to 0 lets the
        // next click start a fresh run.
        if (uploadIndex == imgPathNum() || mImgHasUploadPathArray[uploadIndex] == null) {
            comitInfo();
            uploadIndex = 0;
            return;
        }

        // Remote URLs, including ones uploaded in an earlier run, are collected without a request.
        if (mImgHasUploadPathArray[uploadIndex].startsWith("http")) {
            mComitImageArray.add(mImgHasUploadPathArray[uploadIndex]);
            uploadIndex++;
            uploadFile();
        } else {
            File file = new File(mImgHasUploadPathArray[uploadIndex]);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("application/octet-stream"), file);
            RetrofitManager.getInstance().uploadApplyImageFile(PreferenceUtils.getInstance().getToken(), MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile),
                    new Subscriber<HttpResult<DataImageUrl>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // uploadIndex keeps its value on failure; clickByBtn resets it before
                            // the next try.
                            VLiveProgressDialog.dismiss();
                        }

                        @Override
                        public void onNext(HttpResult<DataImageUrl> dataImageUrlHttpResult) {
                            if (dataImageUrlHttpResult.isSuccess()) {
                                mComitImageArray.add(dataImageUrlHttpResult.getResults().url);
                                // Replacing the local path with the returned URL means a retry
                                // skips this slot, and needComit can match it against the saved
                                // profile.
                                mImgHasUploadPathArray[uploadIndex] = dataImageUrlHttpResult.getResults().url;
                                uploadIndex++;
                                uploadFile();
                            } else {
                                VLiveProgressDialog.dismiss();
                            }
                        }
                    });
        }
    }

}
