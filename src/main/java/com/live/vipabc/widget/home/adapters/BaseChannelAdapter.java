/*
 * Base for the two channel list adapters. It hands a Channel list to FixedBaseAdapter and leaves
 * the move, remove and insert callbacks of OnItemChangeListener to subclasses, which may report
 * removals through the stored listener.
 */
package com.live.vipabc.widget.home.adapters;

import android.content.Context;

import com.live.vipabc.base.FixedBaseAdapter;
import com.live.vipabc.entity.Channel;
import com.live.vipabc.widget.home.interfaces.OnItemChangeListener;
import com.live.vipabc.widget.home.interfaces.OnItemRemovedListener;

import java.util.List;

public abstract class BaseChannelAdapter extends FixedBaseAdapter<Channel> implements OnItemChangeListener<Channel> {
    /**
     * Null until setOnItemRemovedListener is called, so subclasses check it before use.
     */
    protected OnItemRemovedListener mOnItemRemovedListener;
    public BaseChannelAdapter(Context context, List<Channel> list) {
        super(context,list);
    }
    public void setOnItemRemovedListener(OnItemRemovedListener onItemRemovedListener){
        mOnItemRemovedListener=onItemRemovedListener;
    }
}
