/*
 * Shows the live streams of people the user follows in a pull-to-refresh list, and switches
 * between that list and the no-follow, nobody-live and retry panels according to the server reply.
 * init sets up the RecyclerView with a HomeListAdapter over the lives list, then calls
 * refreshData, which requests followed lives with the arguments 0 and 1000 and the stored token. A
 * pull gesture, showing the fragment again after it was hidden, and a tap on retry all reload.
 * Both load paths clear and refill the same lives list and then notify the adapter.
 * Pull-to-refresh is enabled only while the app bar is fully expanded, using a listener registered
 * in onResume and removed in onPause, and any pending subscriptions are cancelled in onDestroy.
 */
package com.live.vipabc.module.follow;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseFragment;
import com.live.vipabc.entity.IHomeItem;
import com.live.vipabc.entity.Live;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.home.HomeListAdapter;
import com.live.vipabc.module.message.ui.RecommendFollowActivity;
import com.live.vipabc.network.ListResult;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.MainEvent;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.widget.pullable.PullRecyclerView;
import com.live.vipabc.widget.pullable.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class FollowFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.pull_layout)
    PullToRefreshLayout mPullLayout;
    @BindView(R.id.rcv_follow_list)
    PullRecyclerView mRcvFollowList;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.ll_no_follow)
    LinearLayout mNoFollow;
    @BindView(R.id.ll_no_live)
    LinearLayout mNoLive;
    @BindView(R.id.ll_retry)
    LinearLayout mRetry;
    @BindView(R.id.network_ok)
    LinearLayout mNetWorkOk;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    private SubscriberOnNextListener<ListResult<Live>> mOnNextListener;
    private ProgressSubscriber<ListResult<Live>> mRetrySubscriber;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The adapter receives this instance when it is built, so loads clear and refill it in place
     * and never replace it.
     */
    private List<IHomeItem> lives = new ArrayList<>();
    HomeListAdapter adapter;
    /**
     * Suppresses the reload on the first onHiddenChanged call, because init has already loaded
     * once.
     */
    private boolean isFirst = true;
    private Subscriber<ListResult<Live>> mSubscriber;

    public FollowFragment() {
    }

    public static FollowFragment newInstance() {
        FollowFragment fragment = new FollowFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        init();
    }

    /**
     * The adapter must be set before refreshData, because every result callback calls
     * notifyDataSetChanged on it.
     */
    private void init() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRcvFollowList.setLayoutManager(mLinearLayoutManager);
        mRcvFollowList.setItemAnimator(new DefaultItemAnimator());
        adapter = new HomeListAdapter(getActivity(), lives, true);
        mRcvFollowList.setAdapter(adapter);
        mPullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                refreshData();
            }
        });
        refreshData();
    }


    /**
     * Each call replaces mSubscriber, so onDestroy can only cancel the most recent request.
     */
    private void refreshData() {

        mSubscriber = new Subscriber<ListResult<Live>>() {
            @Override
            public void onCompleted() {
                mPullLayout.refreshFinish();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Any failure hides the list, shows the retry panel and empties the data, and an
                // exception thrown while doing so is only printed.
                try {
                    mPullLayout.refreshFinish();
                    mPullLayout.setVisibility(View.GONE);
                    mRetry.setVisibility(View.VISIBLE);
                    mNetWorkOk.setVisibility(View.GONE);
                    lives.clear();
                    adapter.notifyDataSetChanged();
                    LogUtils.e("onError" + e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(ListResult<Live> liveListResult) {
                LogUtils.object(liveListResult.getList());
                mPullLayout.refreshFinish();
                mNetWorkOk.setVisibility(View.VISIBLE);
                mRetry.setVisibility(View.GONE);
                // The follow count is checked first, so zero follows always shows the no-follow
                // panel; for example, followingCount 3 with totalCount 0 hides the list and shows
                // mNoLive.
                if (liveListResult.getFollwingCount() == 0) {
                    // 没有关注任何人
                    mPullLayout.setVisibility(View.GONE);
                    mNoFollow.setVisibility(View.VISIBLE);
                    mNoLive.setVisibility(View.GONE);
                } else if (liveListResult.getTotalCount() == 0) {
                    //没有关注的人开播
                    mPullLayout.setVisibility(View.GONE);
                    mNoFollow.setVisibility(View.GONE);
                    mNoLive.setVisibility(View.VISIBLE);
                } else {
                    mPullLayout.setVisibility(View.VISIBLE);
                    // mNetWorkOk was shown just above, so only the two empty cases leave it
                    // visible.
                    mNetWorkOk.setVisibility(View.GONE);
                }
                // The data is refilled in every branch, even when the list is hidden.
                lives.clear();
                lives.addAll(liveListResult.getList());
                adapter.notifyDataSetChanged();
            }
        };
        RetrofitManager.getInstance().getFollowedLives(0, 1000, PreferenceUtils.getInstance().getToken(), mSubscriber);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checks are needed because mRetrySubscriber exists only after the retry panel has
        // been tapped.
        if (mSubscriber != null) {
            mSubscriber.unsubscribe();
            mSubscriber = null;
        }
        if (mRetrySubscriber != null) {
            mRetrySubscriber.unsubscribe();
            mRetrySubscriber = null;
        }
    }

    /**
     * The casts below assume the host activity is a MainActivity.
     */
    @OnClick({R.id.iv_add_people, R.id.btn_go_home, R.id.ll_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_people:
                ((MainActivity) getActivity()).openActivity(RecommendFollowActivity.class);
                break;
            case R.id.ll_retry:
                retryRefresh();
                break;
            case R.id.btn_go_home:
                ((MainActivity) getActivity()).changeFrag(0);
                RxBus.getDefault().post(new MainEvent("rx_type_main_home"));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // First call: isFirst is true, so nothing loads and the flag drops. After that, each call
        // with hidden false reloads and each call with hidden true does nothing.
        if (!isFirst && !hidden) {
            refreshData();
        }
        isFirst = false;
    }

    /**
     * Uses the same panel logic as onNext in refreshData, but through a ProgressSubscriber built
     * from the activity, so error and completion handling rest with that class and not with this
     * fragment.
     */
    private void retryRefresh() {
        mOnNextListener = new SubscriberOnNextListener<ListResult<Live>>() {
            @Override
            public void onNext(ListResult<Live> baseModelListResult) {
                LogUtils.object(baseModelListResult.getList());
                mPullLayout.refreshFinish();
                mNetWorkOk.setVisibility(View.VISIBLE);
                mRetry.setVisibility(View.GONE);
                if (baseModelListResult.getFollwingCount() == 0) {
                    // 没有关注任何人
                    mPullLayout.setVisibility(View.GONE);
                    mNoFollow.setVisibility(View.VISIBLE);
                    mNoLive.setVisibility(View.GONE);
                } else if (baseModelListResult.getTotalCount() == 0) {
                    //没有关注的人开播
                    mPullLayout.setVisibility(View.GONE);
                    mNoFollow.setVisibility(View.GONE);
                    mNoLive.setVisibility(View.VISIBLE);
                } else {
                    mPullLayout.setVisibility(View.VISIBLE);
                    mNetWorkOk.setVisibility(View.GONE);
                }
                lives.clear();
                lives.addAll(baseModelListResult.getList());
                adapter.notifyDataSetChanged();
            }
        };
        mRetrySubscriber = new ProgressSubscriber<>(getActivity(), mOnNextListener);
        RetrofitManager.getInstance().getFollowedLives(0, 1000, PreferenceUtils.getInstance().getToken(), mRetrySubscriber);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded, and any collapse turns the pull
        // gesture off so it does not compete with scrolling the bar.
        mRcvFollowList.enablePullToRefresh(verticalOffset == 0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with removal in onPause, so the fragment receives offsets only
        // while it is resumed.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }
}
