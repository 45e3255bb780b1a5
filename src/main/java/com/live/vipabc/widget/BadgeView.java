/*
 * Red rounded count label that places itself over a corner of another view. The constructor styles
 * it and gives it FrameLayout params with top-right gravity. setBadgeGravity changes that corner
 * within those params, and setTargetView attaches the badge, wrapping the target in a FrameLayout
 * when its parent is of another type.
 */
package com.live.vipabc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Red count badge drawn over a corner of a target view.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // Truncated to int: at density 1.5 this is 1, so the minimum width becomes 16 px rather
        // than 24.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(8 * dp);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth(16 * dp);
        setPadding(4 * dp, 0, 4 * dp, 0);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setBadgeGravity(int gravity) {
        // Relies on the params still being FrameLayout ones, as set in the constructor and kept
        // when a FrameLayout adds the badge.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    /**
     * Adds the badge over target. A target whose parent is not a FrameLayout is first wrapped in
     * one, which takes the target's place and layout params.
     */
    public void setTargetView(View target) {
        // The target must already sit in a parent.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            // The FrameLayout parent draws the badge above the children added before it, at the
            // parent's top right unless the gravity was changed.
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout wrapper = new FrameLayout(getContext());
        // The wrapper takes the target's index and params, so the siblings keep their layout, and
        // the target keeps only its width and height inside it.
        parent.addView(wrapper, index, params);
        wrapper.addView(target, new FrameLayout.LayoutParams(params.width, params.height));
        wrapper.addView(this);
    }
}
