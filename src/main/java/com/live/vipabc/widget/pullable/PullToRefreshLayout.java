/*
 * Adds a header TextView in the constructor and treats the last child as the content.
 * onInterceptTouchEvent takes a downward drag away from the content when canPullDown allows it.
 * onTouchEvent then slides content and header down by half the finger's travel through setPull,
 * and on release either starts a refresh or snaps back. mRefreshing blocks new pulls until
 * refreshFinish().
 */
package com.live.vipabc.widget.pullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.live.vipabc.R;

/**
 * Wraps one content view (a PullRecyclerView). Pulling the content down when it allows it shows a
 * header above it; letting go past the header height calls onRefresh, and refreshFinish() closes
 * the header again.
 */
public class PullToRefreshLayout extends FrameLayout {
    private static final float DRAG_RATE = 2f;

    private OnRefreshListener mListener;
    private final TextView mHeader;
    private final int mRefreshHeight;
    private final int mTouchSlop;
    private boolean mRefreshing;
    private float mDownY;
    private float mPullY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp: at density 3 that is 180 px, reached by 360 px of finger travel past the point
        // where the pull began.
        mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setVisibility(INVISIBLE);
        // The header is added before the layout's XML children are inflated into it, so the header
        // is child 0 and the content is the last child.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mRefreshHeight));
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void refreshFinish() {
        mRefreshing = false;
        setPull(0);
    }

    private View getContent() {
        return getChildAt(getChildCount() - 1);
    }

    private boolean canPullDown() {
        View content = getContent();
        if (content instanceof PullRecyclerView) {
            return ((PullRecyclerView) content).canPullDown();
        }
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes over a downward drag once the content cannot scroll up any further.
                if (!mRefreshing && ev.getY() - mDownY > mTouchSlop && canPullDown()) {
                    // Restarting from here makes the pull begin at 0 instead of jumping by the
                    // slop.
                    mDownY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setPull((ev.getY() - mDownY) / DRAG_RATE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Without a listener, the header always closes again.
                if (mPullY >= mRefreshHeight && mListener != null) {
                    // mRefreshing is set before setPull, so the header shows the refreshing text.
                    mRefreshing = true;
                    setPull(mRefreshHeight);
                    mListener.onRefresh(this);
                } else {
                    setPull(0);
                }
                break;
        }
        return true;
    }

    private void setPull(float pullY) {
        // Clamped at 0, so dragging back above the start does not move the content up.
        mPullY = Math.max(0, pullY);
        getContent().setTranslationY(mPullY);
        // The header sits just above the content: with a 180 px header and a 100 px pull, its top
        // is at -80.
        mHeader.setTranslationY(mPullY - mRefreshHeight);
        mHeader.setVisibility(mPullY > 0 ? VISIBLE : INVISIBLE);
        mHeader.setText(mRefreshing ? R.string.refreshing
                : mPullY >= mRefreshHeight ? R.string.release_to_refresh : R.string.pull_to_refresh);
    }
}
