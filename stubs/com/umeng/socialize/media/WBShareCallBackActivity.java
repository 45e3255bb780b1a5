// Stand-in for the Weibo share callback activity of the Umeng social SDK, which no registry
// serves. No share comes back from Weibo here, so it does nothing.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
