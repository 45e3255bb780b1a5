package com.live.vipabc.module.user.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.widget.account.LevelCircleView;

/**
 * Desc :  我的等级
 */
 public class MyLevelActivity extends BaseActivity {

    @BindView(R.id.level)
    TextView mTextLevel;
    @BindView(R.id.levelview)
    LevelCircleView mLevelCircleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mylevel;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        // Fills the circle with the fixed level 40 and passes mTextLevel along with it.
        mLevelCircleView.setLevel(40, mTextLevel);
    }
}
