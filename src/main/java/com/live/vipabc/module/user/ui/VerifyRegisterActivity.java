/*
 * Runs the account screen with the RegisterVerify action type.
 */
package com.live.vipabc.module.user.ui;

public class VerifyRegisterActivity extends AccountActivity {

    @Override
    public ActionType getType() {
        return ActionType.RegisterVerify;
    }

}
