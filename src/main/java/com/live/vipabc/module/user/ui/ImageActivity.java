/*
 * Shows a large image from the URL passed as the IMAGE_URL extra, and closes when the image is
 * tapped.
 */
package com.live.vipabc.module.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.utils.LoadImageUtil;

/**
 * 查看大图（头像），点击关闭
 */
public class ImageActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put the image URL.
     */
    public static final String IMAGE_URL = "IMAGE_URL";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        ImageView image = (ImageView) findViewById(R.id.image);
        // Uses the large-image loader rather than the head-image one.
        LoadImageUtil.loadBigImage(this, getIntent().getStringExtra(IMAGE_URL), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
