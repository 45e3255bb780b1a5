/*
 * Manages three image slots for a form: it keeps a local path or URL per slot, drives the slot
 * views and uploads the slots in order. The shared state is mImgHasUploadPathArray, filled from
 * slot 0 without gaps. clickByImv records mClickIndex; the picked image then arrives through
 * onActivityResult for that slot, and deleteImage shifts later entries forward. uploadFile walks
 * the slots recursively, one network upload at a time, replacing each local path with its returned
 * URL and collecting URLs in mComitImageArray before calling uploadOk.
 */
package com.live.vipabc.module.apply.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.live.vipabc.R;
import com.live.vipabc.module.apply.data.DataImageUrl;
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

/**
 * 上传多图的逻辑
 */

public class ApplyUploadWrap {
    ImageView[] mImvArray;
    ImageView[] mCancelArray;
    FrameLayout[] mImvLayoutArray;
    /**
     * Per-slot source: a local file path, an http URL, or null for an empty slot; other methods
     * index 0 to 2, so it needs at least three entries.
     */
    String[] mImgHasUploadPathArray;
    /**
     * When true, tapping a filled slot offers delete and picking an image reveals the next slot;
     * when false, a filled slot offers to upload again.
     */
    protected boolean mNoAllShowImv;

    Activity mContext;

    /**
     * Slot of the last tap; onActivityResult and deleteImage act on it.
     */
    int mClickIndex;
    /**
     * The next slot uploadFile handles. It resets to 0 when a pass finishes or an upload fails.
     */
    int uploadIndex;

    /**
     * URLs from the current upload pass in slot order; cleared when a pass starts at index 0.
     */
    ArrayList<String> mComitImageArray = new ArrayList<>();
    IUploadCallback callback;

    public ApplyUploadWrap(Activity context, String[] imgArr, FrameLayout[] layoutImv, ImageView[] imgs, ImageView[] cancels, IUploadCallback callback, boolean noAll) {
        mContext = context;
        mImgHasUploadPathArray = imgArr;
        mImvLayoutArray = layoutImv;
        mImvArray = imgs;
        mCancelArray = cancels;
        this.callback = callback;
        this.mNoAllShowImv = noAll;

    }

    /**
     * 上传图片的回调
     */
    public interface IUploadCallback {
        void updateIsClick();

        void uploadOk();
    }

