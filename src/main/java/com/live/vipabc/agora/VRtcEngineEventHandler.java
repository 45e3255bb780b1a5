/*
 * Fans out callbacks from the RTC engine to any number of registered IEventHandler listeners. The
 * anonymous IRtcEngineEventHandler in mRtcEventHandler is the object handed to the engine when
 * WorkerThread creates it. Listeners are added and removed through addEventHandler and
 * removeEventHandler. Join success, errors, leaving, a user going offline, the first remote video
 * frame, the first remote frame decoded and channel key requests are forwarded to every listener.
 * The other callbacks are only logged or passed to the base class.
 */
package com.live.vipabc.agora;

import android.content.Context;

import com.live.vipabc.utils.LogUtils;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class VRtcEngineEventHandler {

    private final Context mContext;
    private final EngineConfig mConfig;

    /**
     * Used as a concurrent set: only the keys matter and the value is always 0, so registering the
     * same handler twice leaves one entry. Iterating the key set while another thread adds or
     * removes a handler does not throw ConcurrentModificationException.
     */
    private final ConcurrentHashMap<IEventHandler, Integer> mEventHandlerList = new ConcurrentHashMap<>();

    public VRtcEngineEventHandler(Context mContext, EngineConfig mConfig) {
        this.mContext = mContext;
        this.mConfig = mConfig;
    }

    /**
     * A handler that is already registered is simply overwritten, so it is still notified once per
     * callback.
     */
    public void addEventHandler(IEventHandler handler) {
        this.mEventHandlerList.put(handler, 0);
    }

    /**
     * Removing a handler that was never added does nothing.
     */
    public void removeEventHandler(IEventHandler handler) {
        this.mEventHandlerList.remove(handler);
    }

    /**
     * Passed to RtcEngineEx.create in WorkerThread.ensureRtcEngineReadyLock, so listeners run on
     * whichever thread the engine calls back on.
     */
    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {



        /**
         * 加入频道时的回调，表示用户加入频道成功
         *
         * @param channel 频道名称
         * @param uid     用户id
         * @param elapsed sdk的耗时(单位ms)
         */
        @Override
        public void onJoinChannelSuccess(final String channel, int uid, int elapsed) {
            // The masked value prints the uid as unsigned, for example -1 appears as 4294967295.
            LogUtils.d("onJoinChannelSuccess " + channel + " " + uid + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
            // Listeners are visited in the map's iteration order, not in registration order. If
            // one listener throws, the remaining ones are not called for this event.
            Iterator it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                IEventHandler handler = (IEventHandler) it.next();
                handler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }


        /**
         * 重新加入频道成功的回调
         *
         * @param channel 频道名称
         * @param uid     用户id
         * @param elapsed sdk的耗时(单位ms)
         */
        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            // Rejoin is only logged; listeners get no separate notice of it.
            LogUtils.d("onRejoinChannelSuccess " + channel + " " + uid + " " + elapsed);
        }

        @Override
        public void onError(final int err) {
            // Logged at error level before the code is forwarded unchanged to each listener.
            LogUtils.e("RTCEngine onError() received: " + err);
            Iterator it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                IEventHandler handler = (IEventHandler) it.next();
                handler.onError(err);
            }
        }

        // Only defers to the base class; nothing reaches the registered listeners.
        @Override
        public void onApiCallExecuted(String api, int error) {
            super.onApiCallExecuted(api, error);
        }

        /**
         * 打开摄像机的回调
         */
        @Override
        public void onCameraReady() {
            super.onCameraReady();
        }


        /**
         * 当本地视频停止时触发此调用。 .
         */
        @Override
        public void onVideoStopped() {
            super.onVideoStopped();
        }

        /**
         * 音频质量报告的回调
         */
        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {

            super.onAudioQuality(uid, quality, delay, lost);
        }

        /**
         * 警告反馈的回调
         */

        @Override
        public void onWarning(int warn) {
            super.onWarning(warn);
            // Warnings are logged but not forwarded to listeners.
            LogUtils.e("RTCEngine onWarning() received: " + warn);
        }

        /**
         * 离开频道的回调，通知所有已注册的处理器
         */
        @Override
        public void onLeaveChannel(RtcStats stats) {
            // The stats object is passed on as received, with no logging here.
            Iterator it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                IEventHandler handler = (IEventHandler) it.next();
                handler.onLeaveChannel(stats);
            }
        }

        @Override
        public void	onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
        }

        /**
         * 音频反馈的回调 ，音量的大小提示。
         *
         * @param speakers      The information of the users: User ID and volume.
         * @param totalVolume   Integer: Volume.
         */
        @Override
        public 	void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
        }

        /**
         *
         * @param uid       the user id.
         * @param txQuality the uplink network quality.
         * @param rxQuality the downlink network quality.
         */
        @Override
        public void	onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
        }

        /**
         * 最后一公里网络质量的回调
         * @param quality the network quality.
         */
        @Override
        public void onLastmileQuality(int quality) {
            // Last-mile quality is only logged and never forwarded.
            LogUtils.d("onLastmileQuality " + quality);
        }


        /**
         * 用户加入频道时的回调
         * @param uid       用户id
         * @param elapsed   sdk的耗时(单位ms)
         */

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
        }

        /**
         * 用户离开频道时的回调
         * @param uid       用户id
         * @param reason    离开原因
         */
        @Override
        public void onUserOffline(int uid, int reason) {
            // Departures are forwarded while onUserJoined is not, so listeners hear about remote
            // users leaving but not about them joining.
            Iterator it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                IEventHandler handler = (IEventHandler) it.next();
                handler.onUserOffline(uid, reason);
            }
        }


        /**
         * 特定用户静音了自己声音的回调
         * @param uid 被mute的用户id
         * @param muted 是否被mute
         */
        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
        }

        /**
         * 特定用户停止发送自己视频的回调
         * @param uid 被mute的用户id
         * @param muted 是否被mute
         */

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            super.onUserMuteVideo(uid, muted);
        }


        /**
         * 远端用户启用或关闭视频的回调
          * @param uid The user id.
         * @param enable Whether the remote user enabled video.
         */
        @Override
        public void onUserEnableVideo(int uid, boolean enable) {
            super.onUserEnableVideo(uid, enable);
        }

        /**
         * 远程视频流的统计数据
         * @param stats stats of video
         */
        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            super.onRemoteVideoStats(stats);
        }

        /**
         * 本地视频流的统计数据
         * @param stats localVideoStats
         */
        @Override
        public void	onLocalVideoStats(LocalVideoStats stats) {
            super.onLocalVideoStats(stats);
        }

        /**
         * 第一帧视频渲染回调
         * @param uid       用户id
         * @param width     视频的宽度
         * @param height    视频的高度
         * @param elapsed   sdk的耗时(单位ms)
         */
        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            // Listeners are notified before the log line is written.
            Iterator it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                IEventHandler handler = (IEventHandler) it.next();
                handler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            }
            LogUtils.d("onFirstRemoteVideoFrame  " + width + " " + height + " " + elapsed);
        }


        /**
         * 本地第一帧视频渲染回调
         * @param width     视频的宽度
         * @param height    视频的高度
         * @param elapsed   sdk的耗时(单位ms)
         */
        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            // The local first frame is only logged.
            LogUtils.d("onFirstLocalVideoFrame  " + width + " " + height + " " + elapsed);
        }

        @Override
        public void	onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            // Forwarded the same way as onFirstRemoteVideoFrame, with no log line.
            Iterator it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                IEventHandler handler = (IEventHandler) it.next();
                handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        /**
         * 与服务器连接断开的回调
         */
        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
        }


        @Override
        public void onConnectionInterrupted() {
            super.onConnectionInterrupted();
        }

        @Override
        public void onRefreshRecordingServiceStatus(int status) {
            super.onRefreshRecordingServiceStatus(status);
        }

        @Override
        public void onRequestChannelKey() {
            // The base implementation runs first, then each listener is asked for a new key, then
            // the event is logged.
            super.onRequestChannelKey();
            Iterator it = mEventHandlerList.keySet().iterator();
            while (it.hasNext()) {
                IEventHandler handler = (IEventHandler) it.next();
                handler.onRequestChannelKey();
            }
            LogUtils.e("onRequestChannelKey()==============");
        }
    };


}
