/*
 * Makes the one-argument setCurrentItem jump to the page without animation.
 */
package com.live.vipabc.widget.live;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager whose setCurrentItem jumps straight to the page without the smooth scroll. Swiping
 * between pages still works.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload changes; calling setCurrentItem(item, true) directly still scrolls
        // smoothly.
        super.setCurrentItem(item, false);
    }
}
