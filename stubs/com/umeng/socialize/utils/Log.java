// Stand-in for the log helper of the Umeng social SDK, which no registry serves.
package com.umeng.socialize.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
