/*
 * An AccountActivity whose getType returns the CompleteProf action type.
 */
package com.live.vipabc.module.user.ui;

/**
 * 完善资料
 */

public class CompleteProfileActivity extends AccountActivity {

    @Override
    public ActionType getType() {
        return ActionType.CompleteProf;
    }
}
