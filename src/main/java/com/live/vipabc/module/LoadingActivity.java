/*
 * Shows the launch screen, optionally with a splash advert, then moves on to UserGuideActivity.
 * afterCreated first looks for a newer APK with the same signing on external storage and hands it
 * to the installer. Otherwise it may fetch splash data, and it starts a 500 ms message loop on
 * mHandler. Each tick advances seq, and spy ends the screen once seq passes 3 without splash data
 * or 7 with it; tapping skip ends it at once.
 */
package com.live.vipabc.module;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.SplashScreenResult;
import com.live.vipabc.global.SpyInitConfig;
import com.live.vipabc.module.common.UserGuideActivity;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.NetUtil;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.ACache;
import com.live.vipabc.utils.DeviceUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import rx.Subscriber;

public class LoadingActivity extends BaseActivity {

    @BindView(R.id.ad_wrap)
    View adWrap;
    @BindView(R.id.ad_imv)
    ImageView adImv;
    @BindView(R.id.imv_bottom)
    ImageView bottomLogo;
    /**
     * Set in onNext. Once it is non-null, the countdown switches from the short limit to the long
     * one, even before the advert image has loaded.
     */
    private SplashScreenResult result;

    @OnClick(R.id.skip)
    void click(){
        // Pending ticks are dropped first so a queued message cannot reach spy and open the guide
        // screen a second time.
        mHandler.removeCallbacksAndMessages(null);
        openActivity(UserGuideActivity.class);
        finish();
    }


    @BindView(R.id.skip)
    TextView skipTxt;
    /**
     * Tick counter. sendDelayMsg raises it before each post, and it is reset to 1 when the advert
     * image appears.
     */
    private int seq;
    private String skipTitle;

    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 111:
                    if(result!=null){

                        if(skipTxt!=null){
                            // Shows the seconds left. With 500 ms ticks, two values of seq make
                            // one second: seq 1 or 2 shows 4, and seq 7 or 8 shows 1.
                            skipTxt.setText(String.format(skipTitle,(8-seq)/2+1));
                        }
                        spy(7);
                    }else {
                        // Without splash data, the ticks at seq 1 to 3 each post another message
                        // and the tick at seq 4 leaves, about two seconds in all. With data, the
                        // screen stays until seq 8.
                        spy(3);
                    }


                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void spy(int num){
        if(seq>num) {
            mHandler.removeCallbacksAndMessages(null);
            openActivity(UserGuideActivity.class);
            finish();
        }else{
            sendDelayMsg();
        }
    }

    private void sendDelayMsg() {
        Message message = new Message();
        message.what = 111;
        seq++;
        mHandler.sendMessageDelayed(message,500);
    }

    /**
     * Runs only after onNext has checked that result.data is non-empty. The last image whose
     * resolutionRatio starts with 1080 wins; with none, the advert stays hidden.
     */
    void updateSplashScreen() {
        String imgUrl = null;
        for (SplashScreenResult.ImageItem item : result.data.get(0).coopenImage){
            if(item.resolutionRatio.startsWith("1080")) imgUrl = item.imgUrl;
        }

        if(imgUrl!=null){
            Glide.with(this).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Keeps a 1080 by 1618 aspect against the screen width. For example, width 720
                    // gives 720*1618/1080 = 1078.67, truncated to 1078.
                    adImv.getLayoutParams().height = (int) (DeviceUtils.getScreenWidth(LoadingActivity.this)*1618 / 1080f);
                    adImv.setImageBitmap(resource);
                    if(DeviceUtils.isTw())bottomLogo.setImageResource(R.mipmap.ad_bottom_tw);
                    adWrap.setVisibility(View.VISIBLE);
                    // Restarting seq at 1 gives the advert its full countdown from the moment it
                    // becomes visible.
                    seq = 1;
                    skipTxt.setText(String.format(skipTitle,(8-seq)/2+1));
                }
            });
        }
    }

    /** 不显示bar */
    @Override protected void beforeSetContent() {
        /* 无标题栏  */
        if(getSupportActionBar()!=null)getSupportActionBar().hide();
        /* 全屏显示，手机电池时间等等隐藏   */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override protected void afterCreated(Bundle savedInstanceState) {
        // When the activity is not the root of its task, it just closes and skips all start-up
        // work.
        if(!isTaskRoot()){
            finish();
        }else {
            String apk = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.live.vipabc/vliveshownew.apk";
            File file = new File(apk);
            if(file.exists()){

                int ver = DeviceUtils.parseApkVersioncode(this, apk);
                // Only a strictly newer version code with matching signing is installed. Any other
                // file at this path is deleted.
                if(ver>DeviceUtils.getVersionCode(this) && hasSameSignature(apk)){     // 有新版本，安装新包。
                    SpyInitConfig.startInstallApk(apk);
                    finish();
                    return;
                }else {
                    file.delete();
                }
            }

            String verCode = String.valueOf(DeviceUtils.getVersionCode(this));
            String oldCode = ACache.getInstance().getAsString("GUIDE_VERSION");

            // Splash data is fetched only when the stored GUIDE_VERSION equals the current version
            // code. Otherwise result stays null and the short countdown applies.
            if(verCode.equals(oldCode)){
                skipTitle = getString(R.string.skip_tit);
                RetrofitManager.getInstance().getSplashScreen(new Subscriber<SplashScreenResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SplashScreenResult result) {
                        LoadingActivity.this.result = result;
                        if( LoadingActivity.this.result !=null && LoadingActivity.this.result.data!=null
                                && !LoadingActivity.this.result.data.isEmpty()){
                            updateSplashScreen();
                        }

                    }
                });
            }
            // The countdown starts here in every case, so the screen ends even if the splash
            // request fails or never answers.
            sendDelayMsg();

            if(!TextUtils.isEmpty(UserUtil.getToken()))NetUtil.actionTrack("openapp");

        }
    }

    /**
     * Returns true only when the archive parses, carries this app's package name and has a
     * signature set equal to the installed one. Set comparison ignores order and duplicates, and
     * any missing data or lookup failure gives false.
     */
    private boolean hasSameSignature(String apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk, PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) return false;
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
