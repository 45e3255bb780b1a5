/*
 * Shows one list of stored notices in a RecyclerView, in dialog or page form according to the
 * parent's inDialog flag. The constructor hands the caller's list to the parent as mDataList, and
 * the adapter reads from it directly. Each row is drawn according to its class, and the row
 * position is stored in the view tag. A tap looks up the item again by that tag and, for a remind
 * or invite notice with a room id, opens the host's live room.
 */
package com.live.vipabc.module.message.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.message.dao.ImHostInviteMsg;
import com.live.vipabc.module.message.dao.ImLiveRemindMsg;
import com.live.vipabc.module.message.dao.ImOfficialMsg;
import com.live.vipabc.utils.LoadImageUtil;

import java.util.List;

/**
 * Rows of one notification kind: status 0 official (ImOfficialMsg), 1 live remind (ImLiveRemindMsg),
 * 2 host invite (ImHostInviteMsg); rows are drawn by their class. A remind or invite row opens the
 * host's live room.
 */
public class MsgOfficialListView<T> extends InDialogView<T> {

    public MsgOfficialListView(Context context, RecyclerView recyclerView, boolean inDialog, boolean isPortrait, List<T> datas, int status) {
        super(context, recyclerView, inDialog, isPortrait);
        // The adapter reads this same list, so the caller's list and clear() show through it.
        mDataList = datas;
        mRecvView.setLayoutManager(new LinearLayoutManager(context));
        mRecvView.setAdapter(new OfficialAdapter());
    }

    /**
     * Row views are found once per holder. The head image is hidden for official notices.
     */
    static class OfficialHolder extends RecyclerView.ViewHolder {
        ImageView mHead;
        TextView mTvTit;
        TextView mTvContent;
        TextView mTime;

        OfficialHolder(View view) {
            super(view);
            mHead = (ImageView) view.findViewById(R.id.head);
            mTvTit = (TextView) view.findViewById(R.id.nty_tit);
            mTvContent = (TextView) view.findViewById(R.id.nty_content);
            mTime = (TextView) view.findViewById(R.id.nty_time);
        }
    }

    class OfficialAdapter extends RecyclerView.Adapter<OfficialHolder> implements View.OnClickListener {

        @Override
        public OfficialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The dialog form inflates its own row layout. Both layouts need the four ids the
            // holder looks up.
            return new OfficialHolder(LayoutInflater.from(mContext).inflate(
                    mInDialog ? R.layout.item_msg_official_2 : R.layout.item_msg_official, parent, false));
        }

        @Override
        public void onBindViewHolder(OfficialHolder holder, int position) {
            Object item = mDataList.get(position);
            if (item instanceof ImOfficialMsg) {
                ImOfficialMsg msg = (ImOfficialMsg) item;
                holder.mHead.setVisibility(View.GONE);
                holder.mTvTit.setText(msg.title);
                holder.mTvContent.setText(msg.content);
                // Timestamps are in seconds, as the notice classes state, and ChatView.getTimeStr
                // turns them into the shown text.
                holder.mTime.setText(ChatView.getTimeStr(msg.timestamp));
            } else if (item instanceof ImLiveRemindMsg) {
                ImLiveRemindMsg msg = (ImLiveRemindMsg) item;
                LoadImageUtil.loadHeadImage(mContext, msg.headUrl, holder.mHead);
                holder.mTvTit.setText(msg.title);
                holder.mTvContent.setText(msg.content);
                holder.mTime.setText(ChatView.getTimeStr(msg.timestamp));
            } else {
                ImHostInviteMsg msg = (ImHostInviteMsg) item;
                LoadImageUtil.loadHeadImage(mContext, msg.headUrl, holder.mHead);
                holder.mTvTit.setText(msg.title);
                holder.mTvContent.setText(msg.content);
                holder.mTime.setText(ChatView.getTimeStr(msg.timestamp));
            }
            // The position is kept as the tag so one listener serves every row. It is refreshed on
            // every bind.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag holds the position from the row's last bind, which indexes mDataList.
            Object item = mDataList.get((int) v.getTag());
            if (item instanceof ImLiveRemindMsg) {
                ImLiveRemindMsg msg = (ImLiveRemindMsg) item;
                if (!TextUtils.isEmpty(msg.roomID))
                    LiveRoomActivity.navToMe(mContext, msg.anchorID, msg.roomID, "message");
            } else if (item instanceof ImHostInviteMsg) {
                ImHostInviteMsg msg = (ImHostInviteMsg) item;
                // Invites call navToMe with an extra true argument that remind notices leave out.
                // Both pass "message".
                if (!TextUtils.isEmpty(msg.roomID))
                    LiveRoomActivity.navToMe(mContext, msg.anchorID, msg.roomID, true, "message");
            }
        }
    }
}
