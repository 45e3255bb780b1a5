// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

/** Kept in memory by TIMManager (set with TIMManager.setProfile); nick and face are "" until set. */
public class TIMUserProfile {
    private final String identifier;
    private final String nickName;
    private final String faceUrl;

    TIMUserProfile(String identifier, String nickName, String faceUrl) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /**
     * Always empty here; the real SDK returns the user's friend remark.
     */
    public String getRemark() {
        return "";
    }
}
