/*
 * Adapter for channels the user has not picked. Each row shows its channel name and an add icon.
 * Tapping the icon hands the position and channel to the removal listener and then drops the row
 * from this list. Inserts go to the top, and moves are refused.
 */
package com.live.vipabc.widget.home.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.entity.Channel;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.widget.home.interfaces.OnItemRemovedListener;

import java.util.List;

public class StickChannelAdapter extends BaseChannelAdapter{
    /**
     * This class keeps its own listener field. The overridden setter writes it, and the add click
     * reads it.
     */
    private OnItemRemovedListener mOnItemRemovedListener;
    public StickChannelAdapter(Context context, List<Channel> channels) {
        super(context, channels);
    }

    @Override
    protected void onBindView(BaseViewHolder holder, int position) {
        final StickViewHolder stickViewHolder=(StickViewHolder)holder;
        stickViewHolder.mTag.setText(mList.get(holder.getAdapterPosition()).getChannelName());
        stickViewHolder.mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative adapter position means the row is already gone, so the tap is
                // ignored.
                if(stickViewHolder.getAdapterPosition()<0){
                    return;
                }
                if(mOnItemRemovedListener!=null){
                    // The listener gets the channel before onItemRemoved deletes it from mList,
                    // while the position still refers to it.
                    mOnItemRemovedListener.onItemRemoved(stickViewHolder.getAdapterPosition(),mList.get(stickViewHolder.getAdapterPosition()));
                }
                LogUtils.e("item added:"+mList.get(stickViewHolder.getAdapterPosition()).getChannelName()+" index :"+stickViewHolder.getAdapterPosition());
                onItemRemoved(stickViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_channel;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View itemView) {
        return new StickViewHolder(itemView);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returns false to tell the caller that no move took place; the list is left unchanged.
        return false;
    }

    @Override
    public void onItemRemoved(int position) {
        mList.remove(position);
        // Only the removed row is notified; rows after it are not asked to rebind.
        notifyItemRemoved(position);
    }

    @Override
    public void onItemInsert(int position, Channel data) {
        // New channels always go to index 0, so the most recently returned channel is shown first.
        mList.add(0,data);
        notifyItemInserted(0);
    }

    @Override
    public void setOnItemRemovedListener(OnItemRemovedListener onItemRemovedListener) {
        this.mOnItemRemovedListener=onItemRemovedListener;
    }

    public class StickViewHolder extends BaseViewHolder{
        @BindView(R.id.iv_add)
        ImageView mAdd;
        @BindView(R.id.tag)
        TextView mTag;
        @BindView(R.id.item)
        RelativeLayout mItem;
        @BindView(R.id.iv_remove)
        ImageView mRemove;
        public StickViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Shares item_channel with the drag rows, so the holder hides the remove icon and
            // shows the add icon once at creation.
            mRemove.setVisibility(View.GONE);
            mAdd.setVisibility(View.VISIBLE);
        }
    }
}
