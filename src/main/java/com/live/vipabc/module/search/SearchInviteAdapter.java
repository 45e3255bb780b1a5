/*
 * Lists RelatedItem users for inviting into a live room, each row with an invite button whose
 * label and enabled state follow item.isInvited. onBindView fills a GuestHolder, stores the item
 * in the button's tag and wires the click to setInvitedAction. setInvitedAction asks
 * LiveRoomActivity's static group-chat presenter to invite that user into roomId and greys the
 * button in the presenter's callback. Each click also records the user through SearchInviteDao.
 * The button is hidden on the current user's own row.
 */
package com.live.vipabc.module.search;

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
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.search.dao.SearchInviteDao;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.widget.account.LevelView;

import java.util.List;

import rx.functions.Action0;

public class SearchInviteAdapter extends BaseAdapter<RelatedItem> {
    /**
     * Room passed to hostInviteGuest with each invite.
     */
    String roomId;

    public SearchInviteAdapter(Context context, List<RelatedItem> list,String roomId) {
        super(context, list);
        this.roomId =roomId;
    }

    /**
     * Fields are filled through ButterKnife.bind in the constructor.
     */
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

    public void setInvitedAction(final TextView view) {
        // No invite is sent while no presenter exists, and the button is left as it is.
        if (LiveRoomActivity.mGroupChatPresenter == null) {
            return;
        }
        // The tag set in onBindView links the clicked button to its row's item.
        final RelatedItem item = (RelatedItem) view.getTag();
        // The button and the flag change only inside this callback, so the row stays unchanged
        // until the presenter runs it.
        LiveRoomActivity.mGroupChatPresenter.hostInviteGuest("" + item.getId(), roomId, new Action0() {
            @Override
            public void call() {
                ToastUtils.toast(R.string.invited_and_wait);
                setInviteBg(view, true);
                item.isInvited = true;
            }
        });

    }

    /**
     * True gives grey text, the invited label and a disabled button; false gives golden text, the
     * invite label and an enabled button.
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
        final RelatedItem user = mList.get(position);
        GuestHolder guestHolder = (GuestHolder) holder;
        guestHolder.mInviteName.setText(user.getNickname());
        LoadImageUtil.loadCircleImage(mContext, "" + user.getId(), guestHolder.mInviteHead);
        // Set from the item on every bind so a reused row does not keep another user's button
        // state.
        setInviteBg(guestHolder.mInviteAction, user.isInvited);
        guestHolder.mInviteAction.setTag(user);
        guestHolder.mInviteAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInvitedAction((TextView) v);
                // These run on every click, apart from the presenter callback, including when
                // setInvitedAction returned early.
                user.isInvited = true;
                SearchInviteDao.insert(user);
            }
        });
        // Hides the button on the logged-in user's own row; both branches are needed because rows
        // are reused.
        if (user.getId() == UserUtil.getId()) {
            guestHolder.mInviteAction.setVisibility(View.GONE);
        } else {
            guestHolder.mInviteAction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_invite_guest;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View v) {
        return new GuestHolder(v);
    }

}
