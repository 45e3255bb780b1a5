/*
 * Runs a dedicated Looper thread that owns the RTC engine and performs channel, configuration and
 * preview calls on it. A public operation called from any other thread is packed into a Message
 * for WorkerThreadHandler, which calls the same method again on this thread where the engine is
 * used. run() creates the handler and engine and only then sets mReady. Callers must start() the
 * thread and call waitForReady() before posting work, because mWorkerHandler does not exist until
 * run() creates it. mEngineConfig, mRtcEngine, mVideoEnhancer and hasSwitchCamera form the shared
 * state. exit() stops the looper and detaches the handler so that late messages are dropped.
 */
package com.live.vipabc.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.SurfaceView;

import com.live.vipabc.global.Global;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.common.Constant;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.RtcEngineEx;
import io.agora.rtc.video.VideoCanvas;
import io.agora.videoprp.AgoraYuvEnhancer;

import java.io.File;

public class WorkerThread extends Thread {

    /**
     * These codes tell WorkerThreadHandler.handleMessage which operation a posted message stands
     * for.
     */
    private static final int ACTION_WORKER_THREAD_QUIT = 0X1010;
    private static final int ACTION_WORKER_JOIN_CHANNEL = 0X2010;
    private static final int ACTION_WORKER_LEAVE_CHANNEL = 0X2011;
    private static final int ACTION_WORKER_CONFIG_ENGINE = 0X2012;
    private static final int ACTION_WORKER_PREVIEW = 0X2014;

    private final Context mContext;
    private final VRtcEngineEventHandler mEngineEventHandler;
    private EngineConfig mEngineConfig;

    private RtcEngine mRtcEngine;
    private WorkerThreadHandler mWorkerHandler;

    /**
     * Set true in run() only after the handler and engine exist, and reset by exit(); waitForReady
     * polls it.
     */
    private boolean mReady;
    /**
     * Created lazily only when the client role is 1 and AgoraConstant.PRP_ENABLED is set.
     */
    private AgoraYuvEnhancer mVideoEnhancer = null;

    /**
     * Lets leaveChannel switch the camera back, so the next session starts on the camera it began
     * with.
     */
    private boolean hasSwitchCamera = false; // 是否已切换摄像头

    /**
     * The uid is read from UserUtil here, but the engine itself is created later, inside run().
     */
    public WorkerThread(Context mContext) {
        this.mContext = mContext;
        mEngineConfig = new EngineConfig();
        mEngineConfig.mUid = UserUtil.getId();
        mEngineEventHandler = new VRtcEngineEventHandler(mContext, mEngineConfig);
    }

