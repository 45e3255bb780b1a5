/*
 * A VerifyActivity set to BIND_PHONE verification. navForApply starts it with the
 * "apply_bind_phone" extra, afterCreated copies that flag into the inherited isApply, and
 * applyNext opens ApplyWrapActivity and closes this screen.
 */
package com.live.vipabc.module.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.live.vipabc.module.apply.ui.ApplyWrapActivity;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends VerifyActivity {

    public static void navForApply(Context ctx) {
        Intent intent = new Intent(ctx, BindPhoneActivity.class);
        intent.putExtra("apply_bind_phone", true);
        ctx.startActivity(intent);
    }

    @Override
    VerifyType getType() {
        return VerifyType.BIND_PHONE;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        super.afterCreated(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            // Defaults to false when the activity is opened without the extra, for example by a
            // plain start.
            isApply = intent.getBooleanExtra("apply_bind_phone", false);
        }
    }

    @Override
    void applyNext() {
        Intent intent = new Intent(this, ApplyWrapActivity.class);
        startActivity(intent);

        // Finishing removes this screen, so going back from the apply screen skips it.
        this.finish();
    }
}
