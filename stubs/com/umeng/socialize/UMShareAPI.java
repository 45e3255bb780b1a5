// Stand-in for UMShareAPI of the Umeng social SDK (sign-in through WeChat, QQ and Weibo), which no
// registry serves. No platform is contacted: authorization answers at once through the listener
// with a token, and the profile request with a small fixed user of that platform, under the keys
// the platform sends (Weibo's profile as JSON under "result").
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /**
     * A new object on each call here; the real SDK hands back one shared instance.
     */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", openId(platform));
        data.put("access_token", "token_" + openId(platform));
        // Only onComplete is ever called here; the real SDK also calls onError or onCancel when
        // sign-in fails or is abandoned.
        listener.onComplete(platform, 0, data);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        switch (platform) {
            case WEIXIN:
                data.put("openid", openId(platform));
                data.put("nickname", "微信用户");
                data.put("headimgurl", "");
                data.put("sex", "1");
                break;
            case SINA:
                data.put("result", "{\"id\":\"" + openId(platform) + "\",\"screen_name\":\"微博用户\","
                        + "\"profile_image_url\":\"\",\"gender\":\"m\"}");
                break;
            default:
                data.put("openid", openId(platform));
                data.put("screen_name", "QQ用户");
                data.put("profile_image_url", "");
                data.put("gender", "男");
                break;
        }
        listener.onComplete(platform, 2, data);
    }

    /** The answers above never go through another activity, so there is nothing to forward. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String openId(SHARE_MEDIA platform) {
        return platform.name().toLowerCase() + "_openid";
    }
}
