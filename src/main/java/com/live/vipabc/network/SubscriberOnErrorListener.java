/*
 * Called with no arguments after a ProgressSubscriber request fails.
 */
package com.live.vipabc.network;

public interface SubscriberOnErrorListener {
    void onError();
}
