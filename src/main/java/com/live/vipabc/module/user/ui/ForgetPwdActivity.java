/*
 * Forgot-password form of the shared AccountActivity screen, selected by returning ForgetPwd from
 * getType.
 */
package com.live.vipabc.module.user.ui;

/**
 * 忘记密码（未登录）：验证码登录后去设置新密码
 */
public class ForgetPwdActivity extends AccountActivity {
    /**
     * Runs the shared AccountActivity screen in forgot-password mode.
     */
    @Override
    public ActionType getType() {
        return ActionType.ForgetPwd;
    }
}
