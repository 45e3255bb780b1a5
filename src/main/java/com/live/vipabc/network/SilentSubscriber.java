/*
 * Subscriber with no progress dialog. It only stores the onNextListener and does nothing on
 * completion.
 */
package com.live.vipabc.network;

public class SilentSubscriber<T> extends BaseSubscriber<T> {
    public SilentSubscriber(SubscriberOnNextListener<T> onNextListener) {
        this.onNextListener = onNextListener;
    }

    @Override
    public void onCompleted() {

    }
}