    /**
     * Polls every 20 ms and keeps looping after an interrupt, so it returns only once mReady
     * becomes true.
     */
    public final void waitForReady() {
        while (!mReady) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LogUtils.d("wait for " + WorkerThread.class.getSimpleName());
        }
    }

    @Override
    public void run() {
        LogUtils.d("start to run");
        // prepare() must come before the handler is built so that WorkerThreadHandler binds to
        // this thread's queue; loop() then blocks until exit() quits it.
        Looper.prepare();
        mWorkerHandler = new WorkerThreadHandler(this);
        ensureRtcEngineReadyLock();
        // Set after the engine is created, so a caller released by waitForReady finds both
        // mWorkerHandler and mRtcEngine in place.
        mReady = true;
        Looper.loop();
    }

    /**
     * Repeated calls do nothing while an enhancer exists; a new one takes the current static
     * lightness and smoothness defaults.
     */
    public final void enablePreProcessor() {
        if (mEngineConfig.mClientRole == 1 && AgoraConstant.PRP_ENABLED && this.mVideoEnhancer == null) {
            this.mVideoEnhancer = new AgoraYuvEnhancer(mContext);
            this.mVideoEnhancer.SetLighteningFactor(AgoraConstant.PRP_DEFAULT_LIGHTNESS);
            this.mVideoEnhancer.SetSmoothnessFactor(AgoraConstant.PRP_DEFAULT_SMOOTHNESS);
            this.mVideoEnhancer.StartPreProcess();
        }
    }

    /**
     * The values go into the static AgoraConstant defaults even when no enhancer is created, so a
     * later enablePreProcessor picks them up. For role 1, StartPreProcess is called on every
     * invocation.
     */
    public final void setPreParameters(float lightness, int smoothness) {
        if (mEngineConfig.mClientRole == 1 && AgoraConstant.PRP_ENABLED) {
            if (this.mVideoEnhancer == null) {
                this.mVideoEnhancer = new AgoraYuvEnhancer(this.mContext);
            }
            this.mVideoEnhancer.StartPreProcess();
        }

        AgoraConstant.PRP_DEFAULT_LIGHTNESS = lightness;
        AgoraConstant.PRP_DEFAULT_SMOOTHNESS = smoothness;
        if (this.mVideoEnhancer != null) {
            this.mVideoEnhancer.SetLighteningFactor(AgoraConstant.PRP_DEFAULT_LIGHTNESS);
            this.mVideoEnhancer.SetSmoothnessFactor(AgoraConstant.PRP_DEFAULT_SMOOTHNESS);
        }

    }

    /**
     * Stops processing and drops the reference, so the next enable builds a fresh enhancer.
     */
    public final void disablePreProcessor() {
        if (this.mVideoEnhancer != null) {
            this.mVideoEnhancer.StopPreProcess();
            this.mVideoEnhancer = null;
        }
    }


    /**
     * Off the worker thread, token and channel travel as a String[] and the uid as arg1, unpacked
     * in the same order by handleMessage. mChannel is recorded whatever the join result is.
     */
    public final void joinChannel(final String token, final String channel, int optionalUid) {
        // put a thread message to the tail of the message queue, the thread message will be executed
        // by the worker thread later.
        if (Thread.currentThread() != this) {
            LogUtils.e("joinChannel() - worker thread asynchronously " + channel + " " + optionalUid);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_JOIN_CHANNEL;
            envelop.obj = new String[]{token, channel};
            envelop.arg1 = optionalUid;
            this.mWorkerHandler.sendMessage(envelop);
            return;
        }
        int result = this.mRtcEngine.joinChannel(token, channel, "VLiveshow", optionalUid);
        LogUtils.e("joinChannel  result = " +  result);
        this.mEngineConfig.mChannel = channel;
    }

    /**
     * Runs on the caller's thread without posting. Each call flips the flag, so two switches
     * return it to false.
     */
    public final void switchCamera() {
        getRtcEngine().switchCamera();
        hasSwitchCamera = !hasSwitchCamera;
    }

    public final void leaveChannel(String channel) {

        if (Thread.currentThread() != this) {
            LogUtils.e("leaveChannel() - worker thread asynchronously " + channel);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_LEAVE_CHANNEL;
            envelop.obj = channel;
            this.mWorkerHandler.sendMessage(envelop);
            return;
        }
        // Undoes an odd number of switches before leaving, and clears the flag.
        if (hasSwitchCamera) {
            mRtcEngine.switchCamera();
            hasSwitchCamera = false;
        }
        if (this.mRtcEngine != null) {
            this.mRtcEngine.leaveChannel();
        }
        // The role is read before reset() so that the log line can still show it.
        int role = this.mEngineConfig.mClientRole;
        this.mEngineConfig.reset();
        LogUtils.d("leaveChannel " + channel + " " + role);
    }

    public final EngineConfig getEngineConfig() {
        return mEngineConfig;
    }


    /**
     * The ints travel boxed in an Object[] and are unboxed in handleMessage. The engine is ensured
     * first, so this also works if it has not been created yet.
     */
    public final void configEngine(int cRole, int vProfile) {
        if (Thread.currentThread() != this) {
            LogUtils.e("configEngine() - worker thread asynchronously " + cRole + " " + vProfile);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_CONFIG_ENGINE;
            envelop.obj = new Object[]{cRole, vProfile};
            this.mWorkerHandler.sendMessage(envelop);
            return;
        }
        ensureRtcEngineReadyLock();
        this.mEngineConfig.mClientRole = cRole;
        this.mEngineConfig.mVideoProfile = vProfile;
        this.mRtcEngine.setVideoProfile(this.mEngineConfig.mVideoProfile, true);
        this.mRtcEngine.setClientRole(cRole, null);
        this.mRtcEngine.enableDualStreamMode(true);
        this.mRtcEngine.setVideoQualityParameters(false);
        this.mRtcEngine.muteAllRemoteVideoStreams(false);
        LogUtils.d("configEngine " + cRole + " " + this.mEngineConfig.mVideoProfile);
    }



    /**
     * Off the worker thread, all four arguments are packed into an Object[]; the callback handler
     * may be null.
     */
    public final void preview(boolean start, SurfaceView view, int uid, final Handler handler) {
        if (Thread.currentThread() != this) {
            LogUtils.e("preview() - worker thread asynchronously  " + Thread.currentThread().getId() + Thread.currentThread().getName()
                    + start + " " + view + " " + (uid & 0xFFFFFFFFL));
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_PREVIEW;
            envelop.obj = new Object[]{start, view, uid, handler};
            this.mWorkerHandler.sendMessage(envelop);
            return;
        }
        if (start) {
            this.enablePreProcessor();
            this.mRtcEngine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            // Preview starts only after the enhancer is set up and the local canvas is bound.
            this.mRtcEngine.startPreview();
            // 开启视频预旋转
            this.mRtcEngine.setParameters("{\"che.video.enablePreRotation\":true}");
        } else {
            // The stop path binds the canvas too before stopping the preview, then releases the
            // enhancer.
            this.mRtcEngine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            this.mRtcEngine.stopPreview();
            this.disablePreProcessor();
        }
        // The caller's handler receives a message with what = 1 about 200 ms after the preview has
        // started or stopped.
        if (handler != null) {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessageDelayed(msg, 200);
        }
    }

    /**
     * Same as the four-argument form with no completion callback.
     */
    public final void preview(boolean start, SurfaceView view, int uid) {
        preview(start, view, uid, null);
    }

    /**
     * Returns the Settings.Secure.ANDROID_ID value for this device and user.
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }



    /**
     * Creates the engine only on the first call and returns the existing one afterwards; it is
     * called from run() and configEngine, both on this thread.
     */
    private RtcEngine ensureRtcEngineReadyLock() {

        if (this.mRtcEngine == null) {
            this.mRtcEngine = RtcEngineEx.create(this.mContext, Constant.VENDORKEY, mEngineEventHandler.mRtcEventHandler);
            this.mRtcEngine.setChannelProfile(1);

            // H.264 settings are applied only when the global configuration has been loaded.
            if (Global.sConfigContent != null) {
                this.enableH264Profile(Global.sConfigContent.enableH264Profile);
            }
            mRtcEngine.setParameters("{\"che.video.enablePreRotation\":true}");
            this.mRtcEngine.enableVideo();
            File file = AppContextUtil.getInstance().getExternalFilesDir("/log");
            // The log directory is created on first use; the engine writes agora-rtc.log inside
            // it.
            if (!file.exists()) {
                file.mkdirs();
            }
            mRtcEngine.setLogFile(file.getAbsolutePath()
                    + "/agora-rtc.log");

        }
        return this.mRtcEngine;
    }

    public VRtcEngineEventHandler getEventHandler() {
        return mEngineEventHandler;
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public final void exit() {
        if (Thread.currentThread() != this) {
            LogUtils.e("exit() - exit app thread asynchronously");
            // From another thread this only posts the quit request and returns before the looper
            // has stopped.
            mWorkerHandler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }

        mReady = false;

        mVideoEnhancer = null;

        LogUtils.d("exit() > start");
        // quit() ends loop() without handling messages still queued. release() then detaches the
        // handler, so any message delivered later is dropped.
        Looper.myLooper().quit();
        mWorkerHandler.release();

        LogUtils.d("exit() > end");
    }

    /**
     * A static nested class holding an explicit reference, which release() can clear.
     */
    private static final class WorkerThreadHandler extends Handler {

        private WorkerThread mWorkerThread;

        WorkerThreadHandler(WorkerThread thread) {
            this.mWorkerThread = thread;
        }

        public void release() {
            this.mWorkerThread = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // After release, a message is only logged and then ignored.
            if (this.mWorkerThread == null) {
                LogUtils.d("handler is already released! " + msg.what);
                return;
            }

            switch (msg.what) {
                case ACTION_WORKER_THREAD_QUIT:// 结束
                    mWorkerThread.exit();
                    break;
                case ACTION_WORKER_JOIN_CHANNEL: {// 加入房间
                    String[] data = (String[]) msg.obj;
                    this.mWorkerThread.joinChannel(data[0], data[1], msg.arg1);
                    break;
                }
                case ACTION_WORKER_LEAVE_CHANNEL: {// 离开房间
                    String channel = (String) msg.obj;
                    this.mWorkerThread.leaveChannel(channel);
                    break;
                }
                case ACTION_WORKER_CONFIG_ENGINE: {// 配置引擎
                    Object[] data = (Object[]) msg.obj;
                    this.mWorkerThread.configEngine((Integer) data[0], (Integer) data[1]);
                    break;
                }
                case ACTION_WORKER_PREVIEW: {// 预览
                    Object[] data = (Object[]) msg.obj;
                    // The fourth element is cast only when it is non-null; a null callback passes
                    // through as null.
                    this.mWorkerThread.preview((boolean) data[0], (SurfaceView) data[1], (int) data[2], data[3] == null ? null : (Handler)data[3]);
                    break;
                }
            }

        }
    }

    /**
     * When the flag is false, nothing is set and the engine keeps its own default.
     */
    private void enableH264Profile(boolean enable) {
        if (enable) {
            mRtcEngine.setParameters("{\"che.video.h264_profile\":66}");
        }
    }
}
