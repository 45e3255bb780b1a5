/*
 * An InputPwdActivity configured by returning the BindSetPwd input type.
 */
package com.live.vipabc.module.user.ui;

/**
 * 绑定后设置密码
 */
public class BindSetPwdActivity extends InputPwdActivity {

    @Override
    InputType getType() {
        return InputType.BindSetPwd;
    }

}
