/*
 * Listener contract that keeps app screens apart from the engine's own handler class: the handler
 * forwards each engine event to an implementation of these methods. Every implementer must provide
 * all of them, even as empty bodies. The stats objects are the engine SDK's own types.
 */
package com.live.vipabc.agora;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Engine callbacks as VRtcEngineEventHandler hands them on. They may arrive on any thread.
 */
public interface IEventHandler {

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onUserMuteAudio(int uid, boolean muted);

    void onFirstLocalVideoFrame(int width, int height, int elapsed);

    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onCameraReady();

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    /**
     * txQuality and rxQuality are the engine's quality ratings for sending and receiving, reported
     * for the user given by uid.
     */
    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onConnectionInterrupted();

    void onVideoStopped();

    void onConnectionLost();

    void onError(int err);

    void onRequestChannelKey();
}
