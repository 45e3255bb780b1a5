/*
 * Binds one circular avatar per Guest. Every row uses a single avatar layout and a plain
 * BaseViewHolder, because no child views are looked up.
 */
package com.live.vipabc.module.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.entity.Guest;
import com.live.vipabc.utils.LoadImageUtil;

import java.util.List;

/**
 * Avatars of the guests who were on the mic, on the end page.
 */
public class ParticipantAdapter extends BaseAdapter<Guest> {

    public ParticipantAdapter(Context context, List<Guest> list) {
        super(context, list);
    }

    @Override
    protected void onBindView(BaseViewHolder holder, int position) {
        // Passes the guest's user id string straight to loadCircleImage. The row's root view is
        // cast to the ImageView, so item_live_avatar must be an ImageView at its root.
        LoadImageUtil.loadCircleImage(mContext, mList.get(position).getUserId(), (ImageView) holder.itemView);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_live_avatar;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }
}
