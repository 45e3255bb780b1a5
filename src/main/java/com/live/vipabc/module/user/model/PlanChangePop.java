/*
 * Shows a popup below a given view, shifting its small anchor arrow so it points at the view's
 * horizontal center even near a screen edge, where the popup cannot be centered on it.
 */
package com.live.vipabc.module.user.model;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.live.vipabc.R;
import com.live.vipabc.utils.DeviceUtils;

public class PlanChangePop {

    public static void showPop(View tagview, Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_plan_change, null);
        ImageView anchorView = (ImageView) contentView.findViewById(R.id.anchorview);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) anchorView.getLayoutParams();
        // Center of tagview: the left value is measured from its parent's left edge, the right
        // value from the screen's right edge.
        int tagViewLeft = tagview.getLeft() + (tagview.getWidth() / 2);
        int tagViewRight = DeviceUtils.getScreenWidth() - (tagview.getRight() - (tagview.getWidth() / 2));//右边距
        int popWidth = (int) context.getResources().getDimension(R.dimen.plan_change_pop_width);
        int anchorViewWidth = DeviceUtils.dip2px(7);
        // Example: a popup 200 px wide and a center 60 px from the left give 60 < 100, so the
        // arrow is placed at 60 minus its own 7 dp width.
        if(tagViewLeft < popWidth / 2) {
            params.gravity = Gravity.LEFT;
            params.leftMargin = tagViewLeft - anchorViewWidth;//调整锚头左边距
        } else if(tagViewRight < popWidth / 2) {
            params.gravity = Gravity.LEFT;
            params.leftMargin = popWidth - tagViewRight - anchorViewWidth;
        } else {
            // Far from both edges the arrow stays centered.
            params.gravity = Gravity.CENTER;
        }
        final PopupWindow popWind = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // The background together with outside touches lets a tap outside close the popup; the
        // true argument makes it focusable.
        popWind.setBackgroundDrawable(new ColorDrawable());
        popWind.setOutsideTouchable(true);
        popWind.showAsDropDown(tagview, -DeviceUtils.dip2px(41), -DeviceUtils.dip2px(5));
    }
}
