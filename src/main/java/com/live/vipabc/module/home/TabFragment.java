/*
 * Shows one channel's home feed in a pull-to-refresh list, with an error view and a retry button.
 * newInstance stores the Channel in the arguments and onCreate reads it back. afterCreate then
 * sets up the list around the shared cardItems and loads it through getContentList, which a pull
 * or the retry button also calls. Each load replaces cardItems, and for channel 1
 * insertCourseColumn then adds a columns card. mChannel must be set before init or any reload
 * runs, because both read its id.
 */
package com.live.vipabc.module.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseFragment;
import com.live.vipabc.entity.Banner;
import com.live.vipabc.entity.Channel;
import com.live.vipabc.entity.ChannelContent;
import com.live.vipabc.entity.Column;
import com.live.vipabc.entity.HotColumns;
import com.live.vipabc.entity.IHomeItem;
import com.live.vipabc.module.common.VLiveProgressDialog;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.ListResult;
import com.live.vipabc.network.NetUtil;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.widget.pullable.PullRecyclerView;
import com.live.vipabc.widget.pullable.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TabFragment extends BaseFragment {
    private static final String CHANNEL = "channel";
    @BindView(R.id.pull_layout)
    protected PullToRefreshLayout mPullLayout;

    @BindView(R.id.recv_list)
    protected PullRecyclerView rcvList;

    @BindView(R.id.empty_view)
    protected RelativeLayout mEmptyView;
    private LinearLayoutManager mLinearLayoutManager;
    private Channel mChannel;
    /**
     * The same list object is handed to HomeListAdapter, so changes made here appear once
     * notifyDataSet is called.
     */
    private List<IHomeItem> cardItems = new ArrayList<>();
    private HomeListAdapter adapter;

    public TabFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_layout;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        init();
    }

    public static TabFragment newInstance(Channel channel) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putParcelable(CHANNEL, channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments mChannel stays null, and the first getContentList would throw on
        // getChannelId.
        if (getArguments() != null) {
            mChannel = getArguments().getParcelable(CHANNEL);
        }
        super.onCreate(savedInstanceState);
    }

    private void init() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rcvList.setLayoutManager(mLinearLayoutManager);
        rcvList.setScrollingTouchSlop(100);
        rcvList.setItemAnimator(new DefaultItemAnimator());
        adapter = new HomeListAdapter(getActivity(), cardItems, false);
        rcvList.setAdapter(adapter);

        mPullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getContentList();
                NetUtil.actionTrack("ClickRefresh");
            }
        });
        getContentList();
    }

    public void enablePullToRefresh(boolean isEnable) {
        if (rcvList != null) {
            rcvList.enablePullToRefresh(isEnable);
        }
    }

    public void getContentList() {
        // Requests page 1 of this channel's content with the current token. The dialog is
        // dismissed in both onCompleted and onError, so the retry path never leaves it showing.
        RetrofitManager.getInstance().getChannelContentList(mChannel.getChannelId(), UserUtil.getToken(), 1, new SilentSubscriber<ListResult<IHomeItem>>(null) {
            @Override
            public void onCompleted() {
                VLiveProgressDialog.dismiss();
                // The null check skips every view update once the bound field has been cleared,
                // including the adapter notify.
                if (mPullLayout != null) {
                    mPullLayout.refreshFinish();
                    adapter.notifyDataSet();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("onError:" + e.getMessage());
                VLiveProgressDialog.dismiss();
                // The list is emptied and the error view shown only while the fragment is visible;
                // a hidden fragment keeps its old items.
                if (isVisible()) {
                    mPullLayout.refreshFinish();
                    cardItems.clear();
                    showError(true);
                }
            }

            @Override
            public void onNext(ListResult<IHomeItem> listResult) {

                if (isVisible()) {
                    showError(false);
                }
                // cardItems is replaced whether or not the fragment is visible; the adapter learns
                // of the change only in onCompleted.
                cardItems.clear();
                cardItems.addAll(listResult.getList());
                LiveRoomActivity.createScrollList(cardItems);
                // The column request is asynchronous and can finish after onCompleted has already
                // refreshed the adapter, so its own onNext notifies the adapter again.
                insertCourseColumn();
            }
        });
    }


    /**
     * Rebuilds cardItems from living and course items, sorts them by priority from high to low
     * with ties broken by newest createTime, then splices in banners at their own positions. For
     * example, [A, B, C] plus a banner at position 1 gives [A, banner, B, C]. A position greater
     * than size appends, and a position equal to size also appends through add(index). Banners are
     * inserted in list order, so each insert shifts the positions seen by later banners.
     */
    public void mergeAndSort(ChannelContent channelContent) {
        cardItems.clear();
        if (channelContent.getLiving() != null) {
            cardItems.addAll(channelContent.getLiving());
        }
        if (channelContent.getCourse() != null) {
            cardItems.addAll(channelContent.getCourse());
        }
        Collections.sort(cardItems, new Comparator<IHomeItem>() {
            @Override
            public int compare(IHomeItem o1, IHomeItem o2) {
                if (o1.getPriority() == o2.getPriority()) {
                    return Long.compare(o2.getCreateTime(), o1.getCreateTime());
                }
                // Subtracting o1 from o2 yields descending order: priorities 3 and 5 give 2, which
                // places the 5 first.
                return o2.getPriority() - o1.getPriority();
            }
        });
        if (channelContent.getBanner() != null) {
            for (Banner adItem : channelContent.getBanner()) {
                // Null banners are skipped, so they never call getPosition.
                if (adItem == null) {
                    continue;
                }
                int position = adItem.getPosition();
                if (position > cardItems.size()) {
                    cardItems.add(adItem);
                } else {
                    cardItems.add(position, adItem);
                }
            }
        }
    }

    private void showError(boolean isShow) {
        if (isShow) {
            mEmptyView.setVisibility(View.VISIBLE);
            mPullLayout.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mPullLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the progress dialog at once and reloads one second later; the dialog is closed by
     * getContentList's callbacks, not here.
     */
    private void retryRefresh() {
        VLiveProgressDialog.initDialog(getActivity());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getContentList();
            }
        }, 1000L);
    }

    @OnClick(R.id.ll_retry)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_retry:
                retryRefresh();
                NetUtil.actionTrack("ClickReloadPage");
                // Logs the channel name and id together, with no separator.
                LogUtils.e(mChannel.getChannelName()+mChannel.getChannelId());
                break;
        }
    }


    private void insertCourseColumn() {
        // Only channel id 1 gets the column row. It goes at index 1, or at the end of a shorter
        // cardItems.
        if(mChannel.getChannelId()==1){
            RetrofitManager.getInstance().getColumnList(UserUtil.getToken(), new SilentSubscriber<ListResult<Column>>(null) {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed column request adds nothing, so the feed stays as onNext left it.
                    super.onError(e);
                }

                @Override
                public void onNext(ListResult<Column> listResult) {
                    IHomeItem column=new HotColumns(listResult.getList());
                    cardItems.add(Math.min(1, cardItems.size()),column);
                    adapter.notifyDataSet();
                }
            });
        }
    }

}
