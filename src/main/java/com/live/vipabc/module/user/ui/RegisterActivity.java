/*
 * Registration screen that runs AccountActivity with the Register action type.
 */
package com.live.vipabc.module.user.ui;

/**
 * register
 */

public class RegisterActivity extends AccountActivity {
    @Override
    public ActionType getType() {
        return ActionType.Register;
    }
}
