/*
 * Adapts a list of Host entries to item_host rows that show the host's avatar, a rank badge for
 * the first three positions and margins that depend on where the row sits. FixedBaseAdapter asks
 * getLayoutId for the layout and createViewHolder for a HotHostHolder, then calls onBindView to
 * fill that holder from mList. Every row's container gets the one click listener passed to the
 * constructor.
 */
package com.live.vipabc.module.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.base.FixedBaseAdapter;
import com.live.vipabc.entity.Host;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LoadImageUtil;

import java.util.List;

public class HotHostAdapter extends FixedBaseAdapter<Host> {
    View.OnClickListener listener;

    public HotHostAdapter(Context mContext, List<Host> mList,View.OnClickListener listener) {
        super(mContext, mList);
        this.listener=listener;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_host;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View view) {
        return new HotHostHolder(view);
    }

    @Override
    protected void onBindView(BaseViewHolder holder, int position) {
        Host host = mList.get(position);
        HotHostHolder hostHolder = (HotHostHolder)holder;

        LoadImageUtil.loadHeadWithCache(mContext, host.getUserId()+"", hostHolder.mAvatar);

        // Positions 0, 1 and 2 take entries 0, 1 and 2 of host_rank. Later rows use INVISIBLE
        // rather than GONE, so the badge keeps its space and the rows line up; -1 is the fallback
        // when the array has no resource at that index.
        if (position < 3) {
            hostHolder.mRank.setVisibility(View.VISIBLE);
            hostHolder.mRank.setImageResource(hostHolder.mRankRes.getResourceId(position, -1));
        } else {
            hostHolder.mRank.setVisibility(View.INVISIBLE);
        }

        // A fresh params object is built on each bind, so a recycled view never keeps the margins
        // of its previous position. The first row gets 8dp on the left, the last 8dp on the right,
        // and the rest 5dp on both sides. With a single row, the position 0 branch wins, giving
        // 8dp left and 5dp right.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (position == 0) {
            layoutParams.setMargins(DeviceUtils.dip2px(8), 0, DeviceUtils.dip2px(5), 0);
        } else if (position == mList.size() - 1) {
            layoutParams.setMargins(DeviceUtils.dip2px(5), 0, DeviceUtils.dip2px(8), 0);
        } else {
            layoutParams.setMargins(DeviceUtils.dip2px(5), 0, DeviceUtils.dip2px(5), 0);
        }
        hostHolder.mWhole.setLayoutParams(layoutParams);
        // No position is attached to the view here, so the listener receives only the clicked
        // container.
        hostHolder.mWhole.setOnClickListener(listener);

    }

    class HotHostHolder extends BaseViewHolder {

        @BindView(R.id.whole)
        RelativeLayout mWhole;
        @BindView(R.id.host_avatar)
        ImageView mAvatar;
        @BindView(R.id.host_rank)
        ImageView mRank;

        @BindArray(R.array.host_rank)
        TypedArray mRankRes;

        public HotHostHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields, mRankRes included, through
            // HotHostAdapter$HotHostHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
