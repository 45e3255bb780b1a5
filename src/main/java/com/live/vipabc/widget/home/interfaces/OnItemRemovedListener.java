/*
 * Callback that reports a removed Channel along with the position it held.
 */
package com.live.vipabc.widget.home.interfaces;

import com.live.vipabc.entity.Channel;

public interface OnItemRemovedListener {
    void onItemRemoved(int position, Channel channel);
}
