// Stand-in for TalkingData's ad-tracking agent (TalkingDataAppCpa), which no registry serves.
// Nothing is recorded or sent.
package com.tendcloud.appcpa;

import android.content.Context;

public class TalkingDataAppCpa {

    public static void init(Context context, String appId, String channelId) {
    }

    public static void onRegister(String accountId) {
    }

    public static void onLogin(String accountId) {
    }
}