    void clickByImv(int i) {
        // 1. 判断是否有图片, 若没有直接弹起添加图片菜单.
        mClickIndex = i;
        // The cancel icon's visibility is the emptiness test here, so it has to stay in step with
        // mImgHasUploadPathArray.
        if (mCancelArray[mClickIndex].getVisibility() == View.INVISIBLE) {
            VLiveDialog.showUploadImg(mContext);
        } else {
            // 2. 如果有图片, 提示重新上传或删除
            if (!mNoAllShowImv)
                VLiveDialog.showStandDialog(mContext, R.string.aly_dlg_up_again, R.string.txt_upload_again, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VLiveDialog.showUploadImg(mContext);
                    }
                });
            else
                VLiveDialog.showStandDialog(mContext, R.string.aly_dlg_del_img, R.string.txt_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteImage();
                    }
                });
        }
    }


    // 删除后后边的图片都要前移
    void deleteImage() {
        mImgHasUploadPathArray[this.mClickIndex] = null;
        // For example [a,b,c] becomes [b,c,null] when slot 0 is deleted, [a,c,null] for slot 1 and
        // [a,b,null] for slot 2.
        if (mClickIndex == 0) {
            mImgHasUploadPathArray[0] = mImgHasUploadPathArray[1];
            mImgHasUploadPathArray[1] = mImgHasUploadPathArray[2];
            mImgHasUploadPathArray[2] = null;
        } else if (mClickIndex == 1) {
            mImgHasUploadPathArray[mClickIndex] = mImgHasUploadPathArray[2];
            mImgHasUploadPathArray[2] = null;
        } else
            mImgHasUploadPathArray[mClickIndex] = null;

        updateAllImv();
    }

    void updateAllImv() {

        // Everything is hidden first so that slots emptied by a delete do not keep their old
        // images.
        for (int i = 0; i < 3; i++) {
            mImvLayoutArray[i].setVisibility(View.INVISIBLE);
            mCancelArray[i].setVisibility(View.INVISIBLE);
            mImvArray[i].setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < 3; i++) {
            // Slots up to and including the first empty one are laid out visible, so one empty
            // slot is offered next unless all three are filled.
            mImvLayoutArray[i].setVisibility(View.VISIBLE);
            // 控件显示总的规则
            String path = mImgHasUploadPathArray[i];
            if (path == null) {
                break;
            } else {
                mCancelArray[i].setVisibility(View.VISIBLE);
                if (!path.startsWith("http")) {
                    path = "file://" + path;
                }
                LoadImageUtil.loadImagePHNoCache(mContext, path, mImvArray[i]);
                mImvArray[i].setVisibility(View.VISIBLE);
            }
        }
    }

    public void onActivityResult(Intent data) {
        // The chosen image's local path comes from the PhotoBrigeActivity_imgPath extra and goes
        // into the clicked slot.
        String path = data.getStringExtra("PhotoBrigeActivity_imgPath");

        mImgHasUploadPathArray[mClickIndex] = path;
        callback.updateIsClick();

        LoadImageUtil.loadImagePHNoCache(mContext, "file://" + path, mImvArray[mClickIndex]);
        mImvArray[mClickIndex].setVisibility(View.VISIBLE);
        mCancelArray[mClickIndex].setVisibility(View.VISIBLE);
        // The next frame is revealed only for slots 0 and 1, since slot 2 is the last of three.
        if (mNoAllShowImv && mClickIndex < 2) {
            mImvLayoutArray[mClickIndex + 1].setVisibility(View.VISIBLE);
        }

    }

    /**
     * 统计从头开始连续的已有图片路径数量
     *
     * @return 已有图片的数量
     */
    protected int imgPathNum() {
        // Counting stops at the first null, so [a,null,c] gives 1 and [a,b,c] gives 3.
        int index = 0;

        for (String path : mImgHasUploadPathArray) {
            if (path != null) {
                index++;
            } else break;
        }

        return index;
    }


    public void uploadFile() {
        // 循环遍历上传! 并且把结果加入到数组内
        if (uploadIndex == 0) {
            mComitImageArray.clear();
        }
        // The count check comes first, so with all three slots filled uploadIndex 3 ends the pass
        // before the array is indexed; with no images uploadOk fires at once with an empty list.
        if (uploadIndex == imgPathNum() || mImgHasUploadPathArray[uploadIndex] == null) {
            callback.uploadOk();
            uploadIndex = 0;
        } else {

            // url的情况直接加入到地址数组
            if (mImgHasUploadPathArray[uploadIndex].startsWith("http")) {
                mComitImageArray.add(mImgHasUploadPathArray[uploadIndex]);
                uploadIndex++;
                uploadFile();
                return;
            }
            // 文件需要上传,成功了再继续上传
            File file = new File(mImgHasUploadPathArray[uploadIndex]);
            // The file is sent as a multipart part named imageFile with a generic binary media
            // type.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("application/octet-stream"), file);
            RetrofitManager.getInstance().uploadApplyImageFile(PreferenceUtils.getInstance().getToken(),
                    MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile), new Subscriber<HttpResult<DataImageUrl>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // uploadIndex resets on failure, so the next call starts a new pass;
                            // files already uploaded are stored as URLs and are not sent again.
                            uploadIndex = 0;
                            VLiveProgressDialog.dismiss();
                        }

                        @Override
                        public void onNext(HttpResult<DataImageUrl> dataImageUrlHttpResult) {
                            if (dataImageUrlHttpResult.isSuccess()) {
                                mComitImageArray.add(dataImageUrlHttpResult.getResults().url);

                                // Advancing and recursing from the callback uploads files strictly
                                // one after another, and the next pass sees this slot as a URL.
                                mImgHasUploadPathArray[uploadIndex] = dataImageUrlHttpResult.getResults().url;
                                uploadIndex++;
                                uploadFile();
                            } else {
                                // A response flagged unsuccessful is handled like an error: the
                                // pass stops without calling uploadOk and the progress dialog is
                                // dismissed.
                                uploadIndex = 0;
                                VLiveProgressDialog.dismiss();
                            }
                        }
                    });
        }


    }


}
