// Stand-in for ShareAction of the Umeng social SDK, which no registry serves. Nothing is sent to a
// platform: share() reports success (onResult) to the callback, if one is set. A Weibo share answers
// as Weibo does, through the app's callback activity (WBShareCallBackActivity), which reports it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private static UMShareListener sWeiboListener;

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    /**
     * Title, text, link and image are dropped here; the real SDK puts them in the shared post.
     */
    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Only onResult is ever called here; the real SDK also reports onError and onCancel.
     */
    public void share() {
        if (mPlatform == SHARE_MEDIA.SINA) {
            sWeiboListener = mListener;
            mActivity.startActivity(new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY")
                    .setPackage(mActivity.getPackageName()));
        } else if (mListener != null) {
            mListener.onResult(mPlatform);
        }
    }

    /** Weibo's answer reached the callback activity: the waiting share succeeded. */
    public static void weiboAnswered() {
        UMShareListener listener = sWeiboListener;
        sWeiboListener = null;
        if (listener != null) {
            listener.onResult(SHARE_MEDIA.SINA);
        }
    }
}
