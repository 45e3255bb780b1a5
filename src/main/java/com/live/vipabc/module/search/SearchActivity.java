/*
 * Search screen. Pressing search or picking a history entry runs doSearch, which shows results
 * through a MsgRelationListView of type SEARCH, saves the keyword through SearchDao and reloads
 * the history list. The screen switches between three panels: history (rcv_history with its clear
 * button), results (rcv_result) and a no-result row (ll_see_others). doEmptyAction, registered as
 * the result list's EmptyListener, chooses between results and no-result, and clearing the text
 * returns to history.
 */
package com.live.vipabc.module.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.module.message.ui.MsgRelationListView;
import com.live.vipabc.module.message.ui.RelationActivity;
import com.live.vipabc.module.search.dao.SearchDao;
import com.live.vipabc.module.search.dao.SearchHistory;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.MainEvent;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.widget.recycler.VRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements MsgRelationListView.EmptyListener {
    @BindView(R.id.et_keyword)
    EditText mEtKeyword;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll_see_others)
    LinearLayout mLlSeeOthers;
    @BindView(R.id.rcv_history)
    RecyclerView mRcvHistory;
    @BindView(R.id.rcv_result)
    VRecyclerView mRcvResult;
    @BindView(R.id.tv_clear_his)
    TextView mTvClearHis;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;
    private HistoryAdapter historyAdapter;
    /**
     * This is the same list object handed to historyAdapter. doSearch and the clear-history click
     * refill or empty it in place and then notify the adapter, so the object must not be replaced.
     */
    private List<SearchHistory> histories = new ArrayList<>();
    MsgRelationListView mSearchResultListView;


    @Override
    protected void beforeUnBindOnDestroy() {
        if (mRcvResult != null) {
            mRcvResult.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text means the search was cleared: the result and no-result panels hide,
                // and history shows again only if there is saved history. Any non-empty text just
                // shows the clear icon.
                if (mEtKeyword.getText().toString().equals("")) {
                    mIvClear.setVisibility(View.GONE);
                    if (histories.size() > 0) {
                        mRcvHistory.setVisibility(View.VISIBLE);
                        mTvClearHis.setVisibility(View.VISIBLE);
                    } else {
                        mRcvHistory.setVisibility(View.GONE);
                        mTvClearHis.setVisibility(View.GONE);

                    }
                    mRcvResult.setVisibility(View.GONE);
                    mLlSeeOthers.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mEtKeyword.getContext()
                            .getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Keywords are trimmed, so input made only of spaces starts no search; a real
                    // search rewrites the field with the trimmed text through doSearch.
                    String keyWords = v.getText().toString().trim();
                    if(!keyWords.equals("")){
                        doSearch(keyWords);
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRcvHistory.setLayoutManager(mLinearLayoutManager);
        // Loads every stored history entry before the adapter is created, so the first layout
        // already shows them.
        histories.clear();
        histories.addAll(SearchDao.queryAll());
        historyAdapter = new HistoryAdapter(this, histories);
        historyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                doSearch(histories.get(position).getContent());
            }
        });
        LogUtils.object(histories);
        // Only the clear button is hidden when history is empty; the empty RecyclerView simply has
        // no rows.
        if (histories.size() == 0) {
            mTvClearHis.setVisibility(View.GONE);
        }
        mRcvHistory.setAdapter(historyAdapter);
    }

    public void doSearch(final String keyWords) {
        // Setting the text fires afterTextChanged; with a non-empty keyword, that only shows the
        // clear icon.
        mEtKeyword.setText(keyWords);
        mSearchResultListView = new MsgRelationListView(this,
                mRcvResult, keyWords, RelationActivity.RelationType.SEARCH);
        mSearchResultListView.setEmptyListener(this);
        mSearchResultListView.refreshData();
        // The no-result message is prepared now with the keyword, for the case where the search
        // finds nothing.
        mTvNoResult.setText(String.format(getString(R.string.search_has_no_result), keyWords));
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setContent(keyWords);
        SearchDao.insert(searchHistory);
        // History hides right away; the results or the no-result row appears once doEmptyAction is
        // called.
        mRcvHistory.setVisibility(View.GONE);
        mTvClearHis.setVisibility(View.GONE);
        // The list is re-read from SearchDao rather than appended to, so its order and content
        // follow what the store returns after the insert.
        histories.clear();
        histories.addAll(SearchDao.queryAll());
        historyAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel, R.id.ll_see_others, R.id.tv_clear_his})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text goes through afterTextChanged, which restores the history
                // view.
                mEtKeyword.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ll_see_others:
                RxBus.getDefault().post(new MainEvent("rx_type_main_home"));
                finish();
                break;
            case R.id.tv_clear_his:
                // Both the store and the in-memory list are emptied; emptying only one would let
                // old entries reappear on the next search or reload.
                SearchDao.deleteAll();
                histories.clear();
                historyAdapter.notifyDataSetChanged();
                mRcvHistory.setVisibility(View.GONE);
                mTvClearHis.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void doEmptyAction(boolean isEmpty) {
        // History always hides here, whatever the result, so it never shares the screen with the
        // results or the no-result row.
        mRcvHistory.setVisibility(View.GONE);
        mTvClearHis.setVisibility(View.GONE);

        // true shows the see-others row in place of the results; false shows the results and hides
        // that row.
        if (isEmpty) {
            mRcvResult.setVisibility(View.GONE);
            mLlSeeOthers.setVisibility(View.VISIBLE);
        } else {
            mRcvResult.setVisibility(View.VISIBLE);
            mLlSeeOthers.setVisibility(View.GONE);
        }
    }
}
