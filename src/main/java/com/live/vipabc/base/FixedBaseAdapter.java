/*
 * Generic RecyclerView adapter. Subclasses supply a layout per position, a holder per layout and
 * the binding step, and the base class wires these into RecyclerView's create, bind and count
 * callbacks.
 */
package com.live.vipabc.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器基类：每项的布局 id 即其 view type。列表按引用保存，调用方改动后 notify 即可
 */
public abstract class FixedBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> mList;

    public FixedBaseAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    protected abstract int getLayoutId(int position);

    protected abstract BaseViewHolder createViewHolder(int viewType, View itemView);

    protected abstract void onBindView(BaseViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        // Using the layout resource id as the view type lets onCreateViewHolder inflate directly
        // from viewType; positions that share a layout also share recycled holders.
        return getLayoutId(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so the layout params resolve, but not attached, because
        // RecyclerView attaches the view itself.
        return createViewHolder(viewType, LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        // mList must not be null; an empty list shows no rows.
        return mList.size();
    }
}
