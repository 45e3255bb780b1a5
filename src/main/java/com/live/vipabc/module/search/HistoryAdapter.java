/*
 * Lists saved search history entries, one row per entry, showing its content text. Rows are read
 * from mList by position, so the list must hold an entry at every bound position. Each row uses
 * layout_item_history and is wrapped in a HistoryHolder, whose views are bound when it is created.
 */
package com.live.vipabc.module.search;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.module.search.dao.SearchHistory;

import java.util.List;

public class HistoryAdapter extends BaseAdapter<SearchHistory> {


    public HistoryAdapter(Context mContext, List<SearchHistory> mList) {
        super(mContext, mList);
    }

    @Override
    protected void onBindView(BaseViewHolder holder, final int position) {
        final SearchHistory searchHistory = mList.get(position);
        // The cast holds because createViewHolder returns a HistoryHolder for every view type.
        HistoryHolder historyHolder = (HistoryHolder) holder;
        historyHolder.mContent.setText(searchHistory.getContent());
        // The background is reset on every bind because holders are recycled. Only the row for the
        // last entry clears it: with 4 entries, position 3 gets no divider.
        historyHolder.mContent.setBackgroundResource(R.drawable.bg_category_greyline);
        if (position == mList.size() - 1) {
            historyHolder.mContent.setBackground(null);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_item_history;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View view) {
        return new HistoryHolder(view);
    }

    class HistoryHolder extends BaseViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.tv_content)
        TextView mContent;

        public HistoryHolder(View itemView) {
            super(itemView);
            // Assigns mLlItem and mContent from itemView; both stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
