/*
 * Account screen that runs AccountActivity under the RegisterPwd action type.
 */
package com.live.vipabc.module.user.ui;

public class SetPwdActivity extends AccountActivity {
    @Override
    public ActionType getType() {
        return ActionType.RegisterPwd;
    }
}
