package com.live.vipabc.module.user.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.Profile;
import com.live.vipabc.global.Global;
import com.live.vipabc.utils.PreferenceUtils;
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
        // Fills the circle with the user's own level (the loaded profile's, else the one stored at login).
        Profile profile = Global.getProfile();
        mLevelCircleView.setLevel(profile != null ? profile.getLevel() : PreferenceUtils.getInstance().getLevel(), mTextLevel);
    }
}
