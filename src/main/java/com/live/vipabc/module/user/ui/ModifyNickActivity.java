/*
 * Opens the shared profile editor in nickname mode by returning ModifyNick.
 */
package com.live.vipabc.module.user.ui;

public class ModifyNickActivity extends ModifyProfileActivity {

    @Override
    ModifyType getType() {
        return ModifyType.ModifyNick;
    }


}
