package com.live.vipabc.module.message.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.live.vipabc.R;
import com.live.vipabc.dao.ImFansMsgDao;
import com.live.vipabc.dao.ImHostInviteMsgDao;
import com.live.vipabc.dao.ImLiveRemindMsgDao;
import com.live.vipabc.dao.ImOfficialMsgDao;
import com.live.vipabc.database.DBManager;
import com.live.vipabc.module.message.dao.ImFansMsg;
import com.live.vipabc.module.message.dao.ImHostInviteMsg;
import com.live.vipabc.module.message.dao.ImLiveRemindMsg;
import com.live.vipabc.module.message.dao.ImOfficialMsg;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.widget.BadgeView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MsgNotifyView extends InDialogView {

    String[] mTitles;
    String[] mSubtitles = new String[]{"", "", "", ""};
    int[] mIconIds = new int[]{R.mipmap.letter_v, R.mipmap.letter_launch, R.mipmap.ic_zhuboyaoqing, R.mipmap.letter_fans};
    int[] mUnreadCounts = new int[4];
    List<ImOfficialMsg> officialMsgList;
    List<ImLiveRemindMsg> liveRemindMsgList;
    List<ImHostInviteMsg> inviteMsgList;
    List<ImFansMsg> fansMsgList;

    Subscription mSpyImSub;

    public MsgNotifyView(Context context, RecyclerView recv, boolean inDialog, boolean isPortrait) {
        super(context, recv, inDialog, isPortrait);
        mTitles = context.getResources().getStringArray(R.array.noty_titles);
        mRecvView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecvView.setAdapter(new NotiAdapter());
        getMsgFromDB();
        mSpyImSub = RxBus.getDefault().toObservable(String.class).subscribe(new Action1<String>() {

            @Override
            public void call(String s) {
                MsgNotifyView.this.callMsg(s);
            }
        });
    }


    /**
     * 从DB中获取消息数据
     */
    public void getMsgFromDB() {
        callMsg("201");
        callMsg("202");
        callMsg("204");
        callMsg("203");
    }

    public void destroy() {
        if (null != mSpyImSub && !mSpyImSub.isUnsubscribed())
            mSpyImSub.unsubscribe();
    }

    public void callMsg(String templateId) {
        switch (templateId) {
            case "201":
                officialMsgList = DBManager.getInstance().getDaoSession().getImOfficialMsgDao().queryBuilder()
                        .where(ImOfficialMsgDao.Properties.MyID.eq(UserUtil.getId())).orderDesc(ImOfficialMsgDao.Properties.Timestamp).list();
                mUnreadCounts[0] = 0;
                mSubtitles[0] = "";
                if (!officialMsgList.isEmpty()) {
                    mSubtitles[0] = officialMsgList.get(0).title;
                    for (ImOfficialMsg immsg : officialMsgList) {
                        if (!immsg.isClick)
                            mUnreadCounts[0]++;
                    }
                }
                break;
            case "202":
                liveRemindMsgList = DBManager.getInstance().getDaoSession().getImLiveRemindMsgDao().queryBuilder()
                        .where(ImLiveRemindMsgDao.Properties.MyID.eq(UserUtil.getId())).orderDesc(ImLiveRemindMsgDao.Properties.Timestamp).list();
                mUnreadCounts[1] = 0;
                mSubtitles[1] = "";
                if (!liveRemindMsgList.isEmpty()) {
                    mSubtitles[1] = "Hi," + liveRemindMsgList.get(0).anchorName + mContext.getResources().getString(R.string.msg_startopen);
                    for (ImLiveRemindMsg immsg : liveRemindMsgList) {
                        if (!immsg.isClick)
                            mUnreadCounts[1]++;
                    }
                }
                break;
            case "204":
                inviteMsgList = DBManager.getInstance().getDaoSession().getImHostInviteMsgDao().queryBuilder()
                        .where(ImHostInviteMsgDao.Properties.MyID.eq(UserUtil.getId())).orderDesc(ImHostInviteMsgDao.Properties.Timestamp).list();
                mUnreadCounts[2] = 0;
                mSubtitles[2] = "";
                if (!inviteMsgList.isEmpty()) {
                    mSubtitles[2] = inviteMsgList.get(0).anchorName + mContext.getResources().getString(R.string.msg_inviteyou);
                    for (ImHostInviteMsg immsg : inviteMsgList) {
                        if (!immsg.isClick)
                            mUnreadCounts[2]++;
                    }
                }
                break;
            case "203":
                fansMsgList = DBManager.getInstance().getDaoSession().getImFansMsgDao().queryBuilder()
                        .where(ImFansMsgDao.Properties.MyID.eq(UserUtil.getId())).orderDesc(ImFansMsgDao.Properties.Timestamp).list();
                mUnreadCounts[3] = 0;
                mSubtitles[3] = "";
                if (!fansMsgList.isEmpty()) {
                    mSubtitles[3] = fansMsgList.get(0).nickname + mContext.getResources().getString(R.string.msg_followyou);
                    for (ImFansMsg immsg : fansMsgList) {
                        if (!immsg.isClick)
                            mUnreadCounts[3]++;
                    }
                }
                break;
        }
        mRecvView.getAdapter().notifyDataSetChanged();
    }

    private class NotiAdapter extends RecyclerView.Adapter<MsgNotifyHolder> implements View.OnClickListener {

        @Override
        public MsgNotifyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MsgNotifyHolder(View.inflate(mContext, mInDialog ? R.layout.item_msg_notify_2 : R.layout.item_msg_notify, null));
        }

        @Override
        public void onBindViewHolder(MsgNotifyHolder holder, int position) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            holder.mIcon.setImageResource(mIconIds[position]);
            holder.mTvTit.setText(mTitles[position]);
            holder.mTvTit2.setText(mSubtitles[position]);
            if (holder.mBv == null) {
                holder.mBv = new BadgeView(mContext);
                holder.mBv.setTargetView(holder.mIcon);
                holder.mBv.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
                holder.mBv.setBadgeCount(1);
            }
            holder.mBv.setVisibility(View.GONE);
            //角标
            if (mUnreadCounts[position] > 0) {
                holder.mBv.setVisibility(View.VISIBLE);
                holder.mBv.setBadgeCount(mUnreadCounts[position]);
            }
            if (mInDialog && mIsPortrait)
                holder.line.setVisibility(position == 3 ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return mTitles.length;
        }

        @Override
        public void onClick(View v) {
            Object objIndex = v.getTag();
            if (objIndex == null) {
                return;
            }
            int index = (int) objIndex;
            if (mInDialog) {//弹层显示
                MsgDialogWrapBaseView baseView = null;
                switch (index) {
                    case 0:
                        baseView = new MsgOfficialWrapView(mContext, mInDialog, mIsPortrait, officialMsgList, index);
                        break;
                    case 1:
                        baseView = new MsgOfficialWrapView(mContext, mInDialog, mIsPortrait, liveRemindMsgList, index);
                        break;
                    case 2:
                        baseView = new MsgOfficialWrapView(mContext, mInDialog, mIsPortrait, inviteMsgList, index);
                        break;
                    case 3:
                        baseView = new MsgFansWrapView(mContext, mInDialog, fansMsgList);
                        break;
                }
                MsgDialog.getInstance().addView(baseView.getRootView(), 1);
                baseView.setClickBack(new MsgDialogWrapBaseView.ClickBack() {
                    @Override
                    public void clickByBack() {
                        MsgDialog.getInstance().pager.setCurrentItem(0);
                    }
                });
            } else {//activity显示
                MsgOfficialActivity.navToMe(mContext, index, mInDialog, index == 0 ? officialMsgList : (index == 1 ? liveRemindMsgList : (index == 2 ? inviteMsgList : fansMsgList)));
            }
            if (mUnreadCounts[index] > 0) {
                switch (index) {
                    case 0:
                        for (ImOfficialMsg immsg : officialMsgList) {
                            if (!immsg.isClick) {
                                immsg.isClick = true;
                                DBManager.getInstance().getDaoSession().getImOfficialMsgDao().update(immsg);
                            }
                        }
                        break;
                    case 1:

                        for (ImLiveRemindMsg immsg : liveRemindMsgList) {
                            if (!immsg.isClick) {
                                immsg.isClick = true;
                                DBManager.getInstance().getDaoSession().getImLiveRemindMsgDao().update(immsg);
                            }
                        }
                        break;
                    case 2:

                        for (ImHostInviteMsg immsg : inviteMsgList) {
                            if (!immsg.isClick) {
                                immsg.isClick = true;
                                DBManager.getInstance().getDaoSession().getImHostInviteMsgDao().update(immsg);
                            }
                        }
                        break;
                    case 3:
                        for (ImFansMsg immsg : fansMsgList) {
                            if (!immsg.isClick) {
                                immsg.isClick = true;
                                DBManager.getInstance().getDaoSession().getImFansMsgDao().update(immsg);
                            }
                        }
                        break;
                }
            }
            mUnreadCounts[index] = 0;
            mRecvView.getAdapter().notifyDataSetChanged();
        }
    }
}
