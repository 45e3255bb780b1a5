/*
 * Account screen that runs AccountActivity under the SetNewPwd action type.
 */
package com.live.vipabc.module.user.ui;

public class SetNewPwdActivity extends AccountActivity {
    @Override
    public ActionType getType() {
        return ActionType.SetNewPwd;
    }
}
