/*
 * Runs the verification screen in forgotten-password mode.
 */
package com.live.vipabc.module.user.ui;

public class VerifyForgetPwdActivity extends VerifyActivity {

    @Override
    VerifyType getType() {
        return VerifyType.FORGET_PWD;
    }
}
