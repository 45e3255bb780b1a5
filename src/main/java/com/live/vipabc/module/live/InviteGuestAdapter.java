/*
 * Lists guests the host can invite to the room and lets each row send one invite. onBindView draws
 * a row from its RelatedItem and stores that item as the action view's tag. A tap passes the view
 * to setInvitedAction, which reads the item back from the tag and asks the live room's chat
 * presenter to invite it. Its callback switches the row to the invited look and marks the item, so
 * rebinding the row keeps that state.
 */
package com.live.vipabc.module.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.entity.RelatedItem;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.widget.account.LevelView;

import java.util.List;

import rx.functions.Action0;

public class InviteGuestAdapter extends BaseAdapter {

    /**
     * Passed with every invite so the presenter knows which room the guest is invited to.
     */
    String roomId;

    public InviteGuestAdapter(Context mContext, List<RelatedItem> mList, String roomId) {
        super(mContext, mList);
        this.roomId = roomId;
    }

    public void setInvitedAction(final TextView view) {
        // With no presenter set, the tap does nothing and the row stays invitable.
        if (LiveRoomActivity.mGroupChatPresenter != null) {
            // Reading the item from the tag, rather than capturing it, ties the tap to whatever
            // row the recycled view currently shows.
            final RelatedItem item = (RelatedItem) view.getTag();
            LiveRoomActivity.mGroupChatPresenter.hostInviteGuest("" + item.getId(), roomId, new Action0() {
                @Override
                public void call() {
                    ToastUtils.toast(R.string.invited_and_wait);
                    setInviteBg(view, true);
                    // The flag lives on the item, so onBindView passes it to setInviteBg and a row
                    // scrolled back into view still reads as invited.
                    item.isInvited = true;
                }
            });
        }
    }

    /**
     * Both branches set colour, text and enabled state because a recycled view may arrive in
     * either state; disabling an invited row stops a second invite.
     */
    public void setInviteBg(TextView view, boolean isInvited) {
        if (isInvited) {
            view.setTextColor(mContext.getResources().getColor(R.color.grey_text));
            view.setText(R.string.invited);
            view.setEnabled(false);
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.golden_text));
            view.setText(R.string.invite);
            view.setEnabled(true);
        }
    }

    @Override
    protected void onBindView(BaseViewHolder holder, int position) {
        // mList has no element type here, so each element is cast to RelatedItem.
        RelatedItem user = (RelatedItem) mList.get(position);
        GuestHolder guestHolder = (GuestHolder) holder;

        guestHolder.mInviteName.setText(user.getNickName());
        LoadImageUtil.loadCircleImage(mContext, "" + user.getId(), guestHolder.mInviteHead);
        setInviteBg(guestHolder.mInviteAction, user.isInvited);
        guestHolder.mInviteAction.setTag(user);
        guestHolder.mInviteAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInvitedAction((TextView) v);
            }
        });
    }

    class GuestHolder extends BaseViewHolder {
        @BindView(R.id.imv_head)
        ImageView mInviteHead;
        @BindView(R.id.txt_name)
        TextView mInviteName;
        @BindView(R.id.levelview)
        LevelView mInviteLevel;
        @BindView(R.id.txt_connect_times)
        TextView mConnectTimes;
        @BindView(R.id.btn_action)
        TextView mInviteAction;

        public GuestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_invite_guest;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View itemView) {
        return new GuestHolder(itemView);
    }
}
