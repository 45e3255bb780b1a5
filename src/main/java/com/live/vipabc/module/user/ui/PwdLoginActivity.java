/*
 * Password login screen that runs AccountActivity with the PwdLogin action type.
 */
package com.live.vipabc.module.user.ui;

/**
 * password login
 */

public class PwdLoginActivity extends AccountActivity {
    @Override
    public ActionType getType() {
        return ActionType.PwdLogin;
    }
}
