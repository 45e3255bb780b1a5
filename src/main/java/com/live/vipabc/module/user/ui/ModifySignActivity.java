/*
 * Opens the shared profile editor in signature mode by returning ModifySign.
 */
package com.live.vipabc.module.user.ui;

public class ModifySignActivity extends ModifyProfileActivity {
    @Override
    ModifyType getType() {
        return ModifyType.ModifySign;
    }

}
