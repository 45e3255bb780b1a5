/*
 * Logs the user into and out of the IM SDK and ties the lifetime of the global message observer to
 * that session. loginIm retries failed logins itself and creates the single ImGlobalObsever on
 * success. logout destroys it and clears MessageEvent once the SDK confirms. Both methods are
 * static and share one failure counter across calls.
 */
package com.live.vipabc.module.message.business;

import com.live.vipabc.module.message.event.MessageEvent;
import com.live.vipabc.utils.common.Constant;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

/**
 * 扩展登录，退出登录类
 */
public class LoginBusiness {

    private static final String TAG = "LoginBusiness";

    private LoginBusiness() {
    }

    /**
     * Single observer instance, present only between a successful login and a successful logout.
     */
    private static ImGlobalObsever imGlobalObsever;
    /**
     * Count of consecutive login failures; reset on success, on the final failure and on logout.
     */
    private static int loginNum = 0;

    //IM 登陆
    public static void loginIm(final String userId, final String userSig, final TIMCallBack callBack) {
        // A null signature returns without contacting the SDK or invoking callBack.
        if (userSig == null) return;
        TIMUser user = new TIMUser();
        user.setAccountType(String.valueOf(Constant.ACCOUNT_TYPE));
        user.setAppIdAt3rd(String.valueOf(Constant.SDK_APPID));
        user.setIdentifier(userId);
        //发起登录请求
        TIMManager.getInstance().login(Constant.SDK_APPID, user, userSig, //参数：应用标识，用户帐号，用户签名
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        // Retries at once with the same arguments. Failures 1 to 3 start another
                        // attempt, and the fourth resets the counter and reports its error, so
                        // callers see one onError after four tries.
                        loginNum++;
                        if (loginNum < 4) {
                            loginIm(userId, userSig, callBack);
                        } else {
                            loginNum = 0;
                            callBack.onError(code, desc);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        loginNum = 0;
                        // Repeat logins reuse the existing observer, so incoming messages are not
                        // handled twice.
                        if (imGlobalObsever == null) {
                            imGlobalObsever = new ImGlobalObsever();
                        }
                        callBack.onSuccess();
                    }
                });
    }

    public static void logout(final TIMCallBack callBack) {
        loginNum = 0;
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // On logout failure the observer stays registered and MessageEvent is left as it
                // is.
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                if (imGlobalObsever != null) {
                    imGlobalObsever.destroy();
                    imGlobalObsever = null;
                }
                callBack.onSuccess();
                // MessageEvent is cleared only after the caller's onSuccess has run.
                MessageEvent.getInstance().clear();
            }
        });
    }

}
