/*
 * Pages a ViewPager over a caller-owned list of views, one page per view, with each view serving
 * as its own page key.
 */
package com.live.vipabc.module.user.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以 View 为页面的 PagerAdapter，每个 view 一页
 */
public class VPagerAdapter<T extends View> extends PagerAdapter {

    List<T> mViews;

    public VPagerAdapter(List<T> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T view = mViews.get(position);
        // The same view object is added again each time a page is created, so it must have no
        // parent here. destroyItem removing it keeps that true.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself.
        return view == object;
    }
}
