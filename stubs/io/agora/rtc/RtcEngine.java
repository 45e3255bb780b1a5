// Stand-in for the Agora RTC SDK engine (io.agora.rtc.RtcEngine), which no registry serves.
// It moves no audio or video: every call succeeds and returns 0. Who broadcasts in a channel is
// kept in this process; the room's other side (the backend stand-in, or a test) names it with
// addBroadcaster/removeBroadcaster, since the app itself never tells the engine the host's uid.
// joinChannel reports onJoinChannelSuccess, then each broadcaster of the channel as joined with its
// first video decoded; leaveChannel reports onLeaveChannel. Callbacks run on the caller's thread.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RtcEngine {

    /** Remote broadcasters per channel name. Guarded by sJoined. */
    private static final Map<String, Set<Integer>> sBroadcasters = new HashMap<>();
    /** Engines that are in a channel. */
    private static final List<RtcEngine> sJoined = new ArrayList<>();

    private final IRtcEngineEventHandler mHandler;
    private String mChannel;
    private int mUid;

    RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    /** The view stays blank. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** A remote user starts broadcasting in the channel; engines already in it see it join. */
    public static void addBroadcaster(String channel, int uid) {
        for (RtcEngine engine : changeBroadcasters(channel, uid, true)) {
            engine.reportBroadcaster(uid);
        }
    }

    /** A remote broadcaster leaves (reason 0) or drops (reason 1). */
    public static void removeBroadcaster(String channel, int uid, int reason) {
        for (RtcEngine engine : changeBroadcasters(channel, uid, false)) {
            engine.mHandler.onUserOffline(uid, reason);
        }
    }

    /** Returns the engines in the channel to tell, none if nothing changed. */
    private static List<RtcEngine> changeBroadcasters(String channel, int uid, boolean add) {
        List<RtcEngine> engines = new ArrayList<>();
        synchronized (sJoined) {
            Set<Integer> uids = sBroadcasters.get(channel);
            if (uids == null) {
                uids = new HashSet<>();
                sBroadcasters.put(channel, uids);
            }
            if (add ? uids.add(uid) : uids.remove(uid)) {
                for (RtcEngine engine : sJoined) {
                    if (channel.equals(engine.mChannel)) {
                        engines.add(engine);
                    }
                }
            }
        }
        return engines;
    }

    /**
     * channelKey is ignored here, while Agora's engine reports an invalid key through onError
     * instead of joining.
     */
    public int joinChannel(String channelKey, String channelName, String optionalInfo, int optionalUid) {
        List<Integer> uids = new ArrayList<>();
        synchronized (sJoined) {
            mChannel = channelName;
            mUid = optionalUid;
            if (!sJoined.contains(this)) {
                sJoined.add(this);
            }
            if (sBroadcasters.containsKey(channelName)) {
                uids.addAll(sBroadcasters.get(channelName));
            }
        }
        // Reports optionalUid as given, even 0, whereas Agora's SDK assigns a uid when 0 is passed
        // and reports that one; elapsed is always 0 here.
        mHandler.onJoinChannelSuccess(channelName, optionalUid, 0);
        for (int uid : uids) {
            reportBroadcaster(uid);
        }
        return 0;
    }

    /** Reports onLeaveChannel only when the engine was in a channel. */
    public int leaveChannel() {
        boolean wasIn;
        synchronized (sJoined) {
            wasIn = sJoined.remove(this);
            mChannel = null;
        }
        if (wasIn) {
            // Gets empty stats, where Agora's onLeaveChannel passes the figures of the call just
            // left.
            mHandler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        return 0;
    }

    private void reportBroadcaster(int uid) {
        if (uid != mUid) {
            mHandler.onUserJoined(uid, 0);
            mHandler.onFirstRemoteVideoDecoded(uid, 0, 0, 0);
        }
    }

    public int renewChannelKey(String channelKey) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role, String permissionKey) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int setVideoQualityParameters(boolean preferFrameRateOverImageQuality) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }
}
