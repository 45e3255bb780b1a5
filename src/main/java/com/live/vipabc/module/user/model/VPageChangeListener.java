/*
 * Base for page-change listeners. It leaves scrolled and state-changed empty, so subclasses must
 * implement only onPageSelected.
 */
package com.live.vipabc.module.user.model;

import android.support.v4.view.ViewPager;

/**
 * 翻页回调，scrolled 和 scrollStateChanged 默认空实现
 */

public abstract class VPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Left empty so subclasses need only implement onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
