/*
 * Profile screen for a user, opened through navToMe with a user id extra. On creation it reads the
 * id and builds a single-tab pager holding that user's course list. On each resume it reloads the
 * profile and asks for a room id to pass to the info layout. The profile sets the follow and block
 * buttons and decides whether the rank view shows. Follow and block taps send a request chosen by
 * the isFollowed or isBlack flag; on success, initFollow or initBlack update the flag and the
 * button together. Until the first profile arrives both flags are false, so an early tap sends a
 * follow or block request.
 */
package com.live.vipabc.module.user.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.entity.Profile;
import com.live.vipabc.entity.RoomIdResult;
import com.live.vipabc.module.message.ui.MsgChatWrapActivity;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.adapter.VPagerAdapter;
import com.live.vipabc.module.user.model.UserCourseListView;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.widget.account.UserInfoLayout;
import com.live.vipabc.widget.recycler.VRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class UserInfoActivity extends BaseActivity {

    public static final String USER_ID = "userId";
    /**
     * Read from the intent in initView and parsed as an int in refreshView.
     */
    public String userId = null;

    @BindView(R.id.layout_userinfo)
    UserInfoLayout mUserInfoLayout;

    @BindView(R.id.frame_black)
    FrameLayout mFrameBlack;
    @BindView(R.id.frame_follow)
    FrameLayout mFrameFollow;
    @BindView(R.id.frame_letter)
    FrameLayout mFrameLetter;

    @BindView(R.id.text_black)
    TextView mTxtBlack;
    @BindView(R.id.text_letter)
    TextView mTxtLetter;
    @BindView(R.id.text_follow)
    TextView mTxtFollow;

    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    @BindView(R.id.emptyview)
    RelativeLayout mEmptyView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rank)
    View rank;

    UserCourseListView mCourseView;
    /**
     * Replaced on every onResume; onDestroy passes the current one to freeSubscriber.
     */
    Subscriber<RoomIdResult> mRoomIdSubscriber;
    /**
     * These flags mirror the last known server state. Only initBlack and initFollow write them,
     * and setBlackAction and setFollowAction read them to choose which request to send.
     */
    boolean isBlack = false;
    boolean isFollowed = false;

    /**
     * Starts the screen from any Context. The id is stored under USER_ID, where initView reads it
     * back.
     */
    public static void navToMe(Context activity, String userId) {
        Intent it = new Intent(activity, UserInfoActivity.class);
        it.putExtra(USER_ID, userId);
        activity.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * These five ids match the views that have click handlers.
     */
    @OnClick({R.id.user_back, R.id.frame_letter, R.id.frame_black, R.id.frame_follow,R.id.item_vticket_ranking})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_back:
                finish();
                break;
            case R.id.item_vticket_ranking:
                FansRankActivity.nav2me(UserInfoActivity.this,userId);
            break;
            case R.id.frame_letter:
                // The user id is passed to the chat screen under the key MsgChatWrapActivity_id.
                Bundle bundle = new Bundle();
                bundle.putString("MsgChatWrapActivity_id", userId);
                openActivity(MsgChatWrapActivity.class, bundle);
                break;
            case R.id.frame_black:
                setBlackAction();
                break;
            case R.id.frame_follow:
                setFollowAction();
                break;
            default:
                break;
        }
    }

    /**
     * If the user is already followed, tapping sends an unfollow request; otherwise it sends a
     * follow request. Both requests carry the signed-in token. The button changes only in onNext,
     * after the server answers.
     */
    public void setFollowAction() {
        if (isFollowed) {
            mSubscriber = new ProgressSubscriber<>(UserInfoActivity.this, new SubscriberOnNextListener<BaseResult>() {
                @Override
                public void onNext(BaseResult baseResult) {
                    updateFollow(false);
                }
            });
            RetrofitManager.getInstance().unFollowUser(UserUtil.getToken(), userId, mSubscriber);
        } else {
            mSubscriber = new ProgressSubscriber<>(UserInfoActivity.this, new SubscriberOnNextListener<BaseResult>() {
                @Override
                public void onNext(BaseResult baseResult) {
                    updateFollow(true);
                }
            });
            RetrofitManager.getInstance().followUser(UserUtil.getToken(), userId, mSubscriber);
        }
    }

    /**
     * Blocking succeeds with both initBlack(true) and updateFollow(false), so the screen then
     * shows the user as blocked and not followed. Unblocking leaves the follow state untouched.
     */
    public void setBlackAction() {
        if (isBlack) {
            mSubscriber = new ProgressSubscriber<>(UserInfoActivity.this, new SubscriberOnNextListener<BaseResult>() {
                @Override
                public void onNext(BaseResult baseResult) {
                    initBlack(false);
                }
            });
            RetrofitManager.getInstance().cancelBlack(UserUtil.getToken(), userId, mSubscriber);
        } else {
            mSubscriber = new ProgressSubscriber<>(UserInfoActivity.this, new SubscriberOnNextListener<BaseResult>() {
                @Override
                public void onNext(BaseResult baseResult) {
                    initBlack(true);
                    updateFollow(false);
                }
            });
            RetrofitManager.getInstance().pullBlack(UserUtil.getToken(), userId, mSubscriber);
        }
    }

    /**
     * Calls refreshProfile() and then sets the follow button straight from isFol, without waiting
     * for any reload.
     */
    public void updateFollow(boolean isFol) {
        refreshProfile();
        initFollow(isFol);
    }

    /**
     * Sets isFollowed together with the icon, colour and text, so the flag and the button stay in
     * step. True gives the checked icon, grey text and user_followed; false gives the plain icon,
     * red text and follow.
     */
    public void initFollow(boolean isFol) {
        if (isFol) {
            isFollowed = true;
            setDrawableLeft(mTxtFollow, R.drawable.bg_user_follow_checked);
            mTxtFollow.setTextColor(getResources().getColor(R.color.grey_text));
            mTxtFollow.setText(R.string.user_followed);
        } else {
            isFollowed = false;
            setDrawableLeft(mTxtFollow, R.drawable.bg_user_follow);
            mTxtFollow.setTextColor(getResources().getColor(R.color.aly_red));
            mTxtFollow.setText(R.string.follow);
        }
    }

    /**
     * Works like initFollow for the block button. Unblocked uses black_text, not red.
     */
    public void initBlack(boolean isB) {
        if (isB) {
            isBlack = true;
            setDrawableLeft(mTxtBlack, R.drawable.bg_user_black_checked);
            mTxtBlack.setTextColor(getResources().getColor(R.color.grey_text));
            mTxtBlack.setText(R.string.user_blacked);
        } else {
            isBlack = false;
            setDrawableLeft(mTxtBlack, R.drawable.bg_user_black);
            mTxtBlack.setTextColor(getResources().getColor(R.color.black_text));
            mTxtBlack.setText(R.string.user_black);
        }
    }

    /**
     * setCompoundDrawables draws only within the drawable's bounds, so the bounds are set to its
     * minimum size first. The top, right and bottom drawables are cleared.
     */
    public void setDrawableLeft(TextView textView, int imageRes) {
        Drawable drawable = getResources().getDrawable(imageRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }


    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        initView();
    }

    /**
     * userId must be read before setupViewPager, which passes it to UserCourseListView.
     */
    public void initView() {
        userId = getIntent().getStringExtra(USER_ID);
        LogUtils.e("userinfo id = " + userId);
        mUserInfoLayout.setUserMode();
        setupViewPager();
    }

    private void setupViewPager() {
        // The list is wrapped in a FrameLayout because the pager adapter is given a list of
        // FrameLayout pages.
        FrameLayout frame = new FrameLayout(this);
        VRecyclerView listView = new VRecyclerView(this);
        listView.setPullRefreshEnabled(false);
        frame.addView(listView);

        listView.setBackgroundColor(getResources().getColor(R.color.grey_cover));
        listView.setLayoutManager(new LinearLayoutManager(this));

        List<FrameLayout> list = new ArrayList<>();
        list.add(frame);

        VPagerAdapter mVPagerAdapter = new VPagerAdapter<FrameLayout>(list);
        mViewPager.setAdapter(mVPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, which here is one. That is why
        // getTabAt(0) exists and can take the text.
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.getTabAt(0).setText(R.string.ones_classes);

        mCourseView = new UserCourseListView(UserInfoActivity.this, listView, userId);
        // Load-more is turned off, so refreshData loads the course list once.
        mCourseView.setLoadMoreEnabled(false);
        mCourseView.refreshData();
    }

    /**
     * Hides the pager and shows the empty layout in its place.
     */
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the profile, button states and live label pick up changes made
        // on other screens.
        refreshView();
        getRoomId();
    }

    /**
     * Asks refreshProfile for this userId; the callback gets the Profile and redraws the layout
     * and buttons.
     */
    public void refreshView() {
        refreshProfile(userId, new Action1<Profile>() {
            @Override
            public void call(Profile profile) {

                mUserInfoLayout.refreshView(profile);

                // Integer.valueOf throws if userId is null or not a number, such as "abc". A value
                // such as "42" becomes 42 and is compared with UserUtil.getId().
                int id = Integer.valueOf(userId);

                // no follow/black actions on one's own profile
                if (id == UserUtil.getId()) {
                    mBottomLayout.setVisibility(View.GONE);
                } else {
                    mBottomLayout.setVisibility(View.VISIBLE);
                    initFollow(profile.isAttent());
                    initBlack(profile.isBlack());
                }
                // Host profiles show the rank view instead of the divider line; other profiles
                // show the line.
                if (profile.isHost()) {
                    line.setVisibility(View.GONE);
                    rank.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.VISIBLE);
                    rank.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A fresh SilentSubscriber is made on each call. On success the room id from the result is
     * handed to the info layout with the user id.
     */
    public void getRoomId() {
        mRoomIdSubscriber = new SilentSubscriber<>(new SubscriberOnNextListener<RoomIdResult>() {
            @Override
            public void onNext(RoomIdResult roomIdResult) {
                mUserInfoLayout.setPlayingAction(userId, roomIdResult.getRoomId());
            }
        });
        RetrofitManager.getInstance().getRoomId(UserUtil.getToken(), userId, mRoomIdSubscriber);
    }


    /**
     * Runs the base class teardown, then passes the room id subscriber to freeSubscriber.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        freeSubscriber(mRoomIdSubscriber);
    }
}
