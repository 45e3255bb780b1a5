/*
 * Decides on launch whether to show a four-page image guide. It compares the app's version code
 * with the one saved in ACache under GUIDE_VERSION; on a mismatch it saves the new code and builds
 * the pager, otherwise it goes straight to the next screen. Swiping updates the page indicators
 * and shows the end button only on the last page, and tapping it opens the next screen and closes
 * this one. openNextActivity chooses that screen from stored preferences.
 */
package com.live.vipabc.module.common;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.user.ui.CompleteProfileActivity;
import com.live.vipabc.module.user.ui.LoginActivity;
import com.live.vipabc.utils.ACache;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class UserGuideActivity extends BaseActivity {
    public static final String GUIDE_VERSION = "GUIDE_VERSION";

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.end_btn)
    View endBtn;

    // 指示器
    @BindViews({R.id.ind_1, R.id.ind_2, R.id.ind_3, R.id.ind_4})
    View[] mInds;

    @OnClick(R.id.end_btn)
    void clickByEnd(){
        openNextActivity();
        finish();
    }

    private List<View> views;
    /**
     * One guide page per entry, in display order. The count must match mInds, which onPageSelected
     * indexes by page position.
     */
    private static int[] imageId = new int[]{
            R.mipmap.splash1,
            R.mipmap.splash2, R.mipmap.splash3, R.mipmap.splash4};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        // Example: installed version 12, with "11" saved or nothing saved on first install, shows
        // the guide and stores "12"; the next launch of version 12 skips it. The code is saved
        // before the guide is seen, so leaving midway does not bring the guide back.
        String currCode = String.valueOf(DeviceUtils.getVersionCode(this));
        String saveCode = ACache.getInstance().getAsString(GUIDE_VERSION);
        if (!currCode.equals(saveCode)) { // 首次安装成功或者是新版本
            ACache.getInstance().put(GUIDE_VERSION, currCode);
            initViewPage();
        } else {
            openNextActivity();
            finish();
        }
    }

    private void initViewPage() {
        views = new ArrayList<>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < imageId.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mParams);
            LoadImageUtil.loadImage(this, imageId[i], iv);
            views.add(iv);
        }
        viewPager.setAdapter(new ViewPagerAdapter());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Resets all indicators, then highlights the one at the selected position; with
                // four pages, position 3 also reveals the end button.
                for (View view : mInds) {
                    view.setBackgroundResource(R.drawable.corer_bg_360_guide);
                }
                mInds[position].setBackgroundResource(R.drawable.corer_bg_360_guide_sele);
                endBtn.setVisibility(position == mInds.length - 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void openNextActivity() {
        // Profile completion takes priority over login state. A user who needs it goes there even
        // if logged in, a logged-in user goes to MainActivity, and anyone else goes to
        // LoginActivity.
        boolean isNeedCompleteProfile = PreferenceUtils.getInstance().isNeedCompleteProfile();
        boolean isLogin = PreferenceUtils.getInstance().isLogin();
        if (isNeedCompleteProfile) { // 是否需要完善信息
            openActivity(CompleteProfileActivity.class);
        } else if (isLogin) {
            openActivity(MainActivity.class);
        } else { // 直接登录
            openActivity(LoginActivity.class);
        }
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(views.get(arg1));

        }

        @Override
        public int getCount() {
            // Zero when the guide was skipped and views was never built.
            return views != null ? views.size() : 0;
        }

        /**
         * Each page is a prebuilt ImageView that is added to the pager and returned as its own
         * key, which isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(views.get(arg1), 0);

            return views.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == (arg1);
        }
    }

}
