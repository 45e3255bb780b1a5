/*
 * TextView that counts down a given number of milliseconds and shows the time left as hours,
 * minutes and seconds inside a formatted string. startCountDown builds the formatter, cancels any
 * running timer and starts a new one that ticks each second. Each tick stops the timer if the host
 * Activity is finishing, or else updates the text and calls fiveMinute when five minutes or less
 * remain. onFinish passes the end to the listener.
 */
package com.live.vipabc.widget.course;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.network.ApiException;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimeView extends TextView{

    CountDownTimer timer;
    TimeListener timeListener;
    SimpleDateFormat dateFormat;
    long time;

    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context,AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeView(Context context,AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public void startCountDown(long time, final TimeListener timeListener){
        dateFormat = new SimpleDateFormat("HH:mm:ss");
        // Formatting in GMT makes a duration read as a clock, for example 90000 ms shows 00:01:30;
        // a local offset would shift the hours.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        this.time = time;
        this.timeListener = timeListener;
        cancelTime();

        timer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long showTime) {
                // The cast requires an Activity context.
                if(getContext() == null || ((Activity)getContext()).isFinishing()){
                    timer.cancel();
                }

                else{
                    setText(String.format(ApiException.getString(R.string.course_live_pretime), dateFormat.format(showTime)));

                    // 5*1000*60 is 300000 ms, and the check holds on every tick from there down,
                    // so fiveMinute is called repeatedly, not once.
                    if(timeListener != null && showTime <= 5*1000*60){
                        timeListener.fiveMinute();
                    }
                }
            }

            @Override
            public void onFinish() {
                timer.cancel();
                if(timeListener != null){
                    timeListener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancelTime(){
        if(timer != null){
            timer.cancel();
        }
    }

    public interface TimeListener{
        void onFinish();
        void fiveMinute();
    }
}
