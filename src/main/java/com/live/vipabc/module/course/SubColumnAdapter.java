/*
 * Adapts a list of IHomeItem entries to rows inflated from item_column_sub. createViewHolder wraps
 * each row in SubColumnHolder, which binds its views and the top_res array when built. onBindView
 * then sizes the row and shows a rank icon for the first five positions. It only changes layout
 * and that icon; no item data is written to the views here.
 */
package com.live.vipabc.module.course;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.base.FixedBaseAdapter;
import com.live.vipabc.entity.IHomeItem;
import com.live.vipabc.utils.DeviceUtils;

import java.util.List;

/**
 * @desc 子栏目适配器
 */
public class SubColumnAdapter extends FixedBaseAdapter<IHomeItem> {

    public SubColumnAdapter(Context context, List<IHomeItem> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View itemView) {
        return new SubColumnHolder(itemView);
    }


    @Override
    protected void onBindView(BaseViewHolder holder, int pos) {
        SubColumnHolder h = (SubColumnHolder) holder;
        IHomeItem item = mList.get(pos);
        // Row height is half the screen width, e.g. 540 px on a 1080 px screen; the cast drops any
        // fraction.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (DeviceUtils.getScreenWidth() * 0.5));
        h.mWhole.setLayoutParams(flp);
        //设置前5条的顶部图标
        if (pos < 5) {
            h.mOrder.setVisibility(View.VISIBLE);
            // Position n picks entry n of top_res, so positions 0 to 4 need five entries. A
            // missing entry yields -1 as the resource id.
            h.mOrder.setImageResource(h.mTopRes.getResourceId(pos, -1));
        } else {
            // Hiding is needed because a recycled holder may still show the icon from an earlier
            // top-five row.
            h.mOrder.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_column_sub;
    }

    class SubColumnHolder extends BaseViewHolder {
        @BindView(R.id.whole)
        RelativeLayout mWhole;
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.order)
        ImageView mOrder;
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.bg_type)
        RelativeLayout mBgType;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.host_name)
        TextView mHostName;
        @BindView(R.id.ic_address)
        ImageView mIcAddress;
        @BindView(R.id.location)
        TextView mLocation;
        @BindView(R.id.online_num)
        TextView mOnlineNum;
        @BindArray(R.array.top_res)
        TypedArray mTopRes;
        @BindView(R.id.dynamic_area)
        LinearLayout mDynamicArea;

        public SubColumnHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through SubColumnAdapter$SubColumnHolder$$ViewBinder
            // before any onBindView call reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
