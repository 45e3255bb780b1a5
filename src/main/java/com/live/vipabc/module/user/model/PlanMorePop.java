/*
 * Shows a small menu popup with share and delete items just below a given view, shifted 73 dp left
 * and 5 dp up; tapping either item closes the popup.
 */
package com.live.vipabc.module.user.model;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.utils.DeviceUtils;

public class PlanMorePop {

    public static void ShowMore(View tagview, Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_plan_more, null);
        // Focusable, with a background and outside touches enabled, so a tap elsewhere dismisses
        // it.
        final PopupWindow popWind = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWind.setBackgroundDrawable(new ColorDrawable());
        popWind.setOutsideTouchable(true);
        popWind.showAsDropDown(tagview, -DeviceUtils.dip2px(73), -DeviceUtils.dip2px(5));
        // The items are looked up after showing; their listeners capture popWind, which is why it
        // is final.
        TextView mPlanShare = (TextView) contentView.findViewById(R.id.plan_share);
        TextView mPlanDel = (TextView) contentView.findViewById(R.id.plan_del);
        mPlanShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWind.dismiss();
            }
        });
        mPlanDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWind.dismiss();
            }
        });
    }
}
