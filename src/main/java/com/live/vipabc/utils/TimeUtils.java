/*
 * Formats millisecond timestamps into display strings using shared SimpleDateFormat instances,
 * each fixed to one pattern. Most helpers use the device's default time zone. getFormatHMS and
 * getTimeStr format in GMT, which suits elapsed spans. getRelativeTime turns a time into a
 * minutes-ago or hours-ago label, or a day-level label, taken from string resources.
 */
package com.live.vipabc.utils;

import com.live.vipabc.R;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class TimeUtils {
    public static final int MILLIS_DAY = 24 * 60 * 60 * 1000;
    private static final int MILLIS_HOUR = 60 * 60 * 1000;
    private static final int MILLIS_MINUTE = 60 * 1000;

    /**
     * Created once with the default locale and time zone and reused by every call.
     */
    private static SimpleDateFormat DATE_FORMAT_YMD = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat DATE_FORMAT_YMDHM = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private static SimpleDateFormat DATE_FORMAT_YMD_CHINA = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat DATE_FORMAT_YMD_WEEK = new SimpleDateFormat("yyyy年MM月dd日 EEEE");
    private static SimpleDateFormat DATE_FORMAT_A_HM = new SimpleDateFormat("a HH:mm");
    private static SimpleDateFormat DATE_FORMAT_A = new SimpleDateFormat("a");
    private static SimpleDateFormat DATE_FORMAT_D = new SimpleDateFormat("dd");
    private static SimpleDateFormat DATE_FORMAT_HM = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat DATE_FORMAT_HMS = new SimpleDateFormat("HH:mm:ss");

    public static String getFormatYMD(long inputTime) {
        // Produces yyyy.MM.dd by replacing the dashes of the yyyy-MM-dd pattern with dots.
        return DATE_FORMAT_YMD.format(inputTime).replaceAll("-", ".");
    }

    public static String getFormatYMD_Normal(long inputTime) {
        return DATE_FORMAT_YMD.format(inputTime);
    }

    public static String getFormatYMD_CHINA(long inputTime) {
        return DATE_FORMAT_YMD_CHINA.format(inputTime);
    }

    public static String getFormatYMDHM(long inputTime) {
        return DATE_FORMAT_YMDHM.format(inputTime);
    }

    public static String getFormatYMD_HM_WEEK(long inputTime) {
        return DATE_FORMAT_YMD_WEEK.format(inputTime);
    }

    public static String getFormatD(long inputTime) {
        return DATE_FORMAT_D.format(inputTime);
    }

    public static String getFormatHM(long inputTime) {
        return DATE_FORMAT_HM.format(inputTime);
    }

    public static String getFormatA_HM(long inputTime) {
        return DATE_FORMAT_A_HM.format(inputTime);
    }

    public static String getFormatA(long inputTime) {
        return DATE_FORMAT_A.format(inputTime);
    }

    public static String getFormatHMS(long inputTime) {
        // Switches the shared HMS formatter to GMT so the input reads as an elapsed span:
        // 3,725,000 ms gives "01:02:05". HH wraps past 24 hours, so 90,000,000 ms also gives
        // "01:00:00".
        DATE_FORMAT_HMS.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return DATE_FORMAT_HMS.format(inputTime);
    }

    public static String getRelativeTime(long inputTime) {
        String formatTime = "";
        Calendar cal = Calendar.getInstance();
        // Compares calendar dates as yyyy-MM-dd strings, so only a time on today's date gets
        // minutes or hours. Any other date, even late yesterday evening, gets the day label.
        String curDateStr = DATE_FORMAT_YMD.format(cal.getTime());
        String inputDateStr = DATE_FORMAT_YMD.format(inputTime);
        if (curDateStr.equals(inputDateStr)) {
            // Integer division truncates: 90 minutes ago gives hour 1, while 59 minutes gives 0
            // and falls through to the minute branch.
            int hour = (int) ((cal.getTimeInMillis() - inputTime) / MILLIS_HOUR);
            if (hour == 0) {
                int minute = (int) ((cal.getTimeInMillis() - inputTime) / MILLIS_MINUTE);
                // Math.max lifts anything under a minute to 1, so 30 seconds ago reads as 1
                // followed by the minute suffix.
                formatTime = Math.max(minute, 1) + AppContextUtil.getInstance().getResources().getString(R.string.minute_ago);
            } else {
                formatTime = hour + AppContextUtil.getInstance().getResources().getString(R.string.hour_ago);
            }

        } else {
            formatTime = AppContextUtil.getInstance().getResources().getString(R.string.day_ago);
        }
        return formatTime;
    }

    public static String getTimeStr(long timeMillis, String format) {
        // Builds a new formatter on every call, so the GMT zone and the caller's pattern never
        // touch the shared formatters.
        SimpleDateFormat timeFormatter = new SimpleDateFormat(format);
        timeFormatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        Timestamp time = new Timestamp(timeMillis);
        return timeFormatter.format(time);
    }
}
