/*
 * Minimal ViewHolder shared by the adapters; getConvertView simply returns itemView under a
 * ListView-style name.
 */
package com.live.vipabc.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }
}
