/*
 * Adapts a list of DataSkillItem to ListView rows. The list is held by reference, so changes its
 * owner makes appear once the view refreshes.
 */
package com.live.vipabc.module.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.module.apply.data.DataSkillItem;

import java.util.ArrayList;

/**
 * ListView rows showing each tag's name.
 */
public class TagAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<DataSkillItem> mTags;

    public TagAdapter(Context context, ArrayList<DataSkillItem> tags) {
        mContext = context;
        mTags = tags;
    }

    @Override
    public int getCount() {
        // Fails on a null list, so callers must pass a real list even when it is empty.
        return mTags.size();
    }

    @Override
    public DataSkillItem getItem(int position) {
        return mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and a view is inflated only when ListView offers none. The item_tag
        // root must be a TextView for the cast below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
        }
        ((TextView) convertView).setText(mTags.get(position).name);
        return convertView;
    }
}
