// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

/** Membership decides who receives a group's messages; anyone logged in may send to a group. */
public class TIMGroupManager {
    private static final TIMGroupManager sInstance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return sInstance;
    }

    public void applyJoinGroup(String groupId, String reason, final TIMCallBack cb) {
        String me = TIMManager.getInstance().identifier;
        if (me == null) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        // Any group id is joined at once and reason is ignored; the real server rejects unknown
        // groups and may need approval.
        TIMManager.members(groupId).add(me);
        TIMManager.post(cb::onSuccess);
    }

    public void quitGroup(String groupId, final TIMCallBack cb) {
        if (TIMManager.members(groupId).remove(TIMManager.getInstance().identifier)) {
            TIMManager.post(cb::onSuccess);
        } else {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_NOT_MEMBER, "not a group member"));
        }
    }
}
