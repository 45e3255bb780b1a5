/*
 * Turns a ScrollView into a pager for live rooms. onInterceptTouchEvent records where a touch went
 * down and takes over a mostly vertical drag. onTouchEvent then moves the only child by half the
 * finger's travel, and on release animates it back and reports the direction through IReleaseCb.
 * Measuring gives the child a fixed height instead of letting it scroll, and each size change is
 * passed to the callback. setStopScroll(true) hands every touch back to the children.
 */
package com.live.vipabc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * Holds the live room. A vertical drag pulls the room along with the finger; released far enough,
 * it asks for the room above (dragged down) or below (dragged up), then springs back.
 */
public class OverScrollView extends ScrollView {

    public interface IReleaseCb {
        /**
         * @param isUp true when the room was dragged down, towards the room above
         */
        void callback(boolean isUp);

        /**
         * The height this view got, which the room inside should fill.
         */
        void heightCb(int scrollHeight);
    }

    private IReleaseCb iReleaseCb;
    private boolean stopScroll;
    /**
     * Where the current gesture went down. It is set in onInterceptTouchEvent, which sees every
     * ACTION_DOWN, and onTouchEvent reads it for the drag distance.
     */
    private float downX;
    private float downY;
    private int touchSlop;

    public OverScrollView(Context context) {
        this(context, null);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setiReleaseCb(IReleaseCb iReleaseCb) {
        this.iReleaseCb = iReleaseCb;
    }

    public void setStopScroll(boolean stopScroll) {
        this.stopScroll = stopScroll;
    }

    /** The room is one screen, not a scrolled list: it gets the height set on it, or this view's own. */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int width = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        // An lp.height of 0 or more is a fixed size. MATCH_PARENT and WRAP_CONTENT are negative,
        // so both take the parent's height, e.g. 1920 for a 1920 px view.
        int height = lp.height >= 0 ? lp.height : MeasureSpec.getSize(parentHeightMeasureSpec);
        child.measure(width, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (iReleaseCb != null) {
            // This also fires on the first layout, when the old size is 0, so the room can size
            // itself before it is shown.
            iReleaseCb.heightCb(h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (stopScroll || getChildCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a mostly vertical drag is taken from the children.
                float dy = Math.abs(ev.getY() - downY);
                // Example: with a slop of 24, a finger 5 px right and 30 px down takes the
                // gesture; 30 px right and 30 px down does not.
                return dy > touchSlop && dy > Math.abs(ev.getX() - downX);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (stopScroll || getChildCount() == 0) {
            return false;
        }
        View room = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel: a 300 px drag moves the room 150 px.
                room.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                room.animate().translationY(0).setDuration(200).start();
                // A drag over a sixth of the height switches rooms.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > getHeight() / 6
                        && iReleaseCb != null) {
                    // The test uses the finger's travel, not the room's. On a 1200 px view, a drag
                    // over 200 px switches rooms, although the room itself moved only 100 px.
                    // CANCEL only springs back.
                    iReleaseCb.callback(dy > 0);
                }
                break;
        }
        return true;
    }
}
