/*
 * Shows the user's courses as tabs over a view pager: a host gets a publish tab followed by an
 * order tab, anyone else gets a single order tab. afterCreated fills mFragments, attaches the
 * adapter and lets the tab layout create one tab per page, then labels and styles those tabs. The
 * locate callbacks keep the latest location string and retry after an error; onDestroy cancels a
 * pending retry.
 */
package com.live.vipabc.module.user.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseFragment;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.model.CourseListView;
import com.live.vipabc.module.user.model.MyOrderFragment;
import com.live.vipabc.module.user.model.MyPublishFragment;
import com.live.vipabc.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */
public class MyCourseActivity extends LocateActivity {

    @BindView(R.id.imv_back)
    ImageView mBack;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Empty until onLocateSuccess stores a value; getLocate returns it as is.
     */
    String locate = "";
    List<BaseFragment> mFragments = new ArrayList<>();
    CourseListView mCourseView;
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        // The order of adds fixes the tab indices used below: for a host, index 0 is publish and
        // index 1 is order.
        if (UserUtil.isHost()) {
            mFragments.add(new MyPublishFragment());
        }
        mFragments.add(new MyOrderFragment());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        if (UserUtil.isHost()) {
            mTabLayout.getTabAt(0).setText(getString(R.string.user_my_publish));
            mTabLayout.getTabAt(1).setText(getString(R.string.user_my_order));
            // 设置右外边距（最后一个tab除外）
            ViewGroup tabStrip = (ViewGroup) mTabLayout.getChildAt(0);
            // Stops one short of the child count, so with two tabs only the first gets the 20 dp
            // margin.
            for (int i = 0; i < tabStrip.getChildCount() - 1; i++) {
                View v = tabStrip.getChildAt(i);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                params.rightMargin = DeviceUtils.dip2px(20);
            }
        } else {
            mTabLayout.getTabAt(0).setText(getString(R.string.user_my_order));
            // With one tab there is nothing to switch, so the indicator is hidden and selected and
            // unselected text share one color.
            mTabLayout.setSelectedTabIndicatorHeight(0);
            mTabLayout.setTabTextColors(getResources().getColor(R.color.black_text),
                    getResources().getColor(R.color.black_text));
        }
    }

    /**
     * Assigned while the activity is constructed, before afterCreated runs, so setAdapter there
     * sees a non-null adapter; it reads mFragments on each call and so reflects what afterCreated
     * added.
     */
    FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    };


    @OnClick(R.id.imv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
        }
    }

    @Override
    void onLocateSuccess(String locate) {
        this.locate = locate;
    }

    @Override
    void onLocating() {

    }

    @Override
    void onLocateError() {
        // Retries locating after 3 s (3 * 1000 ms).
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLocatingAction();
            }
        }, 3 * 1000);
    }

    public String getLocate() {
        return locate;
    }

    @Override
    protected void onDestroy() {
        // Removing every callback and message with a null token stops a pending retry from calling
        // setLocatingAction after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mCourseView != null) {
            mCourseView.clear();
        }
        super.onDestroy();
    }
}
