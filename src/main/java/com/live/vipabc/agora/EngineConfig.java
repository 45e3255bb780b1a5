/*
 * Plain holder for the current role, video profile, uid and channel. Its users write the fields
 * directly, and reset clears only the values that belong to one channel session.
 */
package com.live.vipabc.agora;

/**
 * Engine state; one object is shared by WorkerThread, VRtcEngineEventHandler and the live room.
 */
public class EngineConfig {

    /** 1 = broadcaster, 2 = audience. */
    public int mClientRole;
    public int mVideoProfile;
    public int mUid;
    public String mChannel;

    /**
     * Called after leaving a channel: the channel and the role are cleared, the uid stays.
     */
    public void reset() {
        mChannel = null;
        // 0 matches neither role value, so it marks that no role is set.
        mClientRole = 0;
    }
}
