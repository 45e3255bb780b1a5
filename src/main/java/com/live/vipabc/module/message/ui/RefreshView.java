/*
 * Drives paged pull-to-refresh and load-more for a VRecyclerView backed by mDataList, while
 * subclasses supply the request and the empty-state display. The recycler's loading listener calls
 * refreshData or loadMore. Each one saves and moves the page counters, builds a subscriber into
 * mRefreshSub or mLoadMoreSub, then calls getNetData. The subscribers write into the shared
 * mDataList, notify mAdapter, and restore the page counter on error. mAdapter must be set by the
 * subclass before results arrive, since onNext notifies it.
 */
package com.live.vipabc.module.message.ui;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;

import com.live.vipabc.R;
import com.live.vipabc.network.ListResult;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.widget.recycler.VRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public abstract class RefreshView<T> {

    protected VRecyclerView mRecvView;
    protected int mPageNum = 20;
    /**
     * Page number a refresh restarts from; loadMore counts up from here.
     */
    protected int mFirstPageNum = 1;
    protected int mCurrentPage;
    /**
     * Page to fall back to when a request fails; set just before each refresh or load-more moves
     * mCurrentPage.
     */
    protected int mLastPage;
    protected List<T> mDataList = new ArrayList<>();
    protected Subscriber<ListResult<T>> mRefreshSub;
    protected Subscriber<ListResult<T>> mLoadMoreSub;
    protected RecyclerView.Adapter mAdapter;
    protected Context mContext;
    /**
     * Created only when refresh is enabled; loadMore is reached only through the listener
     * registered in that same branch, so it is set whenever it is shown.
     */
    private Snackbar mLoadMoreSnackbar;

    public RefreshView(Context context, VRecyclerView recyclerView, boolean disableRefresh) {
        this.mContext = context;
        this.mRecvView = recyclerView;
        // With refresh disabled no loading listener is registered, so the list itself never
        // triggers refreshData or loadMore.
        if (disableRefresh) {
            mRecvView.setPullRefreshEnabled(false);
            mRecvView.setLoadingMoreEnabled(false);
        }
        else {
            mLoadMoreSnackbar = Snackbar.make(mRecvView, R.string.no_more, Snackbar.LENGTH_SHORT);
            mRecvView.setLoadingListener(new VRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    refreshData();
                }

                @Override
                public void onLoadMore() {
                    loadMore();
                }
            });
        }
    }

    public void refreshData() {
        // Example: from page 3, mLastPage becomes 3 and mCurrentPage 1; a failed refresh puts
        // mCurrentPage back to 3.
        mLastPage = mCurrentPage;
        mCurrentPage = mFirstPageNum;
        // Assigned before getNetData runs, so the subclass's request can subscribe this instance.
        mRefreshSub = new SilentSubscriber<ListResult<T>>(null) {
            @Override
            public void onCompleted() {
                mRecvView.refreshComplete();
                // Runs after onNext has replaced the list, so the empty check sees the new
                // contents; it is not reached after onError.
                if (mDataList.size() > 0)
                    doEmptyAction(false);
                else
                    doEmptyAction(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.i("refresh error === "+e.toString());
                mRecvView.refreshComplete();
                mCurrentPage = mLastPage;
                handleError();
            }

            @Override
            public void onNext(ListResult<T> allGift) {
                mRecvView.refreshComplete();
                // handleResult sees the raw result before the list is replaced; handleData runs
                // afterwards on the new contents, before the adapter is notified.
                handleResult(allGift);
                mDataList.clear();
                mDataList.addAll(allGift.getList());
                handleData();
                mAdapter.notifyDataSetChanged();
                LogUtils.i("result refresh ===== "+allGift+" , "+mDataList.size()+" , "+mAdapter);
            }
        };
        getNetData();
        // Clears an earlier no-more state so load-more works again after returning to the first
        // page.
        mRecvView.setNoMore(false);
    }

    public void handleData() {

    }

    public void handleResult(ListResult<T> allGift) {

    }

    public void handleError(){

    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    boolean loadMoreEnabled =true;

    /**
     * When disabled, the loading indicator is stopped and the list is marked as having no more, so
     * it stops asking for pages.
     */
    private void loadMore() {
        if (!loadMoreEnabled){
            mRecvView.loadMoreComplete();
            mRecvView.setNoMore(true);
            return;
        }
        mLastPage = mCurrentPage;
        // Example: on page 2 this requests page 3 with mLastPage 2; an error returns mCurrentPage
        // to 2.
        mCurrentPage++;
        mLoadMoreSub = new SilentSubscriber<ListResult<T>>(null) {
            @Override
            public void onCompleted() {
                mRecvView.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRecvView.loadMoreComplete();
                LogUtils.i("onError"+e.getMessage());
                mCurrentPage = mLastPage;
            }

            @Override
            public void onNext(ListResult<T> homeLiveListResult) {
                mRecvView.loadMoreComplete();
                handleResult(homeLiveListResult);
                // An empty page ends paging: the list is marked as having no more and the no-more
                // snackbar shows.
                if (homeLiveListResult.getList().size() > 0) {
                    mDataList.addAll(homeLiveListResult.getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mRecvView.setNoMore(true);
                    mLoadMoreSnackbar.show();
                }
            }
        };
        getNetData();
    }

    /**
     * Called right after mCurrentPage and the matching subscriber have been set.
     */
    protected abstract void getNetData();

    /**
     * Receives true when a refresh completes with mDataList empty, false otherwise.
     */
    protected abstract void doEmptyAction(boolean showEmpty);
}
