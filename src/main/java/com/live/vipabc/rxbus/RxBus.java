/*
 * Single app-wide event bus. SerializedSubject lets post be called from any thread. Being a
 * PublishSubject, it delivers only events posted after a subscriber joins, and ofType passes each
 * subscriber only instances of the requested class or its subclasses.
 */
package com.live.vipabc.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 基于 RxJava 的事件总线：post 发出的事件按类型分发给 toObservable 的订阅者
 */
public class RxBus {

    private static final RxBus sInstance = new RxBus();

    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
