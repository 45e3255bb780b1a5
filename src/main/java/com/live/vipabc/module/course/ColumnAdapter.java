/*
 * Binds Column items to holders. Each holder gets its name, a Glide-loaded cover with a
 * placeholder image, layout parameters that depend on how many items the list holds, and a
 * throttled click that opens CertainColumnActivity for that column. The base adapter calls
 * getLayoutId and createViewHolder to build each holder, and ColumnHolder binds its own views in
 * its constructor.
 */
package com.live.vipabc.module.course;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.live.vipabc.R;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.base.FixedBaseAdapter;
import com.live.vipabc.entity.Column;
import com.live.vipabc.utils.DeviceUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ColumnAdapter extends FixedBaseAdapter<Column> {

    public ColumnAdapter(Context mContext, List<Column> mList) {
        super(mContext, mList);
    }

    @Override
    protected void onBindView(BaseViewHolder holder, int position) {
        // final so that the click action below can capture the column.
        final Column column = mList.get(position);
        ColumnHolder columnHolder = (ColumnHolder) holder;
        columnHolder.mColumnName.setText(column.getColumnName());
        Glide.with(mContext)
                .load(column.getCoverUrl())
                .placeholder(R.mipmap.blset_placeholder)
                .error(R.mipmap.blset_placeholder)
                .into(columnHolder.mColumnCover);
        // With more than five items, the tiles form a two-column grid sized from the screen width;
        // otherwise each tile is a fixed 100 by 75 dp. For example, on a 1080 px screen, if
        // dip2px(2) returns 6, itemWidth is (1080 - 6) / 2 = 537 and the height is (int)(537 *
        // 0.747) = 401.
        if (mList.size() > 5) {
            int itemWidth = (DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(2)) / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    itemWidth, (int) (itemWidth * 0.747));
            // Positions 0 and 1 get a 4 dp top margin and later rows get 2 dp. Even positions take
            // a 1 dp right margin and odd positions a 1 dp left margin, which gives the 2 dp gap
            // subtracted from the width.
            if (position == 0) {
                params.setMargins(0, DeviceUtils.dip2px(4), DeviceUtils.dip2px(1), 0);
            } else if (position == 1) {
                params.setMargins(DeviceUtils.dip2px(1), DeviceUtils.dip2px(4), 0, 0);
            } else if (position % 2 == 0) {
                params.setMargins(0, DeviceUtils.dip2px(2), DeviceUtils.dip2px(1), 0);
            } else {
                params.setMargins(DeviceUtils.dip2px(1), DeviceUtils.dip2px(2), 0, 0);
            }
            columnHolder.mWhole.setLayoutParams(params);
            columnHolder.mColumnName.setTextSize(15);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DeviceUtils.dip2px(100), DeviceUtils.dip2px(75));
            // Position 0 gets a 13 dp left edge and position 4 a 13 dp right edge with no gap
            // after it. Every other position gets a 7 dp gap on its right.
            if (position == 0) {
                params.setMargins(DeviceUtils.dip2px(13), 0, DeviceUtils.dip2px(7), 0);
            } else if (position == 4) {
                params.setMargins(0, 0, DeviceUtils.dip2px(13), 0);
            } else {
                params.setMargins(0, 0, DeviceUtils.dip2px(7), 0);
            }
            columnHolder.mWhole.setLayoutParams(params);
        }
        // A new subscription is made on every bind. throttleFirst drops any click within 250 ms of
        // the last one it let through. The cast needs mContext to be an Activity.
        RxView.clicks(columnHolder.mWhole)
                .throttleFirst(250, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CertainColumnActivity.start((Activity) mContext, column);
                    }
                });
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_column;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View view) {
        return new ColumnHolder(view);
    }

    /**
     * Holder whose three views are assigned by ButterKnife.bind in its constructor and then read
     * in onBindView.
     */
    class ColumnHolder extends BaseViewHolder {
        @BindView(R.id.iv_column)
        ImageView mColumnCover;
        @BindView(R.id.tv_column)
        TextView mColumnName;
        @BindView(R.id.whole)
        RelativeLayout mWhole;

        public ColumnHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
