/*
 * Bottom-anchored dialog offering five social platforms, plus static helpers that build and send a
 * share through the Umeng ShareAction API. The constructors and initLiveShare fill the fields the
 * dialog reads later. onClick maps the tapped icon to a platform and a source tag, shares either a
 * live-room link or the stored title, text, URL and image, then dismisses. setLiveShareAction
 * derives title, text and link from resources and passes them to setDefaultShareAction, which
 * callers may also use directly with an Action0 to run once the share ends.
 */
package com.live.vipabc.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.live.vipabc.R;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.network.ApiException;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.utils.common.Constant;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import rx.functions.Action0;

public class ShareDialog extends Dialog implements View.OnClickListener {

    ImageView mQQ,mQzone,mWx,mCircle,mSina,mClose;
    Activity mActivity;
    String title;
    String linkUrl;
    Bitmap bitmap;
    String imageUrl;
    /**
     * Used only on the live-room path, where getSourceUrl builds the link from them.
     */
    String roomId, userId;
    String content;
    String shareOwner;
    /**
     * Platform tag set by onClick and placed in the live-room share link.
     */
    String source;

    public ShareDialog(Activity activity) {
        super(activity, R.style.myDialogThemeBlackBg);
        mActivity = activity;
    }

    public ShareDialog(Activity activity, String title, String linkUrl, String imageUrl) {
        this(activity);
        this.title = title;
        this.linkUrl = linkUrl;
        this.imageUrl = imageUrl;
    }

    public ShareDialog(Activity activity, String title,String content, String linkUrl, String imageUrl) {
        this(activity);
        this.title = title;
        this.linkUrl = linkUrl;
        this.imageUrl = imageUrl;
        this.content = content;
    }

    /**
     * Shares a Bitmap instead of an image URL. setDefaultShareAction uses the bitmap only when
     * imageUrl is empty, which it is for this constructor.
     */
    public ShareDialog(Activity activity, String title, String linkUrl, Bitmap bitmap) {
        this(activity);
        this.title = title;
        this.linkUrl = linkUrl;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        // Anchors the window to the bottom at full width. The width is set by editing the window's
        // attribute object directly.
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.DialogFragAnimation);
        this.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;

        mQQ = (ImageView) findViewById(R.id.qq);
        mQzone = (ImageView) findViewById(R.id.qzone);
        mWx = (ImageView) findViewById(R.id.wx);
        mCircle = (ImageView) findViewById(R.id.circle);
        mSina = (ImageView) findViewById(R.id.sina);
        mClose = (ImageView) findViewById(R.id.close);

        mQQ.setOnClickListener(this);
        mQzone.setOnClickListener(this);
        mWx.setOnClickListener(this);
        mCircle.setOnClickListener(this);
        mSina.setOnClickListener(this);

        // Close has its own listener, so onClick only ever receives the five platform ids.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // QQ is the fallback platform if an id matches no case; source then keeps its previous
        // value.
        SHARE_MEDIA share_media = SHARE_MEDIA.QQ;
        switch (v.getId()){
            case R.id.qq:
                share_media = SHARE_MEDIA.QQ;
                source = "qq";
                break;
            case R.id.qzone:
                share_media = SHARE_MEDIA.QZONE;
                source = "qzone";
                break;
            case R.id.wx:
                share_media = SHARE_MEDIA.WEIXIN;
                source = "wxsession";
                break;
            case R.id.circle:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                source = "wxtimeline";
                break;
            case R.id.sina:
                share_media = SHARE_MEDIA.SINA;
                source = "sina";
                break;
        }

