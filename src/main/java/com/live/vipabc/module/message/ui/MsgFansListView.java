/*
 * Shows fan messages in a RecyclerView with a vertical linear layout and an adapter over the given
 * list. Each row shows a nickname and an avatar, and tapping its look button opens that user's
 * profile. The row layout is chosen by the dialog flag stored by InDialogView. Holder fields are
 * filled by ButterKnife.
 */
package com.live.vipabc.module.message.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.module.message.dao.ImFansMsg;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.utils.LoadImageUtil;

import java.util.List;

public class MsgFansListView extends InDialogView {


    public MsgFansListView(Context context, RecyclerView recyclerView, List<ImFansMsg> listData, boolean isDialog) {
        super(context, recyclerView, isDialog);
        mRecvView.setLayoutManager(new LinearLayoutManager(context));
        // mDataList and the adapter hold the same list reference, so a change made through either
        // one is seen by both.
        mDataList = listData;
        mRecvView.setAdapter(new FansAdapter(mDataList));
    }


    /**
     * The fields are public so the generated binder can assign them directly.
     */
    class FansHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head)
        public ImageView mHead;

        @BindView(R.id.nty_tit)
        public TextView mTvTit;

        @BindView(R.id.nty_content)
        public TextView mTvContent;

        @BindView(R.id.nty_look)
        public TextView mLook;


        public FansHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class FansAdapter extends RecyclerView.Adapter<FansHolder> implements View.OnClickListener {

        List<ImFansMsg> mList;

        public FansAdapter(List<ImFansMsg> fansMsgList) {
            mList = fansMsgList;
        }

        @Override
        public FansHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The dialog flag picks between the two row layouts.
            View view = View.inflate(mContext, mInDialog ? R.layout.item_msg_fans_2 : R.layout.item_msg_fans, null);
            return new FansHolder(view);
        }

        @Override
        public void onBindViewHolder(FansHolder holder, int position) {
            ImFansMsg fansMsg = mList.get(position);
            holder.mTvTit.setText(fansMsg.nickname);
            LoadImageUtil.loadHeadImage(mContext, fansMsg.headUrl, holder.mHead);
            // The tag carries the row's data to the one shared listener. It is reset on every
            // bind, so a recycled row points at its current item.
            holder.mLook.setTag(fansMsg);
            holder.mLook.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            // The list must be non-null, because its size is read directly.
            return mList.size();
        }

        @Override
        public void onClick(View v) {
            ImFansMsg fansMsg = (ImFansMsg) v.getTag();
            // Opens the profile of the user stored in the tapped row's tag.
            UserInfoActivity.navToMe(mContext, fansMsg.userID);
        }
    }

}
