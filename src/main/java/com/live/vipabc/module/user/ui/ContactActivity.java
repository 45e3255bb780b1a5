/*
 * Displays the activity_contact layout; afterCreated does nothing, so the screen only shows that
 * layout's static content.
 */
package com.live.vipabc.module.user.ui;

import android.os.Bundle;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;

/**
 * 联系我们
 */
public class ContactActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {

    }
}