        // Inside a LiveRoomActivity the share is rebuilt from shareOwner and the room and user
        // ids, so the title, content and link fields are not used. No callback is passed on either
        // path, so no result toast appears.
        if(mActivity instanceof LiveRoomActivity){
            setLiveShareAction(mActivity,share_media,shareOwner,imageUrl,roomId,userId,source,null);
        }else {
            setDefaultShareAction(mActivity, share_media, title, content, linkUrl, imageUrl, bitmap,null);
        }
        dismiss();
    }

    /**
     * Call this before the dialog is used in a live room, since onClick reads these fields there.
     */
    public void initLiveShare(String shareOwner,String imgUrl,String roomId, String userId){
        title = ApiException.getString(R.string.share_title);
        this.shareOwner = shareOwner;
        this.imageUrl = imgUrl;
        this.roomId = roomId;
        this.userId = userId;
    }

    public static String getLiveShareContent(Context context,String shareOwner){
        return shareOwner + context.getString(R.string.share_content);
    }

    public static String getLiveShareTitle(Context context){
        return context.getString(R.string.share_title);
    }

    /**
     * The text is shareOwner followed by the share_content string, and the link embeds this
     * share's source tag.
     */
    public static void setLiveShareAction(Activity activity, SHARE_MEDIA sm,String shareOwner,String imageUrl,String roomId, String userId,String source,Action0 action0){
        String shareTitle = getLiveShareTitle(activity);
        String shareContent =getLiveShareContent(activity,shareOwner);
        String linkUrl = getSourceUrl(activity,roomId,userId,source);
        setDefaultShareAction(activity,sm,shareTitle,shareContent,linkUrl,imageUrl,null,action0);
    }

    public static void setDefaultShareAction(Activity activity,SHARE_MEDIA sm,String title,String content,String linkUrl,String imageUrl,Bitmap bitmap,Action0 action0){

        LogUtils.e( "title = " + title);
        LogUtils.e( "content = " + content);
        LogUtils.e( "linkUrl = " + linkUrl);
        LogUtils.e( "imageUrl = " + imageUrl);


        ShareAction shareAction = new ShareAction(activity);

        if(!TextUtils.isEmpty(title)) shareAction.withTitle(title);
        // The title and target URL are added only when non-empty, and an empty content falls back
        // to the link as the text.
        if(!TextUtils.isEmpty(content)) {
            shareAction.withText(content);
        }else {
            shareAction.withText(linkUrl);
        }

        if(!TextUtils.isEmpty(linkUrl)) shareAction.withTargetUrl(linkUrl);

        // An image URL takes precedence over a bitmap; with neither, the share carries no media.
        if(!TextUtils.isEmpty(imageUrl)) {
            UMImage image = new UMImage(activity, imageUrl);
            shareAction.withMedia(image);
        }else if(bitmap!=null){
            UMImage image = new UMImage(activity, bitmap);
            shareAction.withMedia(image);
        }

        shareAction.setPlatform(sm);

        // Without an Action0 no listener is attached, so no success, failure or cancel toast is
        // shown.
        if(action0!=null){
            shareAction.setCallback(new VUMShareListener(action0));
        }

        shareAction.share();
    }

    /**
     * Shows a toast for the outcome, then runs the given Action0 on every path: success, error or
     * cancel.
     */
    public static class VUMShareListener implements UMShareListener{

        Action0 action0;

        public VUMShareListener(Action0 action0){
            this.action0 = action0;
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.toast(R.string.share_success);
            call();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.toast(R.string.share_fail);
            // The throwable may be null, so it is logged only when present.
            if(t!=null){
                LogUtils.d("throw", "throw:" + t.getMessage());
            }
            call();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.toast(R.string.share_cancel);
            call();
        }

        private void call(){
            if(action0!=null){
                action0.call();
            }
        }
    }

    /**
     * Prefixes BASE_HOST to the share_url resource formatted with roomId, shareUserId and source,
     * in that order. For example, a WeChat chat share passes source wxsession.
     */
    public static String getSourceUrl(Context context,String roomId,String shareUserId,String source){
        String url = Constant.BASE_HOST+String.format(context.getString(R.string.share_url),roomId,shareUserId,source);

        return url;
    }
}
