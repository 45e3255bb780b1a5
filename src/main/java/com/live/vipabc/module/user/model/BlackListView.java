/*
 * Shows the current user's blacklist in a vertical RecyclerView, with paging provided by the
 * RefreshView base class. getNetData requests one page and routes the result to the refresh
 * subscriber for the first page or to the load-more subscriber for later pages. The adapter reads
 * the same list object the base class fills. Each row's action button asks the activity to change
 * the block state, and the callback stores the new state in the item and restyles the button
 * through initBlackBtn.
 */
package com.live.vipabc.module.user.model;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.module.message.data.DataRelationListItem;
import com.live.vipabc.module.message.ui.RefreshView;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.BlackListActivity;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.widget.account.LevelView;
import com.live.vipabc.widget.recycler.VRecyclerView;

import java.util.List;

import rx.functions.Action1;

//显示黑名单列表的View
public class BlackListView extends RefreshView<DataRelationListItem> {

    BlackListActivity mActivity;

    public BlackListView(BlackListActivity activity, VRecyclerView recyclerView) {
        super(activity, recyclerView, false);
        mActivity = activity;
        // The adapter keeps this exact list reference, so items added to mDataList show up after
        // the adapter is notified; assigning a new list to mDataList would leave the adapter on
        // the old one.
        mAdapter = new BlackListAdapter(mDataList);

        //设置RecyclerView的一些样式
        mRecvView.setLayoutManager(new LinearLayoutManager(activity));
        mRecvView.setAdapter(mAdapter);
    }

    @Override
    public void getNetData() {
        // Example: when mCurrentPage equals mFirstPageNum the response goes to mRefreshSub; for
        // any later page it goes to mLoadMoreSub.
        RetrofitManager.getInstance().getBlackList(UserUtil.getToken(),
                UserUtil.getId(),
                mPageNum,
                mCurrentPage,
                mCurrentPage == mFirstPageNum ? mRefreshSub : mLoadMoreSub);
    }

    @Override
    protected void doEmptyAction(boolean isEmpty) {
    }

    class BlackListAdapter extends RecyclerView.Adapter<BlackHolder> {

        List<DataRelationListItem> profiles;

        public BlackListAdapter(List<DataRelationListItem> results) {
            profiles = results;
        }

        @Override
        public void onBindViewHolder(BlackHolder blackHolder, int i) {
            // Declared final so the click listener below captures this row's item.
            final DataRelationListItem user = profiles.get(i);

            blackHolder.mBlackName.setText(user.nickName);

            // A null or empty intro falls back to the no_sign string.
            if (!TextUtils.isEmpty(user.intro)) {
                blackHolder.mBlackSign.setText(user.intro);
            } else {
                blackHolder.mBlackSign.setText(R.string.no_sign);
            }

            // Every row shows the default avatar resource.
            blackHolder.mBlackHead.setImageResource(R.mipmap.ic_avatar_default);

            initBlackBtn(blackHolder.mBlackAction, user.isBlack);

            blackHolder.mBlackAction.setTag(user);
            blackHolder.mBlackAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked button and the row item are captured so the asynchronous result
                    // restyles this button and updates isBlack, which keeps a later rebind showing
                    // the new state.
                    final View view = v;
                    // Sends the item's current state; the activity reports the resulting state
                    // through the Action1, and only then is the row updated.
                    mActivity.setBlackAction(user.ID, user.isBlack, new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isblack) {
                            user.isBlack = isblack;
                            initBlackBtn((TextView) view, isblack);
                        }
                    });
                }
            });
        }

        @Override
        public BlackHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated against the parent without attaching, so the RecyclerView attaches it
            // itself and the layout params still match the parent.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_blacklist, viewGroup, false);
            BlackHolder holder = new BlackHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            return profiles.size();
        }
    }

    /**
     * True gives the grey black_move style and false gives the red black_pull style; it is used
     * both on bind and after each toggle.
     */
    public void initBlackBtn(TextView textView, boolean isBlack){
        if (isBlack) {
            textView.setBackgroundResource(R.drawable.bg_grey_line_radius_3dp);
            textView.setTextColor(mContext.getResources().getColor(R.color.grey_text));
            textView.setText(mContext.getString(R.string.black_move));
        } else {
            textView.setBackgroundResource(R.drawable.bg_red_line_radius_3dp);
            textView.setTextColor(mContext.getResources().getColor(R.color.aly_red));
            textView.setText(mContext.getString(R.string.black_pull));
        }
    }

    /**
     * The fields are package-visible because the generated ViewBinder assigns them directly when
     * ButterKnife.bind runs in the constructor.
     */
    class BlackHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_head)
        ImageView mBlackHead;

        @BindView(R.id.txt_name)
        TextView mBlackName;

        @BindView(R.id.levelview)
        LevelView mBlackLevel;

        @BindView(R.id.txt_sign)
        TextView mBlackSign;

        @BindView(R.id.btn_action)
        TextView mBlackAction;

        public BlackHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
