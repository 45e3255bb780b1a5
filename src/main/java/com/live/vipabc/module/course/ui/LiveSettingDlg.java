/*
 * Shows a modal dialog for a scheduled lesson with its cover, title, time range and a countdown to
 * the start, and gates the start button on that countdown. show builds a new Dialog on each call
 * and keeps it in the static field, so dismiss closes only the latest one. The start button runs
 * the caller's listener, while the cancel button stops the clock and closes the dialog.
 */
package com.live.vipabc.module.course.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.entity.TimingLesson;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.TimeUtils;
import com.live.vipabc.widget.CountdownClock;

public class LiveSettingDlg {

    private static Dialog dialog;

    public static void show(Context mContext, TimingLesson timingLesson, View.OnClickListener listener) {
        dialog = new Dialog(mContext, R.style.msg_dialog);
        View view = View.inflate(mContext,R.layout.dialog_livesetting,null);

        ImageView mCover = (ImageView) view.findViewById(R.id.img);
        final TextView mTitle = (TextView) view.findViewById(R.id.title);
        TextView mTimePeriod = (TextView) view.findViewById(R.id.time_period);
        final TextView mCountdown = (TextView) view.findViewById(R.id.countdown);
        final TextView mTimeDesc = (TextView) view.findViewById(R.id.time_desc);
        final TextView mStart = (TextView) view.findViewById(R.id.start);

        dialog.setContentView(view);

        LoadImageUtil.loadImagePH(mContext, timingLesson.getPicCover(), mCover);
        mTitle.setText(timingLesson.getLessonName());
        String start = TimeUtils.getFormatYMDHM(timingLesson.getStartTime());
        String end = TimeUtils.getFormatYMDHM(timingLesson.getEndTime());
        // Shows the full formatted start, a dash, then only the last five characters of the
        // formatted end time.
        mTimePeriod.setText(start+"-"+end.substring(end.length()-5,end.length()));

        // One-element array so the anonymous cancel listener can reach the clock, which is created
        // only while the start is still ahead.
        final CountdownClock[] countdownClocks = new CountdownClock[1];

        // Both times come from the lesson, so the remaining time is measured against its system
        // time rather than the device clock. Once the start is reached, the button is enabled at
        // once and no clock runs.
        if (timingLesson.getStartTime() <= timingLesson.getSystemTime()){
            mTimeDesc.setText(R.string.time_over_start_now);
            mStart.setEnabled(true);
        } else {
            // The first value is written now, so the countdown is visible before any tick arrives.
            mCountdown.setText(TimeUtils.getFormatHMS(timingLesson.getStartTime()-timingLesson.getSystemTime()));
            countdownClocks[0] = new CountdownClock(mContext, timingLesson.getStartTime()- timingLesson.getSystemTime(), 1000, new CountdownClock.OnClockListener() {
                @Override
                public void onFinish() {
                    mCountdown.setVisibility(View.GONE);
                    mTimeDesc.setText(R.string.time_over_start_now);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    mCountdown.setText(TimeUtils.getFormatHMS(millisUntilFinished));
                    // starting is allowed from five minutes before the scheduled time
                    if (millisUntilFinished <= 300000L){
                        mStart.setEnabled(true);
                    }
                }
            });
            countdownClocks[0].start();
        }
        mStart.setOnClickListener(listener);

        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clock is cancelled before closing so it stops updating the dismissed
                // dialog's views.
                if (countdownClocks[0] != null){
                    countdownClocks[0].cancel();
                }
                dialog.dismiss();
            }
        });
        VLiveDialog.show(dialog);
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
