/*
 * Handles third-party sign-in for the login screen and turns each provider's profile into one
 * thirdPartyLogin call. WeChat runs in two steps inside this activity: a lazily created UMShareAPI
 * authorizes, the auth listener stores the access token and open id, and then it requests platform
 * info, which umPlatformListener parses into a user entity. Weibo and QQ are handed off to
 * BrigeActivity, and their outcome returns through onActivityResult as intent extras. mShareAPI
 * must exist before either listener runs, and onActivityResult forwards to it only once it has
 * been created.
 */
package com.live.vipabc.module.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.live.vipabc.R;
import com.live.vipabc.entity.QQUser;
import com.live.vipabc.entity.WXUser;
import com.live.vipabc.entity.WeiboUser;
import com.live.vipabc.module.common.BrigeActivity;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends AccountActivity {

    /**
     * Created on the first WeChat click and reused after that; it stays null if only Weibo or QQ
     * is used.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Built once by initAuthListener and reused for every later WeChat authorization.
     */
    private UMAuthListener umAuthListener;
    /**
     * Second step of the WeChat flow: it receives the profile map and maps gender to MALE or
     * FEMALE before logging in.
     */
    private UMAuthListener umPlatformListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                LogUtils.d("thirdparty userInfo = " + data.toString());
                switch (platform) {
                    case QQ:
                        // The string map is wrapped in a JSONObject and serialized so that Gson
                        // can bind its keys onto QQUser.
                        JSONObject QQObject = new JSONObject(data);
                        QQUser qqUser = new Gson().fromJson(QQObject.toString(), QQUser.class);
                        LogUtils.object(qqUser);
                        // Only a gender equal to "男" gives MALE, and any other value, including a
                        // missing one, gives FEMALE.
                        thirdPartyLogin("QQ", qqUser.getOpenid(), qqUser.getProfileImageUrl(), (qqUser.getGender().equals("男") ? "MALE" : "FEMALE"), qqUser.getScreenName());
                        break;
                    case WEIXIN:
                        JSONObject wxObject = new JSONObject(data);
                        WXUser wxUser = new Gson().fromJson(wxObject.toString(), WXUser.class);
                        LogUtils.object(wxUser);
                        // A sex of 1 gives MALE, and 0, 2 or any other number gives FEMALE.
                        thirdPartyLogin("WX", wxUser.getOpenid(), wxUser.getHeadimgurl(), (wxUser.getSex() == 1 ? "MALE" : "FEMALE"), wxUser.getNickname());
                        break;
                    case SINA:
                        // Weibo delivers its profile as a JSON string under "result". Without it
                        // nothing happens and no login starts.
                        if (data.get("result") != null) {
                            WeiboUser user = new Gson().fromJson(data.get("result"), WeiboUser.class);
                            LogUtils.object(user);
                            LogUtils.e(user.toString());
                            // The default here is the reverse of QQ: only "f" gives FEMALE, and
                            // any other value gives MALE.
                            thirdPartyLogin("WB", user.getId(), user.getProfileImageUrl(), (user.getGender().equals("f") ? "FEMALE" : "MALE"), user.getScreenName());
                        }
                        break;
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failures and cancels are only logged, so the user stays on the login screen.
            LogUtils.d("get info fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtils.d("get info cancel");
        }
    };

    @Override
    public ActionType getType() {
        // Tells the AccountActivity base that this screen performs a login.
        return ActionType.Login;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        super.afterCreated(savedInstanceState);
    }

    @OnClick({R.id.btn_wechat, R.id.btn_weibo, R.id.btn_qq})
    public void clickByUm(View view) {
        switch (view.getId()) {
            case R.id.btn_wechat:
                if (mShareAPI == null) {
                    mShareAPI = UMShareAPI.get(this);
                }
                initAuthListener();
                // Authorization is the first step; the listener created just above chains the
                // profile request.
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.btn_weibo:
                // Weibo and QQ use BrigeActivity with different integer arguments; their result
                // comes back through onActivityResult.
                BrigeActivity.nav2meForLogin(this, 3);
                break;
            case R.id.btn_qq:
                BrigeActivity.nav2meForLogin(this, 2);
                break;
        }
    }

    /**
     * Creates the listener only when it is null, so repeated clicks share one instance.
     */
    private void initAuthListener() {
        if (umAuthListener == null) {
            umAuthListener = new UMAuthListener() {

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // Only the keys are logged; the values hold the access token
                    Log.d("user info", "user info:" + (data != null ? data.keySet() : null));
                    if (data != null) {
                        // The token and open id are saved before the profile request, so they are
                        // stored even if the second step fails.
                        PreferenceUtils.getInstance().setThirdPartyAccessToken(data.get("access_token"));
                        PreferenceUtils.getInstance().setThirdPartyOpenId(data.get("openid"));
                    }
                    // The profile request runs even when data is null; mShareAPI is non-null here
                    // because clickByUm set it before authorizing.
                    mShareAPI.getPlatformInfo(LoginActivity.this, platform, umPlatformListener);

                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    LogUtils.d("Authorize fail");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    LogUtils.d("Authorize cancel");
                }
            };
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK receives every result first so that it can complete its pending WeChat
        // callbacks.
        if (mShareAPI != null)
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with request code 9999 is treated as a bridged login, and its
        // extras supply the same five arguments that the WeChat path builds.
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            thirdPartyLogin(data.getStringExtra("mode"),
                    data.getStringExtra("userId")
                    , data.getStringExtra("imgUrl"),
                    data.getStringExtra("sex"),
                    data.getStringExtra("name"));
        }
    }
}
