/*
 * Subscriber that shows a loading dialog for the life of a request. onStart posts a show message
 * to its ProgressDialogHandler, and onCompleted or onError posts a dismiss and drops the handler,
 * so each instance shows the dialog at most once. onNextListener and context are inherited fields
 * set by the constructors, and the optional error listener is told after a failure.
 */
package com.live.vipabc.network;

import android.content.Context;

public class ProgressSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {

    private SubscriberOnErrorListener onErrorListener;
    protected ProgressDialogHandler pdHandler;

    @Override
    public void onStart() {
        super.onStart();
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    public ProgressSubscriber(Context context, SubscriberOnNextListener<T> onNextListener) {
        this.onNextListener = onNextListener;
        this.context = context;
        // cancelable is false, so the handler registers no cancel listener and onCancelProgress is
        // not reached through the dialog.
        pdHandler = new ProgressDialogHandler(this, context, false);
    }

    public ProgressSubscriber(Context context, SubscriberOnNextListener<T> onNextListener, SubscriberOnErrorListener onErrorListener) {
        this.onNextListener = onNextListener;
        this.onErrorListener = onErrorListener;
        this.context = context;
        pdHandler = new ProgressDialogHandler(this, context, false);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        dismissProgressDialog();
        if (onErrorListener != null) {
            onErrorListener.onError();
        }
    }

    /**
     * 取消ProgressDialog的时候，取消对observable的订阅，同时也取消了http请求
     */
    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

    /**
     * 显示加载对话框
     */
    private void showProgressDialog() {
        if (pdHandler != null) {
            pdHandler.obtainMessage(ProgressDialogHandler.HANDLE_CODE_SHOW).sendToTarget();
        }
    }

    /**
     * 隐藏对话框
     */
    private void dismissProgressDialog() {
        if (pdHandler != null) {
            pdHandler.obtainMessage(ProgressDialogHandler.HANDLE_CODE_DISMISS).sendToTarget();
            // Nulling the handler turns later show or dismiss calls into no-ops, so a second
            // terminal event posts nothing.
            pdHandler = null;
        }
    }
}
