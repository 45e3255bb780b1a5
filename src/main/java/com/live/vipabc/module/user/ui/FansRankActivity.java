/*
 * Shows the fans ranking for one user. nav2me puts the user id in the "fans_rank_hostId" extra;
 * afterCreated reads it back, sets a vertical LinearLayoutManager and requests the list through
 * RetrofitManager with a ProgressSubscriber. Only a non-null, non-empty list gets a
 * FansRankAdapter set on mListView, so otherwise the list stays blank. Rows 1 to 3 show one of the
 * images in icons and later rows show their rank number. Every row shows an avatar, name, ID and
 * count, and the back button finishes the screen.
 */
package com.live.vipabc.module.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.FansRankData;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.utils.LoadImageUtil;

import java.util.List;

/**
 * 粉丝榜
 */

public class FansRankActivity extends BaseActivity {

    @BindView(R.id.listview)
    RecyclerView mListView;

    /**
     * Indexed by position 0 to 2 in onBindViewHolder; the cut-off there is the literal 3, so that
     * check must change together with this array.
     */
    private int icons[] = new int[]{R.mipmap.top01, R.mipmap.top02, R.mipmap.top03};

    public static void nav2me(Context ctx, String userId) {
        Intent intent = new Intent(ctx, FansRankActivity.class);
        intent.putExtra("fans_rank_hostId", userId);
        ctx.startActivity(intent);
    }

    @OnClick(R.id.imv_back)
    void clickByBack(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fansrank;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent there is no user id to query, so the screen closes at once.
        if (null == intent) {
            finish();
            return;
        }
        // If the extra is missing, id is null and is sent to the request as is.
        String id = intent.getStringExtra("fans_rank_hostId");

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(mLinearLayoutManager);

        RetrofitManager.getInstance()
                .fansRankList(
                        UserUtil.getToken(),
                        id,
                        new ProgressSubscriber<>(this, new SubscriberOnNextListener<FansRankData>() {
                            @Override
                            public void onNext(FansRankData result) {
                                // Returning without an adapter leaves the list empty on screen.
                                if (null == result
                                        || null == result.list || result.list.isEmpty()) {
                                    return;
                                }

                                FansRankAdapter adapter = new FansRankAdapter(result.list);
                                mListView.setAdapter(adapter);
                            }
                        })
                );
    }

    class FansRankHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv)
        public ImageView head;
        @BindView(R.id.nty_tit)
        public TextView tit;
        @BindView(R.id.nty_tit2)
        public TextView tit2;
        @BindView(R.id.num)
        public TextView num;
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.index)
        public TextView index;

        public FansRankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    class FansRankAdapter extends RecyclerView.Adapter<FansRankActivity.FansRankHolder> {

        protected List<FansRankData.FansRankItem> mList;

        public FansRankAdapter(List<FansRankData.FansRankItem> list) {
            mList = list;
        }

        @Override
        public FansRankActivity.FansRankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent with attach set to false applies the parent's layout
            // params but leaves attaching to RecyclerView.
            return new FansRankActivity.FansRankHolder(
                    LayoutInflater.from(FansRankActivity.this).inflate(R.layout.item_fans_rank, parent, false));
        }

        @Override
        public void onBindViewHolder(FansRankHolder holder, int position) {
            // For example, position 0 shows icons[0], while position 3 hides the icon and shows
            // "4".
            if (position < 3) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.index.setVisibility(View.GONE);
                holder.icon.setImageResource(icons[position]);
            } else {
                holder.icon.setVisibility(View.GONE);
                holder.index.setVisibility(View.VISIBLE);
                // position + 1 gives the 1-based rank. It is turned into a String because an int
                // passed to setText would be taken as a resource id.
                holder.index.setText(String.valueOf(position + 1));
            }

            FansRankData.FansRankItem item = mList.get(position);
            LoadImageUtil.loadHeadImage(FansRankActivity.this, item.avatars, holder.head);
            holder.tit.setText(item.userName);
            holder.tit2.setText("ID:" + item.userId);
            holder.num.setText(String.valueOf(item.vNumber));
        }

        @Override
        public int getItemCount() {
            // mList is non-null here because the adapter is only built after onNext has checked
            // the list.
            return mList.size();
        }
    }

}
