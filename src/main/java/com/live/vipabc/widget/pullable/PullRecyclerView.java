/*
 * Tells a PullToRefreshLayout whether pulling may start: true only while enabled and scrolled to
 * the top.
 */
package com.live.vipabc.widget.pullable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * List inside a PullToRefreshLayout. It lets the layout pull only while enabled and scrolled to
 * the top.
 */
public class PullRecyclerView extends RecyclerView {
    private boolean mPullEnabled = true;

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enablePullToRefresh(boolean enable) {
        mPullEnabled = enable;
    }

    public boolean canPullDown() {
        // canScrollVertically(-1) is false once the list cannot scroll up any further.
        return mPullEnabled && !canScrollVertically(-1);
    }
}
