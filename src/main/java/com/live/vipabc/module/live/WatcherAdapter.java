/*
 * Caps the avatar strip at mMaxShown and adds one extra cell when the list is longer. The cap is
 * fixed at construction from the orientation flag, so rotating needs a new adapter.
 */
package com.live.vipabc.module.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.entity.Audience;
import com.live.vipabc.utils.LoadImageUtil;

import java.util.List;

/**
 * Avatars of the room's watchers: the first 10 (20 in landscape), then a "more" cell when there
 * are more watchers.
 */
public class WatcherAdapter extends BaseAdapter<Audience> {
    private int mMaxShown;

    public WatcherAdapter(Context context, List<Audience> list, boolean landscape) {
        super(context, list);
        // Landscape shows 20 avatars and portrait 10.
        mMaxShown = landscape ? 20 : 10;
    }

    @Override
    public int getItemCount() {
        // For example, portrait with 15 watchers gives 11 cells, 10 avatars plus the more cell.
        // With exactly 10 watchers it gives 10 cells and no more cell.
        return mList.size() > mMaxShown ? mMaxShown + 1 : mList.size();
    }

    @Override
    protected void onBindView(BaseViewHolder holder, int position) {
        // The more cell at index mMaxShown is left unbound; it only shows its static layout.
        if (position < mMaxShown) {
            LoadImageUtil.loadCircleImage(mContext, mList.get(position).getUserId() + "", (ImageView) holder.itemView);
        }
    }

    @Override
    protected int getLayoutId(int position) {
        // Uses the same threshold as onBindView, so only index mMaxShown ever gets
        // item_watcher_more.
        return position < mMaxShown ? R.layout.item_live_avatar : R.layout.item_watcher_more;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }
}
