/*
 * Base screen for follow-relation lists. A subclass supplies the RelationType through getType, and
 * afterCreated builds a MsgRelationListView on the bound list for that type, using either the
 * logged-in user's id or the id passed in the launching intent. onResume reloads the own-fans and
 * own-follows lists, while the other handled types load once at creation. followAction and
 * unFollowAction send the request and run a callback on success.
 */
package com.live.vipabc.module.message.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.widget.account.TitleLayout;
import com.live.vipabc.widget.recycler.VRecyclerView;

import rx.functions.Action0;

/**
 * 我的关注(被关注)
 */

public abstract class RelationActivity extends BaseActivity {
    /**
     * Intent extra key read for USER_FANS and USER_FOLLOWS; when the extra is absent, the id falls
     * back to 0.
     */
    public static final String USER_ID = "user_id";
    @BindView(R.id.title)
    TitleLayout mTitleLayout;
    @BindView(R.id.listview)
    VRecyclerView mListView;
    MsgRelationListView view;
    int mUserId;

    public enum RelationType {
        FANS, FOLLOWS, USER_FANS, USER_FOLLOWS, RECOMMEND, SEARCH,SEARCH_INVITE
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        // Only FANS, FOLLOWS, USER_FANS, USER_FOLLOWS and RECOMMEND are handled; for SEARCH or
        // SEARCH_INVITE no list view is created and view stays null.
        switch (getType()) {
            // FANS and FOLLOWS do not load here; their first load happens in onResume, which runs
            // after creation.
            case FANS:
                mTitleLayout.setTitle(getString(R.string.my_fans));
                view = new MsgRelationListView(this, mListView, UserUtil.getId(), RelationType.FANS);
                break;
            case FOLLOWS:
                mTitleLayout.setTitle(getString(R.string.my_follow));
                view = new MsgRelationListView(this, mListView, UserUtil.getId(), RelationType.FOLLOWS);
                break;
            case USER_FANS:
                mUserId = getIntent().getIntExtra(USER_ID, 0);
                mTitleLayout.setTitle(getString(R.string.user_fans));
                view = new MsgRelationListView(this, mListView, mUserId, RelationType.USER_FANS);
                view.refreshData();
                break;
            case USER_FOLLOWS:
                mUserId = getIntent().getIntExtra(USER_ID, 0);
                mTitleLayout.setTitle(getString(R.string.user_follow));
                view = new MsgRelationListView(this, mListView, mUserId, RelationType.USER_FOLLOWS);
                view.refreshData();
                break;
            case RECOMMEND:
                mTitleLayout.setTitle(getString(R.string.recommend_follow));
                view = new MsgRelationListView(this, mListView, UserUtil.getId(), RelationType.RECOMMEND);
                view.refreshData();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These two lists reload on each resume, so a change made elsewhere shows when this screen
        // comes back.
        if ((getType() == RelationType.FANS || getType() == RelationType.FOLLOWS) && view != null) {
            view.refreshData();
        }
    }

    /**
     * 执行关注请求
     */
    public void followAction(String userId, final Action0 action0) {
        // The subscriber is stored in mSubscriber, so a later follow or unfollow call replaces the
        // one held for an earlier request; action0 runs only when onNext delivers a result.
        mSubscriber = new ProgressSubscriber<>(this, new SubscriberOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                action0.call();
            }
        });
        RetrofitManager.getInstance().followUser(UserUtil.getToken(), userId, mSubscriber);
    }

    /**
     * 取消关注请求
     */
    public void unFollowAction(String userId, final Action0 action0) {
        mSubscriber = new ProgressSubscriber<>(this, new SubscriberOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                action0.call();
            }
        });
        RetrofitManager.getInstance().unFollowUser(UserUtil.getToken(), userId, mSubscriber);
    }

    @Override
    protected void beforeUnBindOnDestroy() {
        // This is guarded because the bound field is null once the bindings have been cleared.
        if (mListView != null) {
            mListView.clear();
        }
    }

    abstract RelationType getType();

}
