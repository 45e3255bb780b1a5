/*
 * An RxJava subscriber base that passes each emitted value to an optional SubscriberOnNextListener
 * and turns failures into toasts. onError sorts the throwable by type, checking connection
 * failures against current network availability. It shows ApiException text unless removeToast or
 * setNeedShowToast(false) turned that off. Subclasses still supply onCompleted.
 */
package com.live.vipabc.network;

import android.content.Context;
import android.text.TextUtils;

import com.live.vipabc.R;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.NetworkUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.utils.common.Constant;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 统一的处理错误的地方
 */

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    protected Context context;
    protected SubscriberOnNextListener<T> onNextListener;

    // 有些情況不需要弹toast，这个开关用来控制
    protected boolean isNeedShowToast=true;

    public BaseSubscriber() {
    }

    public void setNeedShowToast(boolean flag){
        this.isNeedShowToast=flag;
    }

    /**
     * Code 20001 logs the user out even when toasts are suppressed. Any throwable not matched
     * above falls to the last branch.
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.e("subscriber e = " + e.toString() + ", message = " + e.getMessage());
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            if (NetworkUtils.isNetworkAvailable()) {
                showUnknownError();
            } else {
                ToastUtils.toast(R.string.net_break);
            }
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.toast(R.string.net_timeout);
        } else if (e instanceof ApiException) {
            if (isNeedShowToast&&!TextUtils.isEmpty(e.getMessage())) {
                ToastUtils.toast(e.getMessage());
            }
            if (((ApiException) e).getErrorCode()== 20001){
                UserUtil.logout();
            }
        } else {
            showUnknownError();
        }
    }

    /**
     * Returns this for chaining where the subscriber is created. It silences only ApiException
     * toasts, not network or timeout ones.
     */
    public BaseSubscriber<T> removeToast(){
        setNeedShowToast(false);
        return this;
    }

    @Override
    public void onNext(T t) {
        if (onNextListener != null) {
            onNextListener.onNext(t);
        }
    }

    /**
     * Outside debug builds an unknown error shows nothing.
     */
    public void showUnknownError() {
        if (Constant.isDebug){
            ToastUtils.toast(R.string.error_code_unknown);
        }
    }

}
