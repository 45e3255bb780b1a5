/*
 * Holds adapter delegates in insertion order and lets a RecyclerView adapter hand view-type
 * lookup, holder creation and binding to them. Each delegate's list index is used as its view
 * type.
 */
package com.live.vipabc.widget.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes an adapter's calls to its delegates. A row's view type is the index of the first
 * delegate, in the order added, that claims it.
 */
public class AdapterDelegatesManager<T> {
    private List<AdapterDelegate<T>> mDelegates = new ArrayList<>();

    public void addDelegate(@NonNull AdapterDelegate<T> delegate) {
        mDelegates.add(delegate);
    }

    public int getItemViewType(@NonNull T items, int position) {
        // Earlier delegates win when several claim a row. When none claims it, the method throws
        // IllegalArgumentException.
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(items, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No AdapterDelegate for position " + position);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an index from getItemViewType, so delegates must not be removed or reordered
        // once types have been handed out.
        return mDelegates.get(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
        mDelegates.get(holder.getItemViewType()).onBindViewHolder(items, position, holder);
    }
}
