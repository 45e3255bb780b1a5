package com.live.vipabc.module.message.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.live.vipabc.R;
import com.live.vipabc.module.message.business.ImGlobalObsever;
import com.live.vipabc.module.message.data.MessageFactory;
import com.live.vipabc.module.message.event.MessageEvent;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.widget.BadgeView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 私信：每个单聊会话一行（对方、最后一条文字消息、时间、未读数），点击进入聊天；有新消息时重新加载
 */
public class MsgPriLetterView<DataPriLetter> extends InDialogView implements Observer {

    List<TIMMessage> mLasts = new ArrayList<>();
    List<TIMUserProfile> mPeers = new ArrayList<>();

    public MsgPriLetterView(Context context, RecyclerView vr, boolean inDialog) {
        super(context, vr, inDialog);
        mRecvView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecvView.setAdapter(new PrivateAdapter());
        MessageEvent.getInstance().addObserver(this);
        getLetters();
    }

    /**
     * 取每个单聊会话最近的一条文字消息，新的在前，再查对方资料
     */
    public void getLetters() {
        final List<TIMConversation> convs = new ArrayList<>();
        for (TIMConversation conv : TIMManager.getInstance().getConversationList()) {
            if (conv.getType() == TIMConversationType.C2C) convs.add(conv);
        }
        final List<TIMMessage> lasts = new ArrayList<>();
        final int[] left = {convs.size()};
        for (TIMConversation conv : convs) {
            conv.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    if (--left[0] == 0) showLetters(lasts);
                }

                @Override
                public void onSuccess(List<TIMMessage> msgs) {
                    for (TIMMessage msg : msgs) {
                        if (MessageFactory.getMessage(msg) != null) {
                            lasts.add(msg);
                            break;
                        }
                    }
                    if (--left[0] == 0) showLetters(lasts);
                }
            });
        }
    }

    private void showLetters(final List<TIMMessage> lasts) {
        Collections.sort(lasts, new Comparator<TIMMessage>() {
            @Override
            public int compare(TIMMessage m1, TIMMessage m2) {
                return Long.compare(m2.timestamp(), m1.timestamp());
            }
        });
        List<String> ids = new ArrayList<>();
        for (TIMMessage msg : lasts) ids.add(msg.getConversation().getPeer());
        TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                mLasts = lasts;
                mPeers = timUserProfiles;
                mRecvView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data == null || ((TIMMessage) data).getConversation().getType() == TIMConversationType.C2C)
            getLetters();
    }

    public void destroy() {
        MessageEvent.getInstance().deleteObserver(this);
    }

    private class PrivateAdapter extends RecyclerView.Adapter<MsgPriLetterHolder> implements View.OnClickListener {

        @Override
        public MsgPriLetterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MsgPriLetterHolder(View.inflate(mContext, mInDialog ? R.layout.item_msg_priletter_2 : R.layout.item_msg_priletter, null));
        }

        @Override
        public void onBindViewHolder(MsgPriLetterHolder holder, int position) {
            TIMMessage last = mLasts.get(position);
            TIMUserProfile peer = mPeers.get(position);
            holder.itemView.setTag(peer.getIdentifier());
            holder.itemView.setOnClickListener(this);
            LoadImageUtil.loadHeadImage(mContext, peer.getFaceUrl(), holder.mIcon);
            holder.mTvTit.setText(peer.getNickName());
            holder.mTvTit2.setText(ImGlobalObsever.getMsgString(last));
            holder.mTime.setText(ChatView.getTimeStr(last.timestamp()));
            if (holder.mBv == null) {
                holder.mBv = new BadgeView(mContext);
                holder.mBv.setTargetView(holder.mIcon);
                holder.mBv.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            }
            int unread = (int) last.getConversation().getUnreadMessageNum();
            holder.mBv.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            holder.mBv.setBadgeCount(unread);
        }

        @Override
        public int getItemCount() {
            return mLasts.size();
        }

        @Override
        public void onClick(View v) {
            Intent it = new Intent(mContext, MsgChatWrapActivity.class);
            it.putExtra(MsgChatWrapActivity.USER_ID, (String) v.getTag());
            mContext.startActivity(it);
        }
    }
}
