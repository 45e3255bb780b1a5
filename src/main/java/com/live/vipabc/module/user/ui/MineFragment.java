/*
 * Shows the user's personal centre: a profile header plus item rows that open detail screens, with
 * some rows shown only to hosts. The host context is kept as a MainActivity on attach and is used
 * to open activities or switch tabs on click. Whenever the fragment is unhidden, it repaints from
 * the cached global profile, then asks for a refresh and repaints again when the refresh answers.
 */
package com.live.vipabc.module.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseFragment;
import com.live.vipabc.entity.Profile;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.widget.account.UserInfoLayout;
import com.live.vipabc.widget.account.UserItem;

import rx.functions.Action1;

/**
 * Desc :  个人中心主页面
 */
 public class MineFragment extends BaseFragment {

    @BindView(R.id.layout_user)
    UserInfoLayout mUserLayout;
    @BindView(R.id.user_edit)
    ImageView mUserEdit;

    @BindView(R.id.item_level)
    UserItem mLevel;// 等级
    @BindView(R.id.item_vticket_ranking)
    UserItem mRanking;// v票排行
    @BindView(R.id.item_vdrill)
    UserItem mDrill;// 微钻
    @BindView(R.id.item_vticket)
    UserItem mTicket;// v票
    @BindView(R.id.item_apply)
    UserItem mApply;// 申请主播
    @BindView(R.id.item_setting)
    UserItem mSetting;// 设置

    MainActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the fragment is only ever attached to MainActivity; any other host makes this
        // cast fail.
        mActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    @OnClick({R.id.user_edit, R.id.item_level, R.id.item_vticket_ranking, R.id.item_vdrill, R.id.item_apply, R.id.item_vticket, R.id.item_setting})
    public void onClick(View view) {
        // Most rows open a screen through MainActivity. The ranking row instead passes the current
        // user id as a string, and the apply row switches the main screen to fragment index 2
        // rather than opening an activity.
        switch (view.getId()) {
            case R.id.user_edit:// 个人信息
                mActivity.openActivity(UserProfileActivity.class);
                break;
            case R.id.item_level:// v币等级
                mActivity.openActivity(MyLevelActivity.class);
                break;
            case R.id.item_vticket_ranking:// v票排行
                FansRankActivity.nav2me(getActivity(), String.valueOf(UserUtil.getId()));
                break;
            case R.id.item_vdrill:// 微钻
                mActivity.openActivity(VDiamondActivity.class);
                break;
            case R.id.item_apply:// 申请主播
                mActivity.changeFrag(2);
                break;
            case R.id.item_vticket:// 微票
                mActivity.openActivity(VTicketActivity.class);
                break;
            case R.id.item_setting:// 设置
                mActivity.openActivity(SettingActivity.class);
                break;
        }
    }

    /**
     * Hosts see the ranking and ticket rows but not the apply row, and everyone else sees the
     * opposite. Each of the three rows is set explicitly on both branches.
     */
    public void initLayout() {
        if (UserUtil.isHost()) {
            mApply.setVisibility(View.GONE);
            mRanking.setVisibility(View.VISIBLE);
            mTicket.setVisibility(View.VISIBLE);
        } else {
            mRanking.setVisibility(View.GONE);
            mTicket.setVisibility(View.GONE);
            mApply.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Work runs only when the fragment becomes visible. Painting from the cached profile first
        // fills the screen before the refresh callback paints it again.
        if (!hidden) {
            mUserLayout.refreshView(Global.getProfile());
            initLayout();
            MainActivity.refreshMineProfileWithRefreshUi(new Action1<Profile>() {
                @Override
                public void call(Profile profile) {
                    mUserLayout.refreshView(Global.getProfile());
                    initLayout();
                }
            });
        }
    }


}
