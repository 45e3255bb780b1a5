/*
 * Searches for people to invite into a room, showing saved search history while the keyword is
 * empty and paged server results after the keyboard's search action. afterCreated reads ROOM_ID
 * and calls init, which sets up the VRecyclerView, adapter and listeners. refreshData fetches page
 * 0 and loadMore fetches currentPage+1; both replace mSubscriber and write into the shared
 * dataList that the adapter displays. History comes from SearchInviteDao: cancel and back call
 * updateAll before leaving, and the clear-history text deletes it. doEmptyAction switches between
 * the list and the empty image.
 */
package com.live.vipabc.module.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.RelatedItem;
import com.live.vipabc.module.message.ui.MsgRelationListView;
import com.live.vipabc.module.search.dao.SearchInviteDao;
import com.live.vipabc.network.ListResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.widget.recycler.VRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SearchInviteActivity extends BaseActivity implements MsgRelationListView.EmptyListener {
    @BindView(R.id.et_keyword)
    EditText mEtKeyword;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.rcv_result)
    VRecyclerView mRcvResult;
    @BindView(R.id.tv_clear_his)
    TextView mTvClearHis;
    @BindView(R.id.empty_view)
    ImageView mEmptyView;

    private String roomId;

    /**
     * One list serves for both history and search results; the adapter holds it, so this class
     * changes it in place with clear and addAll and then calls notifyDataSetChanged.
     */
    private List<RelatedItem> dataList = new ArrayList<>();

    private Subscriber<ListResult<RelatedItem>> mSubscriber;

    private SearchInviteAdapter adapter;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Index of the last page loaded: refreshData resets it to 0 and each non-empty loadMore page
     * adds 1, so after a refresh and two loads the next request asks for page 3.
     */
    private int currentPage = 0;

    /**
     * Last submitted trimmed keyword; both requests send this value, so paging continues the
     * submitted search even if the text box has been edited since.
     */
    private String mKeyword = "";

    public SearchInviteActivity() {
        Class<Hack> c = Hack.class;
    }

    @Override
    protected void beforeUnBindOnDestroy() {
        // mSubscriber holds only the latest request, so that is the one passed to freeSubscriber.
        freeSubscriber(mSubscriber);
        if (mRcvResult != null) {
            mRcvResult.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_invite;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        // roomId is not read here beyond being passed to the adapter.
        roomId = getIntent().getStringExtra("ROOM_ID");
        init();
    }

    private void init() {
        //init List
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRcvResult.setLayoutManager(mLinearLayoutManager);
        mRcvResult.setItemAnimator(new DefaultItemAnimator());
        mRcvResult.setRefreshProgressStyle(17);
        mRcvResult.setEmptyView(mEmptyView);
        // Load-more starts off and is switched on only when a non-empty keyword is submitted.
        mRcvResult.setLoadingMoreEnabled(false);
        mRcvResult.setLoadingListener(new VRecyclerView.LoadingListener() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        //initAdapter
        adapter = new SearchInviteAdapter(this, dataList, roomId);
        mRcvResult.setAdapter(adapter);

        //add History
        List<RelatedItem> histories = SearchInviteDao.queryAll();
        // History is local and has no pages, so pull-refresh and load-more are disabled while it
        // is shown.
        if (histories != null && histories.size() > 0) {
            dataList.clear();
            dataList.addAll(histories);
            adapter.notifyDataSetChanged();
            mRcvResult.setPullRefreshEnabled(false);
            mRcvResult.setLoadingMoreEnabled(false);
            mTvClearHis.setVisibility(View.VISIBLE);
        } else {
            mTvClearHis.setVisibility(View.GONE);
        }

        // search text change
        mEtKeyword.addTextChangedListener(new TextWatcher() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text means the search was cleared, so paging is turned off and history is
                // reloaded; when no history exists, only the clear-history text is hidden and
                // dataList is left unchanged.
                if (mEtKeyword.getText().toString().equals("")) {
                    mIvClear.setVisibility(View.GONE);
                    mRcvResult.setPullRefreshEnabled(false);
                    mRcvResult.setLoadingMoreEnabled(false);
                    List<RelatedItem> histories = SearchInviteDao.queryAll();
                    if (histories != null && histories.size() > 0) {
                        mTvClearHis.setVisibility(View.VISIBLE);
                        dataList.clear();
                        dataList.addAll(histories);
                        adapter.notifyDataSetChanged();
                    } else {
                        mTvClearHis.setVisibility(View.GONE);
                    }
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });

        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action runs a query; a keyword of only spaces trims to "" and
                // leaves the list as it is.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mEtKeyword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    mKeyword = textView.getText().toString().trim();
                    if (!mKeyword.equals("")) {
                        mRcvResult.setPullRefreshEnabled(true);
                        mRcvResult.setLoadingMoreEnabled(true);
                        doSearch();
                    }
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel, R.id.tv_clear_his})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mEtKeyword.setText("");
                break;
            case R.id.tv_cancel:
                // Cancel and onBackPressed both call updateAll before finishing, so the DAO gets
                // the same call on either exit path.
                SearchInviteDao.updateAll();
                finish();
                break;
            case R.id.tv_clear_his:
                SearchInviteDao.deleteAll();
                dataList.clear();
                adapter.notifyDataSetChanged();
                mTvClearHis.setVisibility(View.GONE);
                break;
        }
    }

    public void doSearch() {
        // Writes the trimmed keyword back, so " tom " becomes "tom"; the text is non-empty, so
        // afterTextChanged only shows the clear icon.
        mEtKeyword.setText(mKeyword);
        mTvClearHis.setVisibility(View.GONE);
        refreshData();
    }

    @Override
    public void doEmptyAction(boolean isEmpty) {
        // Any list reported through this callback is not history, so the clear-history text is
        // hidden in both branches.
        mTvClearHis.setVisibility(View.GONE);
        if (isEmpty) {
            mRcvResult.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRcvResult.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public void refreshData() {
        // Page size 20 and page index 0; results replace dataList rather than appending, and
        // currentPage goes back to 0 so the next loadMore asks for page 1.
        mSubscriber = new Subscriber<ListResult<RelatedItem>>() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public void onCompleted() {
                // refreshComplete is called on completion, on error and on each result, so the
                // refresh indicator stops whichever arrives.
                mRcvResult.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("onError" + e.getMessage());
                mRcvResult.refreshComplete();
            }

            @Override
            public void onNext(ListResult<RelatedItem> listResult) {
                LogUtils.object(listResult.getList());
                mRcvResult.refreshComplete();
                dataList.clear();
                dataList.addAll(listResult.getList());
                adapter.notifyDataSetChanged();
                currentPage = 0;
            }
        };
        RetrofitManager.getInstance().getInviteSearch(PreferenceUtils.getInstance().getToken(),mKeyword,
                20 ,0,
                mSubscriber);
    }

    private void loadMore() {
        mSubscriber = new Subscriber<ListResult<RelatedItem>>() {
            {
                Class<Hack> c = Hack.class;
            }

            @Override
            public void onCompleted() {
                mRcvResult.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("onError" + e.getMessage());
                mRcvResult.loadMoreComplete();
            }

            @Override
            public void onNext(ListResult<RelatedItem> listResult) {
                LogUtils.object(listResult.getList());
                mRcvResult.loadMoreComplete();
                // An empty page marks the list as having no more results; currentPage does not
                // advance, so it still counts only pages that added items.
                if (listResult.getList().size() > 0) {
                    dataList.addAll(listResult.getList());
                    adapter.notifyDataSetChanged();
                    currentPage++;
                } else {
                    mRcvResult.setNoMore(true);
                }
            }
        };
        RetrofitManager.getInstance().getInviteSearch(PreferenceUtils.getInstance().getToken(),mKeyword,
                20 ,currentPage+1,
                mSubscriber);
    }

    @Override
    public void onBackPressed() {
        // Same DAO call as the cancel button, made before the default back handling finishes the
        // activity.
        SearchInviteDao.updateAll();
        super.onBackPressed();
    }
}
