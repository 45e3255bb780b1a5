/*
 * Adds pull-to-refresh, load-more and an empty view to a RecyclerView. onTouchEvent turns downward
 * drags at the top into extra top padding through setPullHeight. On release it either starts a
 * refresh, holding the gap open until refreshComplete(), or closes the gap; draw() writes the
 * state text into the gap. onScrollStateChanged asks for the next page when a scroll stops at the
 * bottom, and an adapter observer swaps in the empty view while there are no items.
 */
package com.live.vipabc.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.live.vipabc.R;

/**
 * RecyclerView with pull-to-refresh at the top and load-more at the bottom. Pulling down opens a
 * gap above the first row (extra top padding) in which the refresh state is written.
 */
public class VRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 2f;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    /**
     * Set when a page is requested and cleared by loadMoreComplete() or setNoMore(); no other page
     * is asked for until then.
     */
    private boolean mLoadingData;
    private boolean mNoMore;
    private LoadingListener mLoadingListener;
    private View mEmptyView;
    /**
     * -1 means no gesture is in progress; every action other than DOWN and MOVE resets it.
     */
    private float mLastY = -1;
    private int mPullHeight;
    private final int mRefreshHeight;
    /**
     * The top padding from XML, captured once; the gap is added on top of it.
     */
    private final int mBasePaddingTop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Watches only the callbacks that can change the item count.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public VRecyclerView(Context context) {
        this(context, null);
    }

    public VRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (60 * density);
        mBasePaddingTop = getPaddingTop();
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(14 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    /**
     * Only one refresh indicator is drawn here, so the style number is accepted and not used.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void refreshComplete() {
        mRefreshing = false;
        setPullHeight(0);
    }

    public void loadMoreComplete() {
        mLoadingData = false;
    }

    /**
     * With noMore set, scrolling to the bottom asks for no further pages.
     */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
    }

    /**
     * The empty view is shown, and this list hidden, while the adapter has no items.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    /**
     * Drops the listener, the empty view and the adapter; called before the screen's views are
     * unbound.
     */
    public void clear() {
        mLoadingListener = null;
        mEmptyView = null;
        setAdapter(null);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            // The old adapter is detached from the observer so its later changes no longer toggle
            // the empty view.
            getAdapter().unregisterAdapterDataObserver(mDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        checkEmpty();
    }

    private void checkEmpty() {
        if (mEmptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        // This view itself goes GONE while empty, so the empty view takes its place.
        setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The down event may have gone to a row, so the first move can be the first event seen.
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (mPullRefreshEnabled && !mRefreshing && mLoadingListener != null && !canScrollVertically(-1)) {
                    // Deltas add up move by move, so pulling back up shrinks the gap, and
                    // setPullHeight keeps it at 0 or more.
                    setPullHeight(mPullHeight + (int) (deltaY / DRAG_RATE));
                    if (mPullHeight > 0) {
                        // The list does not scroll while the gap is open.
                        return false;
                    }
                }
                break;
            default:
                // Every other action, including UP, CANCEL and events of a second finger, ends the
                // pull here.
                mLastY = -1;
                if (mPullHeight > 0 && !mRefreshing) {
                    // Example: 60 dp at density 2 is 120 px. A gap of 130 px starts a refresh and
                    // snaps to 120, while a gap of 100 px closes.
                    if (mPullHeight >= mRefreshHeight) {
                        mRefreshing = true;
                        setPullHeight(mRefreshHeight);
                        mLoadingListener.onRefresh();
                    } else {
                        setPullHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void setPullHeight(int height) {
        mPullHeight = Math.max(0, height);
        // Only the top padding changes; the other sides keep their current values.
        setPadding(getPaddingLeft(), mBasePaddingTop + mPullHeight, getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (mPullHeight > 0) {
            int text = mRefreshing ? R.string.refreshing
                    : mPullHeight >= mRefreshHeight ? R.string.release_to_refresh : R.string.pull_to_refresh;
            // Drawn after the rows, so the text is on top. Putting the baseline at half of the gap
            // plus the text size roughly centres the text; e.g. a gap of 120 and a size of 28 give
            // a baseline 74 px below the base padding.
            c.drawText(getContext().getString(text), getWidth() / 2f,
                    mBasePaddingTop + (mPullHeight + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    /**
     * Asks for the next page once a scroll stops at the bottom of a list longer than the view.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // canScrollVertically(-1) requires the list to be scrolled down, so a list shorter than
        // the view never loads more. mRefreshing and mNoMore also block it.
        if (state == SCROLL_STATE_IDLE && mLoadingListener != null && mLoadingMoreEnabled && !mLoadingData
                && !mNoMore && !mRefreshing && !canScrollVertically(1) && canScrollVertically(-1)) {
            mLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }
}
