/*
 * Keeps the live room's chat lines in a list shown by a RecyclerView, with the newest line at the
 * bottom. Both addGroupChatStr overloads build a CommString and pass it to add. add appends the
 * line, tells the adapter and scrolls to it. The adapter's bind reads that same list to colour and
 * decorate each line, and taps find their line in it by position. destroy must come last, since it
 * empties the list and detaches the adapter.
 */
package com.live.vipabc.module.live.ui;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.live.data.CommString;
import com.live.vipabc.module.live.presenter.GroupChatPresenter;
import com.live.vipabc.widget.LiveRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's public chat. User lines show the sender's nick in its own colour and open the
 * sender's profile when tapped; system lines (iconType 0 admin entered, 1 notice) carry an icon.
 */
public class LiveGroupChatView {
    private LiveRoomActivity mActivity;
    private LiveRecyclerView mListView;
    /**
     * Shared with the adapter, which reads it as mList. All changes go through add or destroy, so
     * adapter notifications stay in step with the list.
     */
    private List<CommString> mComms = new ArrayList<>();
    private BaseAdapter<CommString> mAdapter;

    public LiveGroupChatView(LiveRoomActivity activity, GroupChatPresenter presenter, LiveRecyclerView listView) {
        mActivity = activity;
        mListView = listView;
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // Stacking from the end keeps a short history pinned to the bottom of the list.
        manager.setStackFromEnd(true);
        listView.setLayoutManager(manager);
        mAdapter = new BaseAdapter<CommString>(activity, mComms) {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                CommString comm = mList.get(position);
                TextView tv = (TextView) holder.itemView;
                SpannableString text = new SpannableString(comm.commStr);
                // The nick span is applied only when the line really starts with pre, so a
                // mismatched or empty prefix leaves plain text rather than colouring the wrong
                // characters. For example, text "Ann:  hi" with pre "Ann:  " colours its first six
                // characters.
                if (!TextUtils.isEmpty(comm.pre) && comm.commStr.startsWith(comm.pre)) {
                    text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.live_chat_nick)),
                            0, comm.pre.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv.setText(text);
                // A colour of -1 falls back to white. System lines always carry the notice colour
                // set in addGroupChatStr.
                tv.setTextColor(comm.color != -1 ? comm.color : ContextCompat.getColor(mContext, R.color.white));
                // An iconType other than 0 or 1 gives resource 0, which clears any left icon a
                // recycled row still shows.
                tv.setCompoundDrawablesWithIntrinsicBounds(comm.iconType == 0 ? R.mipmap.live_chat_admin
                        : comm.iconType == 1 ? R.mipmap.live_chat_notice : 0, 0, 0, 0);
            }

            @Override
            protected int getLayoutId(int position) {
                return R.layout.item_live_chat;
            }

            @Override
            protected BaseViewHolder createViewHolder(int viewType, View itemView) {
                return new BaseViewHolder(itemView);
            }
        };
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Lines without an id do nothing on tap. System lines are built without one. An id
                // is parsed as an int for showProfile.
                String id = mComms.get(position).id;
                if (!TextUtils.isEmpty(id)) {
                    mActivity.showProfile(Integer.parseInt(id));
                }
            }
        });
        listView.setAdapter(mAdapter);
    }

    /**
     * A system line; iconType 0 is an admin entering, 1 a notice.
     */
    public void addGroupChatStr(String text, byte iconType) {
        CommString comm = new CommString();
        comm.commStr = text;
        comm.iconType = iconType;
        comm.color = ContextCompat.getColor(mActivity, R.color.live_chat_notice);
        add(comm);
    }

    /**
     * A user's line. text starts with pre (the nick part); userId may be null.
     */
    public void addGroupChatStr(String text, String pre, String userId) {
        CommString comm = new CommString();
        comm.commStr = text;
        comm.pre = pre;
        comm.id = userId;
        add(comm);
    }

    private void add(CommString comm) {
        mComms.add(comm);
        // Notifying a single insert at the last index, before scrolling, updates only the new row.
        // For example, a fifth line is inserted at index 4 and then scrolled to.
        mAdapter.notifyItemInserted(mComms.size() - 1);
        mListView.scrollToPosition(mComms.size() - 1);
    }

    public void destroy() {
        // The list is cleared without notifying the adapter. Detaching the adapter right after
        // means it is never bound against the emptied list.
        mComms.clear();
        mListView.setAdapter(null);
    }
}
