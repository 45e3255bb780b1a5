/*
 * An InputPwdActivity whose getType selects the ChangePhone input type.
 */
package com.live.vipabc.module.user.ui;

/**
 * 更换手机号新密码
 */

public class ChangePhonePwdActivity extends InputPwdActivity {

    @Override
    InputType getType() {
        return InputType.ChangePhone;
    }
}
