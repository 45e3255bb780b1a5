/*
 * A single Observable that receives new IM messages from the TIM SDK and passes each one to its
 * observers separately. getInstance creates the instance on first use, and creation registers it
 * with TIMManager. clear unregisters it and drops it, so the next getInstance registers a fresh
 * instance.
 */
package com.live.vipabc.module.message.event;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * IM 新消息的分发者：接收 SDK 的新消息，逐条通知观察者
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    private static MessageEvent sInstance;

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static synchronized MessageEvent getInstance() {
        if (sInstance == null) {
            sInstance = new MessageEvent();
        }
        return sInstance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            onNewMessage(msg);
        }
        return false;
    }

    /**
     * A null message asks observers only to refresh.
     */
    public void onNewMessage(TIMMessage msg) {
        // java.util.Observable notifies only after setChanged, so this call must come first for
        // every message, including a null one.
        setChanged();
        notifyObservers(msg);
    }

    /**
     * Called after IM logout: stops listening and drops all observers; the next getInstance
     * starts afresh.
     */
    public void clear() {
        TIMManager.getInstance().removeMessageListener(this);
        deleteObservers();
        sInstance = null;
    }
}
