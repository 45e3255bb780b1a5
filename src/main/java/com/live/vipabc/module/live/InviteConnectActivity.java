/*
 * Lets a live-room host pick pending connection requests to accept, beside six slots that show the
 * users already connected. afterCreated reads the connected users, the invitable flag and the room
 * id from the intent, and fills one slot image per connected user. It counts the free slots into
 * totalSize, then fetches the room's requests, drops those from connected users and shows the rest
 * through InviteConnectAdapter. Ticking a row records its position in checkedPositions, which caps
 * ticks at the free slots and refreshes the title and buttons via setTitleRight. The title's right
 * action accepts each ticked request and closes the screen, while the invite button opens
 * InviteGuestActivity.
 */
package com.live.vipabc.module.live;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.entity.Anchor;
import com.live.vipabc.entity.LinkReqestInfo;
import com.live.vipabc.entity.Profile;
import com.live.vipabc.module.live.ui.ProfileFragment;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.network.LinkReqestList;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.LiveEvent;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.widget.account.LevelView;
import com.live.vipabc.widget.account.TitleLayout;
import com.live.vipabc.widget.live.WifiView;
import com.live.vipabc.widget.recycler.VRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class InviteConnectActivity extends BaseActivity {
    /**
     * Requests left after filtering; the adapter positions stored in checkedPositions index into
     * this list when requests are accepted.
     */
    private List<LinkReqestInfo> mRequestList;
    @BindView(R.id.title)
    TitleLayout mTitleLayout;
    @BindView(R.id.listview)
    VRecyclerView mListView;
    InviteConnectAdapter mAdapter;
    /**
     * Kept so onDestroy can unsubscribe a request still in flight.
     */
    Subscriber<LinkReqestList> mLinkSubscriber;
    @BindViews({R.id.imv_invite1, R.id.imv_invite2, R.id.imv_invite3, R.id.imv_invite4, R.id.imv_invite5, R.id.imv_invite6})
    ImageView[] mImvInvites;
    ArrayList<Anchor> mConnectedUsers;
    @BindView(R.id.btn_invite)
    TextView mBtnInvite;
    public static final String KEY_CONNECTED_USERS = "mConnectedUsers";
    public static final String KEY_ROOMID = "roomId";
    public static final String INVITABLE = "invitable";

    private boolean invitable;
    /**
     * Keys are adapter positions and every stored value is true, since unticking removes the key,
     * so size() is the number of ticked rows.
     */
    SparseArrayCompat<Boolean> checkedPositions = new SparseArrayCompat<Boolean>();
    private ProfileFragment mInfoDialogFragment;
    String roomId;
    /**
     * Free slots are the slot images minus the connected users, e.g. 6 - 2 = 4. This is set once
     * in afterCreated and used as the cap shown in the title.
     */
    private int totalSize;

    @Override
    protected void beforeUnBindOnDestroy() {
        if (mListView != null) mListView.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_connect;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        // An absent extra counts as no connected users.
        mConnectedUsers = getIntent().getParcelableArrayListExtra(KEY_CONNECTED_USERS);
        if (mConnectedUsers == null) {
            mConnectedUsers = new ArrayList<>();
        }
        invitable = getIntent().getBooleanExtra(INVITABLE, true);
        // Stops at the shorter of the two lists, so users past the sixth get no slot.
        for (int i = 0; i < mConnectedUsers.size() && i < mImvInvites.length; i++) {
            final int index = i;
            final Anchor anchor = mConnectedUsers.get(i);
            int id = anchor.getUserId();
            // The callback gets that user's profile and fills slot index with the round avatar;
            // tapping the slot opens a ProfileFragment for that profile.
            refreshProfile(id + "", new Action1<Profile>() {
                @Override
                public void call(final Profile profile) {
                    LoadImageUtil.loadCircleImage(InviteConnectActivity.this, profile.getId() + "",
                            mImvInvites[index]);
                    mImvInvites[index].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The profile id comes from the fetched profile, and the voice setting
                            // comes from the intent's Anchor.
                            mInfoDialogFragment = ProfileFragment.newInstance(ProfileFragment.TYPE_HOST_PARTICIPANT, profile.getId() + "", anchor.getVoice(), true);
                            // roomId is set by getLinkRequestList later in afterCreated, so by the
                            // time a slot can be tapped it holds the intent's room id.
                            mInfoDialogFragment.setRoomId(roomId);
                            mInfoDialogFragment.show(getSupportFragmentManager(), "InviteConnect");
                        }
                    });
                }
            });

        }
        totalSize = mImvInvites.length - mConnectedUsers.size();
        getLinkRequestList();
        // Writes 0 of totalSize into the title and wires its confirm action.
        initTitleRight();
        // The list is filled once from the request fetch, with no pull-to-refresh or paging.
        mListView.setPullRefreshEnabled(false);
        mListView.setLoadingMoreEnabled(false);
        // Runs after initTitleRight, so the intent flag sets the initial state. Each later
        // setTitleRight call sets it again from the flag and the slot count.
        mBtnInvite.setEnabled(invitable);
    }

    @OnClick(R.id.btn_invite)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invite:
                Bundle bundle = new Bundle();
                bundle.putString(KEY_ROOMID, roomId);
                // InviteGuestActivity gets the connected users as plain user ids under the same
                // key, not as the Anchor parcelables this screen receives.
                ArrayList<Integer> connectedIds = new ArrayList<>();
                for (Anchor anchor : mConnectedUsers) {
                    connectedIds.add(anchor.getUserId());
                }
                bundle.putIntegerArrayList(KEY_CONNECTED_USERS, connectedIds);
                openActivity(InviteGuestActivity.class, bundle);
                break;
        }
    }

    public void getLinkRequestList() {

        // The room id comes from the intent; when it is null or empty, nothing is fetched and the
        // list gets no adapter.
        roomId = getIntent().getStringExtra(KEY_ROOMID);
        LogUtils.i("roomId = " + roomId);
        if (!TextUtils.isEmpty(roomId)) {
            mLinkSubscriber = new ProgressSubscriber<>(this, new SubscriberOnNextListener<LinkReqestList>() {
                @Override
                public void onNext(LinkReqestList list) {
                    // A null response also leaves the list without an adapter.
                    if (list != null) {
                        mRequestList = list.getLinkReqestList();
                        // Drop requests from users who are already connected
                        List<LinkReqestInfo> delList = new ArrayList<>();
                        // Matches are gathered first and removed after the loops, since removing
                        // from mRequestList inside its own for-each would throw
                        // ConcurrentModificationException.
                        for (LinkReqestInfo info : mRequestList) {
                            for (Anchor anchor : mConnectedUsers) {
                                // The apply account must be numeric text: Integer.valueOf parses
                                // it, and the result unboxes so the values are compared with the
                                // user id.
                                if (anchor.getUserId() == Integer.valueOf(info.getApplyAccount())) {
                                    LogUtils.e("delete id = " + anchor.getUserId());
                                    delList.add(info);
                                }
                            }
                        }
                        if (!delList.isEmpty()) {
                            for (LinkReqestInfo info : delList) {
                                mRequestList.remove(info);
                            }
                        }
                        LogUtils.i("mRequestList = " + String.valueOf(mRequestList));
                        // The adapter and layout manager are built here, once per successful
                        // response, rather than in afterCreated.
                        mAdapter = new InviteConnectAdapter(InviteConnectActivity.this, mRequestList);
                        mListView.setLayoutManager(new LinearLayoutManager(InviteConnectActivity.this));
                        mListView.setAdapter(mAdapter);
                    }
                }
            });
            // The call takes the user token and the room id; results arrive in mLinkSubscriber's
            // onNext.
            RetrofitManager.getInstance().getLinkRequestList(UserUtil.getToken(), roomId, mLinkSubscriber);
        }
    }

    /**
     * currentSize is the number of checked rows. Confirm is enabled once at least one row is
     * checked, and the invite button is disabled when the checked rows fill every free slot (e.g.
     * 4 of 4) or inviting is not allowed.
     */
    public void setTitleRight(int currentSize) {
        // Fills the invite_persons format with the ticked count first, then the free slot count.
        mTitleLayout.setRight(String.format(getString(R.string.invite_persons),
                currentSize, totalSize));
        mTitleLayout.setRightEnabled(currentSize > 0);
        mBtnInvite.setEnabled(invitable && currentSize != totalSize);
    }

    public void initTitleRight() {
        // Starts from zero ticks, which leaves confirm disabled until a row is ticked.
        setTitleRight(0);
        mTitleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each ticked position's request is accepted through the live room's chat
                // presenter, and one LiveEvent is posted per accepted request, e.g. three ticks
                // post three events. The screen then closes.
                for (int i = 0; i < checkedPositions.size(); ++i) {
                    int position = checkedPositions.keyAt(i);
                    boolean isChecked = checkedPositions.valueAt(i);
                    if (isChecked) {
                        LiveRoomActivity.mGroupChatPresenter.hostAcceptLinkReq(mRequestList.get(position).getApplyAccount());
                        RxBus.getDefault().post(new LiveEvent("InviteConnectActivityOK"));
                    }
                }
            finish();
            }
        });
    }

    class InviteConnectAdapter extends BaseAdapter<LinkReqestInfo> {

        public InviteConnectAdapter(Context mContext, List<LinkReqestInfo> mList) {
            super(mContext, mList);
        }

        @Override
        protected void onBindView(BaseViewHolder holder, final int position) {
            // position is final so the tick listener below updates the key of the row being bound.
            final LinkReqestInfo linkReqestInfo = mList.get(position);
            final InviteHolder inviteHolder = (InviteHolder) holder;
            LinkReqestInfo.ApplyAccountInfo profile = linkReqestInfo.getApplyAccountInfo();
            inviteHolder.mUserName.setText(profile.getNickName());
            if (!TextUtils.isEmpty(profile.getIntro())) {
                inviteHolder.mUserSign.setText(profile.getIntro());
            }
            if (!TextUtils.isEmpty(profile.getLocation())) {
                inviteHolder.mUserArea.setVisibility(View.VISIBLE);
                inviteHolder.mUserArea.setText(profile.getLocation());
            } else {
                inviteHolder.mUserArea.setVisibility(View.GONE);
            }
            if (profile.isSpecialGuest()) {
                inviteHolder.mUserSource.setVisibility(View.VISIBLE);
            } else {
                inviteHolder.mUserSource.setVisibility(View.GONE);
            }

            // The listener is replaced before setChecked below restores this row's state, so a
            // recycled box reports to this position, not to the row it showed before.
            inviteHolder.mUserCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    if (isChecked) {
                        // A new tick is refused when the ticked rows already fill the free slots:
                        // with 2 connected and 4 ticked, 6 - 2 = 4 <= 4, so the box is unticked
                        // and a toast shows. A position already stored passes, so restoring a
                        // ticked row during binding is not refused.
                        if (!checkedPositions.get(position, false) &&
                                mImvInvites.length - mConnectedUsers.size() <= checkedPositions.size()) {
                            compoundButton.setChecked(false);
                            ToastUtils.toast(R.string.guest_full);
                        } else {
                            checkedPositions.put(position, true);
                        }
                    } else {
                        checkedPositions.remove(position);
                    }

                    // Runs for every change, including a refused tick, with the current count of
                    // ticked rows.
                    setTitleRight(checkedPositions.size());
                }
            });

            inviteHolder.mUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The user page gets the request's apply account as its userId string.
                    bundle.putString("userId", linkReqestInfo.getApplyAccount());
                    ((BaseActivity) mContext).openActivity(UserInfoActivity.class, bundle);
                }
            });

            // Positions never ticked default to false.
            inviteHolder.mUserCheck.setChecked(checkedPositions.get(position, false));
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_apply_connect_audience;
        }

        @Override
        protected BaseViewHolder createViewHolder(int viewType, View itemView) {
            return new InviteHolder(itemView);
        }

        /**
         * Binds its own fields in the constructor, so they are set before onBindView reads them.
         */
        class InviteHolder extends BaseViewHolder {
            @BindView(R.id.user_head)
            ImageView mUserHead;
            @BindView(R.id.user_name)
            TextView mUserName;
            @BindView(R.id.user_level)
            LevelView mUserLevel;
            @BindView(R.id.user_sign)
            TextView mUserSign;
            @BindView(R.id.user_area)
            TextView mUserArea;
            @BindView(R.id.user_source)
            TextView mUserSource;
            @BindView(R.id.user_check)
            CheckBox mUserCheck;
            @BindView(R.id.user_wifi)
            WifiView mUserWifi;

            public InviteHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a late response from reaching onNext and building an adapter for a
        // destroyed screen.
        if (mLinkSubscriber != null) {
            mLinkSubscriber.unsubscribe();
            mLinkSubscriber = null;
        }
    }
}
