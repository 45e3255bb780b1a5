/*
 * Shows the blocked-user list through BlackListView, which loads its data on create.
 * setBlackAction blocks or unblocks a user through the server with the user's token, and reports
 * the new state back only on success. The list view is cleared when the screen is destroyed.
 */
package com.live.vipabc.module.user.ui;

import android.os.Bundle;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.model.BlackListView;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.widget.recycler.VRecyclerView;

import rx.functions.Action1;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseActivity {

    VRecyclerView mListView;
    BlackListView mBlackListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        mListView = (VRecyclerView) findViewById(R.id.listview);
        mBlackListView = new BlackListView(this, mListView);
        mBlackListView.refreshData();
    }

    /**
     * Cancels the block when isBlack, otherwise blocks; newState gets the state after success.
     */
    public void setBlackAction(String userId, final boolean isBlack, final Action1<Boolean> newState) {
        // Each call replaces mSubscriber with a new progress subscriber for this request.
        mSubscriber = new ProgressSubscriber<>(this, new SubscriberOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                // The new state is the opposite of the old one. For example, unblocking someone
                // who was blocked reports false.
                newState.call(!isBlack);
            }
        });
        if (isBlack) {
            RetrofitManager.getInstance().cancelBlack(UserUtil.getToken(), userId, mSubscriber);
        } else {
            RetrofitManager.getInstance().pullBlack(UserUtil.getToken(), userId, mSubscriber);
        }
    }

    @Override
    protected void onDestroy() {
        // The list is released before the base class tears down.
        mListView.clear();
        super.onDestroy();
    }
}
