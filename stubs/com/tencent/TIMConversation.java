// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** One login's conversation with a peer (a user id for C2C, a group id otherwise), holding its history. */
public class TIMConversation {
    private static long sSeq;

    final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> history = new ArrayList<>();
    private long unread;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager.send(this, msg, cb);
    }

    /** Up to count messages older than last (the newest when last is null), newest first; empty when no more. */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
        if (!TIMManager.isOnline(owner)) {
            TIMManager.post(() -> cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        // Only the history held in this process is paged; the real SDK can also fetch older
        // messages from the server.
        final List<TIMMessage> page = new ArrayList<>();
        for (int i = history.size() - 1; i >= 0 && page.size() < count; i--) {
            if (last == null || history.get(i).seq < last.seq) page.add(history.get(i));
        }
        TIMManager.post(() -> cb.onSuccess(page));
    }

    public void setReadMessage() {
        unread = 0;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    void add(TIMMessage msg, boolean incoming) {
        msg.seq = ++sSeq;
        history.add(msg);
        if (incoming) unread++;
    }
}
