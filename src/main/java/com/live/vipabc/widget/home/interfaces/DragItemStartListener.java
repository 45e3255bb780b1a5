/*
 * Callback that receives a DragChannelAdapter view holder when a drag starts.
 */
package com.live.vipabc.widget.home.interfaces;

import com.live.vipabc.widget.home.adapters.DragChannelAdapter;

public interface DragItemStartListener {
    void onDragStart(DragChannelAdapter.DragViewHolder viewHolder);
}
