/*
 * Runs the account screen with the VerifyLogin action type.
 */
package com.live.vipabc.module.user.ui;

public class VerifyLoginActivity extends AccountActivity {
    @Override
    public ActionType getType() {
        return ActionType.VerifyLogin;
    }
}
