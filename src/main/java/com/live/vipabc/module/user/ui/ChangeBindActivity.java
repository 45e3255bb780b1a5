/*
 * A VerifyActivity whose getType selects the CHANGE_BIND verification type.
 */
package com.live.vipabc.module.user.ui;

/**
 * 更换绑定手机号
 */

public class ChangeBindActivity extends VerifyActivity {

    @Override
    VerifyType getType() {
        return VerifyType.CHANGE_BIND;
    }
}
