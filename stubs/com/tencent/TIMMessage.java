// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    TIMConversation conversation;
    String sender;
    boolean self = true;
    long time = System.currentTimeMillis() / 1000;
    long seq;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    private TIMMessagePriority priority = TIMMessagePriority.Normal;

    public void addElement(TIMElem elem) {
        elems.add(elem);
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public long getElementCount() {
        return elems.size();
    }

    /** Set by sendMessage as soon as it is called; null before. */
    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    /** Seconds. */
    public long timestamp() {
        return time;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /**
     * Stored but never read here, so nothing is dropped; the real SDK may discard low-priority
     * group messages under load.
     */
    public void setPriority(TIMMessagePriority priority) {
        this.priority = priority;
    }

    public TIMUserProfile getSenderProfile() {
        return sender == null ? null : TIMManager.profile(sender);
    }

    /** Deletes it from the local history. */
    public boolean remove() {
        if (conversation != null) conversation.history.remove(this);
        status = TIMMessageStatus.HasDeleted;
        return true;
    }
}
