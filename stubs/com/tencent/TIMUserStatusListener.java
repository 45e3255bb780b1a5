// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

public interface TIMUserStatusListener {
    /** Another login of the same identifier (or TIMManager.forceOffline) pushed this one out. */
    void onForceOffline();

    /**
     * Never called in this stub; the real SDK calls it when the userSig expires.
     */
    void onUserSigExpired();
}
