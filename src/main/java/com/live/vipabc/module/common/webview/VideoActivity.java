/*
 * Plays a single video full screen from a URL in the intent extras, in one of two modes chosen by
 * the createlive extra. In normal mode a MediaController is attached and back works. Touching the
 * video toggles the app bar, a shown bar hides itself after three seconds, and the video rewinds
 * at the end. In create-live mode there are no controls and back does nothing; completion records
 * a per-user flag, posts ClickLiveMvEvent, opens the user's own live room as client role 1 and
 * finishes. onPause saves the position and stops, onResume reopens and seeks back, and errors show
 * a toast and close the screen.
 */
package com.live.vipabc.module.common.webview;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.module.common.VLiveProgressDialog;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.ClickLiveMvEvent;
import com.live.vipabc.utils.ACache;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.ToastUtils;

/**
 * VideoView implement
 * mUrl : address of the video
 * isFromCreateLive ：played before entering the own live room; no controls, opens the live room when finished
 */
public class VideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnTouchListener {
    private static final String URL_VIDEO = "url_video";
    @BindView(R.id.video_view)
    VideoView videoView;

    private String mUrl;
    private MediaController mediaController;

    boolean isFromCreateLive;
    @BindView(R.id.appbar)
    RelativeLayout mAppbar;
    /**
     * Posts dismissRunnable; its callbacks are removed in onPause and the handler is set to null
     * in onDestroy.
     */
    private Handler dismissHandler = new Handler();
    private Runnable dismissRunnable;
    /**
     * -1 means there is no position to restore; onPause sets it, and onResume consumes it and
     * resets it.
     */
    private int intPositionWhenPause = -1;

    /**
     * Called once from afterCreated. Listeners are set before the URI so preparation and error
     * callbacks reach this activity, and VLiveProgressDialog set up here is dismissed in
     * onPrepared, onError or onDestroy.
     */
    private void initVideoView() {
        VLiveProgressDialog.initDialog(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnTouchListener(this);
        videoView.setKeepScreenOn(true);
        videoView.setVideoURI(Uri.parse(mUrl));
        videoView.requestFocus();
        //no playback controls for the video played before going live
        if (!isFromCreateLive) {
            mediaController = new MediaController(this);
            // 与VideoView建立关联
            videoView.setMediaController(mediaController);
        }
        videoView.start();
        // Assigned after the touch listener is set, but within the same main-thread call, so
        // onTouch cannot run before it exists.
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAppbar.getVisibility() == View.VISIBLE) {
                    mAppbar.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * In create-live mode the back key is ignored.
     */
    @Override
    public void onBackPressed() {
        //had no title bar
        if (!isFromCreateLive) {
            super.onBackPressed();
        }
    }

    /**
     * The saved position is applied in onRestoreInstanceState on a recreated instance whose
     * intPositionWhenPause is still -1, so onResume does not override it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("currentPosition", videoView.getCurrentPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        videoView.seekTo(savedInstanceState.getInt("currentPosition"));
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * called when playback completes
     * 如果是创建直播则直接进入直播  否则回放
     *
     * @param mp onCompletion
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (isFromCreateLive) {
            // The cache key is the user id followed by hasShowMv, and the stored value is 1.
            ACache.getInstance().put(UserUtil.getId() + "hasShowMv", "1");
            RxBus.getDefault().post(new ClickLiveMvEvent());
            Bundle bundle = new Bundle();
            bundle.putInt("client_role", 1);
            bundle.putString("host_id", String.valueOf(UserUtil.getId()));
            LiveRoomActivity.start(this, bundle, null);
            finish();
        } else {
            // Normal mode rewinds to the start instead of closing.
            videoView.seekTo(0);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        VLiveProgressDialog.dismiss();
        ToastUtils.toast(getString(R.string.video_failed));
        finish();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        VLiveProgressDialog.dismiss();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtils.d("video clicked");
        //had no title bar
        if (!isFromCreateLive) {
            // Hiding cancels any pending auto-hide and showing schedules one 3000 ms later, so at
            // most one hide is pending.
            if (mAppbar != null && mAppbar.getVisibility() == View.VISIBLE) {
                mAppbar.setVisibility(View.GONE);
                dismissHandler.removeCallbacks(dismissRunnable);
            } else {
                mAppbar.setVisibility(View.VISIBLE);
                dismissHandler.postDelayed(dismissRunnable, 3000);
            }
        }
        // Returns false so the touch still reaches VideoView and its MediaController.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        videoView.setFocusable(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is read before stopPlayback releases the player.
        intPositionWhenPause = videoView.getCurrentPosition();
        videoView.stopPlayback();
        dismissHandler.removeCallbacks(dismissRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume() reopens the stream after stopPlayback, and VideoView holds an early seekTo
        // until the video is prepared.
        videoView.resume();
        if (intPositionWhenPause >= 0) {
            videoView.seekTo(intPositionWhenPause);
            intPositionWhenPause = -1;
        }
        // stopPlayback in onPause cleared the play state, so ask for playback again.
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Closes the progress dialog in case the screen ends before the video is prepared.
        VLiveProgressDialog.dismiss();
        if (videoView != null) {
            videoView = null;
        }
        dismissHandler = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Expects non-null extras, which both start methods always supply. A missing createlive
        // flag reads false, giving normal mode.
        mUrl = extras.getString(URL_VIDEO);
        isFromCreateLive = extras.getBoolean("createlive");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initVideoView();
    }

    /**
     * Opens normal mode; bundle is passed as activity options, not as extras.
     */
    public static void start(Activity activity, String mUrl, Bundle bundle) {
        Bundle extras = new Bundle();
        extras.putString(URL_VIDEO, mUrl);
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtras(extras);
        ActivityCompat.startActivity(activity, intent, bundle);
    }

    /**
     * Opens create-live mode with no activity options.
     */
    public static void start(Activity activity, String mUrl) {
        Bundle extras = new Bundle();
        extras.putString(URL_VIDEO, mUrl);
        extras.putBoolean("createlive", true);
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtras(extras);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * Reached through the binder's debounced listener on iv_back.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
