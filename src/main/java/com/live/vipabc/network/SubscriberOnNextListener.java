/*
 * Callback that receives each result, as NetReceiver uses it to get the profile.
 */
package com.live.vipabc.network;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
