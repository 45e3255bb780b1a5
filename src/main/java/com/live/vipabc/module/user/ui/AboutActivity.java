/*
 * About screen that shows the app version and four rows. Three rows open WebviewActivity with a
 * title and a page type, and the contact row opens ContactActivity. Every row shares one click
 * handler, which switches on the view id.
 */
package com.live.vipabc.module.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.common.webview.WebviewActivity;

/**
 * 关于我们：版本号、社区公约、隐私政策、服务条款、联系我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.txt_version)).setText(String.format(getString(R.string.about_version), Global.version_name));
        findViewById(R.id.about_community).setOnClickListener(this);
        findViewById(R.id.about_policy).setOnClickListener(this);
        findViewById(R.id.about_service).setOnClickListener(this);
        findViewById(R.id.about_contact).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one title string resource and one WebviewActivity type.
        switch (v.getId()) {
            case R.id.about_community:
                openWeb(R.string.about_community, WebviewActivity.TYPE_COMMUNITY);
                break;
            case R.id.about_policy:
                openWeb(R.string.about_policy, WebviewActivity.TYPE_PRIVACY);
                break;
            case R.id.about_service:
                openWeb(R.string.about_service, WebviewActivity.TYPE_PROTOCOL);
                break;
            case R.id.about_contact:
                openActivity(ContactActivity.class);
                break;
        }
    }

    /**
     * title is a string resource id. It is resolved here, so WebviewActivity receives the text
     * rather than the id.
     */
    public void openWeb(int title, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(WebviewActivity.WEB_TITLE, getString(title));
        bundle.putInt(WebviewActivity.WEB_TYPE, type);
        openActivity(WebviewActivity.class, bundle);
    }
}
