/*
 * Runs a third-party login for the caller. onCreate maps loginMode to a platform and UMShareAPI
 * performs OAuth. On success, the same API fetches the user profile into umPlatformListener, which
 * turns it into mode, userId, imgUrl, sex and name extras returned with RESULT_OK to request code
 * 9999. Unknown modes, errors and cancellations finish without a result. onActivityResult must
 * forward to UMShareAPI, since the SDK's login screens report back through this activity.
 */
package com.live.vipabc.module.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.google.gson.Gson;
import com.live.vipabc.entity.QQUser;
import com.live.vipabc.entity.WXUser;
import com.live.vipabc.entity.WeiboUser;
import com.live.vipabc.utils.LogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONObject;

/**
 * 第三方登录中转类
 */
public class BrigeActivity extends Activity {
    private UMShareAPI mShareAPI = null;

    /**
     * loginMode 1 is WeChat, 2 is QQ and 3 is Weibo (SINA); any other value closes the activity at
     * once.
     */
    public static void nav2meForLogin(Activity activity, int loginMode) {
        Intent it = new Intent(activity, BrigeActivity.class);
        it.putExtra("loginMode", loginMode);
        activity.startActivityForResult(it, 9999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra("loginMode", -1);
        mShareAPI = UMShareAPI.get(this);
        SHARE_MEDIA platform = null;
        switch (mode) {
            case 1:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case 2:
                platform = SHARE_MEDIA.QQ;
                break;
            case 3:
                platform = SHARE_MEDIA.SINA;
                break;
        }
        if (platform == null) {
            finish();
            return;
        }
        mShareAPI.doOauthVerify(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String>
                    map) {
                // Authorization alone carries no profile, so this second call fetches it and hands
                // the result to umPlatformListener.
                mShareAPI.getPlatformInfo(BrigeActivity.this, share_media,
                        umPlatformListener);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                finish();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                finish();
            }
        });

    }

    /**
     * Initialised with the instance, so it exists before doOauthVerify can complete.
     */
    private UMAuthListener umPlatformListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String>
                data) {
            LogUtils.i("brige ok userInfo = " + data);
            if (data != null) {
                switch (platform) {
                    case WEIXIN:
                        // The map is wrapped in a JSONObject and serialized so Gson can read it as
                        // JSON into the typed user class.
                        JSONObject wxObject = new JSONObject(data);
                        WXUser wxUser = new Gson().fromJson(wxObject.toString(), WXUser.class);
                        // WeChat sex 1 maps to MALE; every other value maps to FEMALE.
                        setReturnData("WX", wxUser.getOpenid(), wxUser.getHeadimgurl(), wxUser.getSex() == 1 ?
                                "MALE" : "FEMALE", wxUser.getNickname());
                        break;
                    case QQ:
                        JSONObject QQObject = new JSONObject(data);
                        QQUser qqUser = new Gson().fromJson(QQObject.toString(), QQUser.class);
                        // A QQ gender of "男" gives MALE; anything else gives FEMALE.
                        setReturnData("QQ", qqUser.getOpenid(), qqUser.getProfileImageUrl(),
                                qqUser.getGender().equals("男") ? "MALE" : "FEMALE",
                                qqUser.getScreenName());
                        break;
                    case SINA:
                        // The Weibo profile arrives as a JSON string under "result"; gender "f"
                        // gives FEMALE and anything else MALE. Without that entry the activity
                        // just closes.
                        if (data.get("result") != null) {
                            WeiboUser user = new Gson().fromJson(data.get("result"), WeiboUser.class);
                            setReturnData("WB", user.getId(), user.getProfileImageUrl(),
                                    user.getGender().equals("f") ? "FEMALE" : "MALE", user
                                            .getScreenName());
                        } else {
                            finish();
                        }
                        break;
                }
            } else {
                finish();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            finish();
        }
    };

    /**
     * @param mode   WB:微博 QQ:QQ登录 WX:微信登录
     */
    private void setReturnData(String mode, String userId, String imgUrl, String sex, String name) {
        // The caller reads these bundle keys; mode is "WX", "QQ" or "WB".
        Bundle bundle = new Bundle();
        bundle.putString("mode", mode);
        bundle.putString("userId", userId);
        bundle.putString("imgUrl", imgUrl);
        bundle.putString("sex", sex);
        bundle.putString("name", name);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mShareAPI stays null until onCreate runs, hence the check.
        if (mShareAPI != null) {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }


}
