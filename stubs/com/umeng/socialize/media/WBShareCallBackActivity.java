// Stand-in for the Weibo share callback activity of the Umeng social SDK, which no registry
// serves. Weibo answers a share by opening this activity (the app's WBShareActivity); it hands the
// result, success, to the listener of the share that ShareAction left waiting, and closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.ShareAction;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always success here; real Weibo may answer cancel or failure.
        ShareAction.weiboAnswered();
        finish();
    }
}
