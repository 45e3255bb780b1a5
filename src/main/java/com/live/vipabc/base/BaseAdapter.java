/*
 * Adds an optional item-click callback to FixedBaseAdapter: each bind first lets the subclass fill
 * the row, then attaches a click listener that reports the bound position.
 */
package com.live.vipabc.base;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 在 FixedBaseAdapter 上加了条目点击
 */
public abstract class BaseAdapter<T> extends FixedBaseAdapter<T> {

    private OnItemClickListener mOnItemClickListener;

    public BaseAdapter(Context context, List<T> list) {
        super(context, list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Without a listener, no click handler is set at bind time; a listener set later applies
        // only to rows bound after that point.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Receives the adapter position as it was when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
