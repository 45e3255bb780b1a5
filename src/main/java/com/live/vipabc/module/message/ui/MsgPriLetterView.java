package com.live.vipabc.module.message.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.live.vipabc.R;
import com.live.vipabc.widget.BadgeView;

public class MsgPriLetterView<DataPriLetter> extends InDialogView {

    String[] mTitles = new String[]{"hi,aaa主册成功", "hi,开播啦", "fan1111关注了你"};
    String[] mTits2 = new String[]{"hi,bbbb主册成功", "hi,开播啦", "fan2222关注了你"};
    String[] mTimes = new String[]{"hi,ccc主册成功", "hi,开播啦", "fan3333关注了你"};

    public MsgPriLetterView(Context context, RecyclerView vr, boolean inDialog) {
        super(context, vr, inDialog);
        mRecvView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecvView.setAdapter(new PrivateAdapter());
    }

    private class PrivateAdapter extends RecyclerView.Adapter<MsgPriLetterHolder> {

        @Override
        public MsgPriLetterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MsgPriLetterHolder(View.inflate(mContext, mInDialog ? R.layout.item_msg_priletter_2 : R.layout.item_msg_priletter, null));
        }

        @Override
        public void onBindViewHolder(MsgPriLetterHolder holder, int position) {
            holder.mTvTit.setText(mTitles[position]);
            holder.mTvTit2.setText(mTits2[position]);
            holder.mTime.setText(mTimes[position]);
            if (holder.mBv == null) {
                holder.mBv = new BadgeView(mContext);
                holder.mBv.setTargetView(holder.mIcon);
                holder.mBv.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            }
            holder.mBv.setText("8");
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }
}
