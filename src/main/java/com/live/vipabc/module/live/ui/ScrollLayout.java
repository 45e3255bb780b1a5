/*
 * Animates its own scroll offset with a Scroller. smoothScrollBy starts a scroll toward a target
 * built on the scroller's last final position. computeScroll, called while drawing, steps scrollTo
 * along that path and asks for another frame until the scroll is done.
 */
package com.live.vipabc.module.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Moves its content smoothly, e.g. lifts the chat list above the soft keyboard and back.
 */
public class ScrollLayout extends FrameLayout {
    private Scroller mScroller;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    /**
     * A positive dy moves the content up. Offsets add up from where the last scroll ends, even if
     * it is still running.
     */
    public void smoothScrollBy(int dx, int dy, int duration) {
        // Building on the final position keeps offsets additive. For example, midway at 150 of a
        // scroll to 300, adding -300 targets 0 and runs -150 from the current 150.
        int toX = mScroller.getFinalX() + dx;
        int toY = mScroller.getFinalY() + dy;
        mScroller.startScroll(getScrollX(), getScrollY(), toX - getScrollX(), toY - getScrollY(), duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // Requesting another frame keeps computeScroll running until computeScrollOffset
            // reports the end.
            postInvalidate();
        }
    }
}
