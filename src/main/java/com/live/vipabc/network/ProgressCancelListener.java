/*
 * Callback that passes a progress dialog's cancellation to its owner.
 */
package com.live.vipabc.network;

public interface ProgressCancelListener {
    /**
     * 取消进度
     */
    void onCancelProgress();
}
