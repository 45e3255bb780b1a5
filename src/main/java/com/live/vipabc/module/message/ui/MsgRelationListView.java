/*
 * Runs one recycler list of user relations whose content depends on a RelationType: the user's own
 * or another user's fans and follows, recommended users, or user search results. RefreshView
 * supplies the shared data list, the paging fields and the refresh and load-more subscribers, and
 * it calls getNetData here to start the matching RetrofitManager request. The inner
 * RelationAdapter draws rows from that same list. It also handles clicks on every row and follow
 * button, branching on the hosting activity's class and the relation type. After a follow or
 * unfollow request succeeds, its callback updates the row's item fields and the button mode in
 * place.
 */
package com.live.vipabc.module.message.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.entity.RoomIdResult;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.message.data.DataRelationListItem;
import com.live.vipabc.module.search.SearchActivity;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.widget.account.LevelView;
import com.live.vipabc.widget.account.RelationView;
import com.live.vipabc.widget.recycler.VRecyclerView;

import java.util.List;

import rx.functions.Action0;

/**
 * 关注列表控制器
 */
public class MsgRelationListView extends RefreshView<DataRelationListItem> {

    public void setEmptyListener(EmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    /**
     * Receives the emptiness result forwarded by doEmptyAction, and may stay null.
     */
    EmptyListener emptyListener;

    public interface EmptyListener {
        void doEmptyAction(boolean isEmpty);
    }

    /**
     * Chooses both the request sent in getNetData and the button rules applied in onBindViewHolder
     * and onClick.
     */
    private RelationActivity.RelationType mRelationType;


    /**
     * Used only by the fans and follows requests, and left at 0 by the keyword constructor.
     */
    int userId;
    /**
     * Used only by the SEARCH request, and left null by the userId constructor.
     */
    String keyword;

    /**
     * Overrides the RefreshView hook and passes the flag on; nothing happens when no listener has
     * been set.
     */
    @Override
    public void doEmptyAction(boolean isEmpty) {
        if (emptyListener!=null){
            emptyListener.doEmptyAction(isEmpty);
        }
    }

    /**
     * Used for the fans, follows and recommend lists; paging starts from whatever values
     * RefreshView sets. The adapter keeps the same mDataList reference, so data the superclass
     * puts into that list is what the rows show.
     */
    public MsgRelationListView(Context context, VRecyclerView recvView, int userId, RelationActivity.RelationType type) {
        super(context, recvView, false);
        mRelationType = type;
        this.userId = userId;

        mAdapter = new RelationAdapter(context, mDataList);
        mRecvView.setLayoutManager(new LinearLayoutManager(context));
        mRecvView.setAdapter(mAdapter);

    }

    /**
     * Used for search lists; it also resets both paging fields to 0, so the first request counts
     * as a refresh.
     */
    public MsgRelationListView(Context context, VRecyclerView recvView, String keyword, RelationActivity.RelationType type) {
        super(context, recvView, false);
        mRelationType = type;
        this.keyword = keyword;

        mAdapter = new RelationAdapter(context, mDataList);
        mRecvView.setLayoutManager(new LinearLayoutManager(context));
        mRecvView.setAdapter(mAdapter);

        mCurrentPage = 0;
        mFirstPageNum = 0;
    }


    /**
     * A request counts as a refresh while mCurrentPage equals mFirstPageNum. For example, a search
     * on page 0 with first page 0 goes to mRefreshSub, and once mCurrentPage has moved to 1 it
     * goes to mLoadMoreSub.
     */
    @Override
    protected void getNetData() {
        // Switching on a null mRelationType throws NullPointerException; a type without a case
        // sends no request.
        switch (mRelationType) {
            case FANS:
            case USER_FANS:
                RetrofitManager.getInstance().getFansList(UserUtil.getToken(), userId, mPageNum, mCurrentPage,
                        mCurrentPage == mFirstPageNum ? mRefreshSub : mLoadMoreSub);
                break;
            case FOLLOWS:
            case USER_FOLLOWS:
                RetrofitManager.getInstance().getFollowList(UserUtil.getToken(), userId, mPageNum, mCurrentPage,
                        mCurrentPage == mFirstPageNum ? mRefreshSub : mLoadMoreSub);
                break;
            case RECOMMEND:
                // The recommend list is a single unpaged request, so load-more is turned off and
                // the result always goes to the refresh subscriber.
                mRecvView.setLoadingMoreEnabled(false);
                RetrofitManager.getInstance().getRecommendFollowList(UserUtil.getToken(), mRefreshSub);
                break;
            case SEARCH:
                RetrofitManager.getInstance().getUserSearch(UserUtil.getToken(), keyword, mPageNum, mCurrentPage,
                        mCurrentPage == mFirstPageNum ? mRefreshSub : mLoadMoreSub);
                break;
        }
    }

    class RelationAdapter extends RecyclerView.Adapter<RelationHolder> implements View.OnClickListener {
        Context mContext;
        List<DataRelationListItem> mList;

        public RelationAdapter(Context context, List<DataRelationListItem> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public RelationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_relation, null);
            return new RelationHolder(view);
        }

        @Override
        public void onBindViewHolder(final RelationHolder holder, int position) {
            // Rows are bound from shared state, so every branch that sets a mode, visibility or
            // listener must run on each bind of a recycled holder.
            final DataRelationListItem item = mList.get(position);
            /*通用*/
            holder.mNick.setText(item.nickName);
            // An empty or null intro falls back to the no_sign string.
            if (!TextUtils.isEmpty(item.intro)) {
                holder.mSign.setText(item.intro);
            } else {
                holder.mSign.setText(mContext.getResources().getString(R.string.no_sign));
            }
            // The button rules depend on which activity hosts the list. In any other host, only
            // the common text, avatar and row click are set.
            if (mContext instanceof RelationActivity) {
                switch (mRelationType) {
                    case FANS://自己的粉丝
                    case RECOMMEND:
                        // isBothAttend must be non-null here. "N" shows a clickable FOLLOW button;
                        // any other value shows FOLLOWED, with no listener set in this branch.
                        if (item.isBothAttend.equals("N")) {
                            holder.mBtnAction.setRelation(RelationView.RelationMode.FOLLOW);
                            holder.mBtnAction.setOnClickListener(this);
                        } else {
                            holder.mBtnAction.setRelation(RelationView.RelationMode.FOLLOWED);
                        }
                        break;
                    // Another user's lists hide the action button and show the watch view instead.
                    case USER_FANS:
                    case USER_FOLLOWS:
                        holder.mBtnAction.setVisibility(View.GONE);
                        holder.mWatch.setVisibility(View.VISIBLE);
                        break;
                    case FOLLOWS://自己的关注
                        // "HALF" (and "NONE", set after an unfollow) shows FOLLOW, "N" shows FOLLOWED,
                        // and any other value shows BOTH. Every mode is clickable, so the click handler
                        // can follow or unfollow.
                        if (item.isBothAttend.equals("HALF") || item.isBothAttend.equals("NONE")) {
                            holder.mBtnAction.setRelation(RelationView.RelationMode.FOLLOW);
                        } else if (item.isBothAttend.equals("N")) {
                            holder.mBtnAction.setRelation(RelationView.RelationMode.FOLLOWED);
                        } else {
                            holder.mBtnAction.setRelation(RelationView.RelationMode.BOTH);
                        }
                        holder.mBtnAction.setOnClickListener(this);
                        break;
                }
                // onClick reads the item back from this tag to know which user to follow or
                // unfollow.
                holder.mBtnAction.setTag(item);
            } else if (mContext instanceof UserInfoActivity) {
                holder.mBtnAction.setVisibility(View.GONE);
                holder.mWatch.setVisibility(View.VISIBLE);
            } else if (mContext instanceof SearchActivity) {
                // Search results carry a lowercase nickname and relation, so the nickname set
                // above is replaced.
                holder.mNick.setText(item.nickname);
                if (mRelationType == RelationActivity.RelationType.SEARCH) {
                    // relation must be non-null. A value other than the three shown leaves the
                    // button in whatever mode the recycled holder already had.
                    if (item.relation.equals("noFollowed")) {
                        holder.mBtnAction.setRelation(RelationView.RelationMode.FOLLOW);
                        holder.mBtnAction.setOnClickListener(this);
                    } else if (item.relation.equals("Followed"))
                        holder.mBtnAction.setRelation(RelationView.RelationMode.FOLLOWED);
                    else if (item.relation.equals("mutualFollowed"))
                        holder.mBtnAction.setRelation(RelationView.RelationMode.BOTH);
                    // Hides the button on the current user's own row. item.id must parse as an
                    // integer, or Integer.valueOf throws NumberFormatException.
                    if (Integer.valueOf(item.id) == UserUtil.getId()){
                        holder.mBtnAction.setVisibility(View.GONE);
                    }else
                        holder.mBtnAction.setVisibility(View.VISIBLE);

                }
                holder.mBtnAction.setTag(item);

            }
            // Fans and follows items carry their user id in uppercase ID, while recommend and
            // search items use lowercase id. The row tag holds that id string for the profile
            // click, and the same id loads the avatar.
            switch (mRelationType) {
                case FANS://自己的粉丝
                case USER_FANS:
                case FOLLOWS://自己的关注
                case USER_FOLLOWS:

                    holder.mItem.setTag(item.ID);
                    LoadImageUtil.loadCircleImage(mContext, item.ID, holder.mHead);
                    break;
                case RECOMMEND:
                case SEARCH:
                    holder.mItem.setTag(item.id);
                    LoadImageUtil.loadCircleImage(mContext, item.id, holder.mHead);
                    break;
            }
            holder.mItem.setOnClickListener(this);

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Dispatches on the clicked view's id; each case reads the data that onBindViewHolder
         * stored in the view's tag.
         */
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.item:
                    Bundle bundle = new Bundle();
                    // The tag is the id string set during bind, and it is passed to
                    // UserInfoActivity under the "userId" key.
                    bundle.putString("userId", (String) view.getTag());
                    ((BaseActivity) mContext).openActivity(UserInfoActivity.class, bundle);
                    break;
                case R.id.playing:
                    final String userId = (String) view.getTag();
                    // Asks for the user's room id, and opens the live room only when a non-empty
                    // id comes back.
                    RetrofitManager.getInstance().getRoomId(UserUtil.getToken(),
                            userId,
                            new ProgressSubscriber<>(mContext, new SubscriberOnNextListener<RoomIdResult>() {
                                @Override
                                public void onNext(RoomIdResult result) {
                                    String roomId = result.getRoomId();
                                    if (!TextUtils.isEmpty(roomId)) {
                                        LiveRoomActivity.navToMe(mContext, userId, roomId, "profile");
                                    }
                                }
                            }));
                    break;
                case R.id.btn_action://关注或者取消关注
                    final DataRelationListItem item = (DataRelationListItem) view.getTag();
                    final RelationView relationView = (RelationView) view;

                    if (mContext instanceof RelationActivity) {
                        final RelationActivity mActivity = (RelationActivity) mContext;
                        // Fans and recommend rows can only follow. Once the button is in any other
                        // mode, tapping it removes its listener, so later taps do nothing until
                        // the row is bound again.
                        if (mRelationType == RelationActivity.RelationType.FANS || mRelationType == RelationActivity.RelationType.RECOMMEND) {
                            if (relationView.getMode() == RelationView.RelationMode.FOLLOW) {
                                String id = "";
                                // Matches the id field chosen in onBindViewHolder: ID for fans, id
                                // for recommend.
                                if (mRelationType == RelationActivity.RelationType.FANS)
                                    id = item.ID;
                                else
                                    id = item.id;
                                final String finalId = id;
                                mActivity.followAction(finalId, new Action0() {
                                    @Override
                                    public void call() {
                                       // These changes run only after the follow request succeeds,
                                       // so a failed request leaves the row unchanged.
                                       item.isBothAttend = "Y";
                                        relationView.setRelation(RelationView.RelationMode.FOLLOWED);
                                        RelationActivity.refreshProfile();
                                    }
                                });
                            } else {
                                relationView.setOnClickListener(null);
                            }
                        } else {//FOLLOWS
                            // Own follows form a small state machine, and each callback writes the
                            // isBothAttend value that onBindViewHolder maps back to the same mode.
                            // For example, "HALF" shows FOLLOW. A follow sets "Y" and BOTH, an
                            // unfollow from BOTH sets "HALF" again, and an unfollow from FOLLOWED
                            // sets "NONE".
                            switch (relationView.getMode()) {

                                case FOLLOW:
                                    mActivity.followAction(item.ID, new Action0() {
                                        @Override
                                        public void call() {
                                            // FOLLOWED is set first and then replaced by BOTH when
                                            // the other user already followed back ("HALF").
                                            relationView.setRelation(RelationView.RelationMode.FOLLOWED);
                                            RelationActivity.refreshProfile();
                                            if (item.isBothAttend.equals("HALF")) {
                                                item.isBothAttend = "Y";
                                                relationView.setRelation(RelationView.RelationMode.BOTH);
                                            } else {
                                                item.isBothAttend = "N";
                                            }
                                        }
                                    });
                                    break;
                                case FOLLOWED:
                                    mActivity.unFollowAction(item.ID, new Action0() {
                                        @Override
                                        public void call() {
                                            relationView.setRelation(RelationView.RelationMode.FOLLOW);
                                            RelationActivity.refreshProfile();
                                            item.isBothAttend = "NONE";
                                        }
                                    });
                                    break;
                                case BOTH:
                                    mActivity.unFollowAction(item.ID, new Action0() {
                                        @Override
                                        public void call() {
                                            relationView.setRelation(RelationView.RelationMode.FOLLOW);
                                            RelationActivity.refreshProfile();
                                            item.isBothAttend = "HALF";
                                        }
                                    });
                                    break;
                            }
                        }

                    } else if (mContext instanceof SearchActivity) {
                        // Search rows follow through the adapter's own followAction rather than
                        // the activity; any mode other than FOLLOW removes the listener instead.
                        if (relationView.getMode() == RelationView.RelationMode.FOLLOW) {
                            if (item != null) {
                                final String id = item.id;
                                followAction(mContext, id, new Action0() {
                                    @Override
                                    public void call() {
                                        item.relation = "Followed";
                                        relationView.setRelation(RelationView.RelationMode.FOLLOWED);
                                        BaseActivity.refreshProfile();
                                    }
                                });
                            }
                        }else{
                            relationView.setOnClickListener(null);
                        }
                    }
                    break;
            }
        }
        /**
         * The callback runs only from onNext of the ProgressSubscriber, so the caller's state
         * updates happen only after followUser reports a result.
         */
        public void followAction(Context context,  String userId, final Action0 action0) {
            ProgressSubscriber<BaseResult> mSubscriber = new ProgressSubscriber<>(context, new SubscriberOnNextListener<BaseResult>() {
                @Override
                public void onNext(BaseResult result) {
                    action0.call();
                }
            });
            RetrofitManager.getInstance().followUser(UserUtil.getToken(), userId, mSubscriber);
        }

    }

    /**
     * The constructor fills the annotated fields through ButterKnife's generated binder, so every
     * listed id must exist in item_relation.
     */
    static class RelationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        RelativeLayout mItem;
        @BindView(R.id.imv_head)
        ImageView mHead;
        @BindView(R.id.txt_name)
        TextView mNick;
        @BindView(R.id.levelview)
        LevelView mLevel;
        @BindView(R.id.txt_sign)
        TextView mSign;
        @BindView(R.id.playing)
        TextView mPlaying;
        @BindView(R.id.btn_action)
        RelationView mBtnAction;
        @BindView(R.id.watch)
        TextView mWatch;

        public RelationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
