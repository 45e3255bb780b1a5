/*
 * Holds room configuration, chiefly numeric broadcast, video and keep-alive settings plus an
 * announcement list, inside a nested holder reached through the config field. All fields are
 * public and there is no logic; an absent number stays 0 and an absent config stays null.
 */
package com.live.vipabc.entity;

import java.util.ArrayList;
import java.util.HashMap;

/** 直播间房间配置, 主要用户各项配置信息及Agora的配置信息 */
public class LiveConfig {
    public LiveConfigContent config;

    public static class LiveConfigContent {
        public boolean enableH264Profile;
        public int broadcastResolutionLandscape;
        public int broadcastResolutionPortrait;
        public int broadcastProfile;
        public int maxLiveApplication;
        public int maxLiveApplicationReturn;
        public int maxLiveChannel;
        public int liveMaxOnlineAvator;
        public int liveVideoResolution;
        public int liveVideosmoothness;
        public int liveVideoLighteningFactor;
        public int mainAgoraRtcVideoStream;
        public int subAgoraRtcVideoStream;
        public int robotOnline;
        public int refreshTime;
        public float rmbToDiamondRate;
        public int keepAliveInterval;
        public int keepAliveTimeout;
        public ArrayList<HashMap<String, String>> liveAnnouncement;
    }
}
