// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager sInstance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return sInstance;
    }

    /** One profile per id, in order (see TIMManager.setProfile). */
    public void getUsersProfile(List<String> ids, final TIMValueCallBack<List<TIMUserProfile>> cb) {
        if (TIMManager.getInstance().identifier == null) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        final List<TIMUserProfile> list = new ArrayList<>();
        for (String id : ids) list.add(TIMManager.profile(id));
        TIMManager.post(() -> cb.onSuccess(list));
    }
}
