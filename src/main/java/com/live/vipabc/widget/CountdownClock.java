/*
 * Adapts the countdown from CountDownTimerUtil into calls on a listener given at construction:
 * each tick passes the remaining milliseconds on, and the end calls onFinish.
 */
package com.live.vipabc.widget;

import android.content.Context;

import com.live.vipabc.utils.CountDownTimerUtil;

/**
 * Countdown that reports each tick and the end to a listener; start() and cancel() come from
 * CountDownTimerUtil.
 */
public class CountdownClock extends CountDownTimerUtil {
    /**
     * Never checked for null: both callbacks call it directly, so a listener is required.
     */
    private OnClockListener mListener;

    public CountdownClock(Context context, long millisInFuture, long countDownInterval, OnClockListener listener) {
        super(millisInFuture, countDownInterval);
        mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mListener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        mListener.onFinish();
    }

    public interface OnClockListener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }
}
