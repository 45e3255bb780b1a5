/*
 * Callback that reports a tapped RecyclerView view holder along with its position.
 */
package com.live.vipabc.widget.home.interfaces;

import android.support.v7.widget.RecyclerView;

public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, int position);
}
