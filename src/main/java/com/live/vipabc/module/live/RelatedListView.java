/*
 * Paged list of related items for a room, shown in a vertical list through InviteGuestAdapter. The
 * base RefreshView drives paging: getNetData asks for a page, and handleData removes items whose
 * id is in connectIds.
 */
package com.live.vipabc.module.live;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.live.vipabc.entity.RelatedItem;
import com.live.vipabc.module.message.ui.RefreshView;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.widget.recycler.VRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class RelatedListView extends RefreshView<RelatedItem> {

  String roomId;
  ArrayList<Integer> connectIds;

  public RelatedListView(Context context, VRecyclerView recv, String roomId, ArrayList<Integer> connectIds) {
    super(context, recv, false);
    this.roomId = roomId;
    this.connectIds = connectIds;
    mAdapter = new InviteGuestAdapter(context, mDataList, roomId);
    mRecvView.setLayoutManager(new LinearLayoutManager(context));
    mRecvView.setAdapter(mAdapter);
  }

  @Override
  public void handleData(){
    if(mDataList == null){
      return;
    }
    // Removing through the iterator lets the list shrink during traversal without a
    // ConcurrentModificationException.
    Iterator<RelatedItem> iterator = mDataList.iterator();
    while(iterator.hasNext()){
     RelatedItem item = iterator.next();
      if(connectIds.contains(item.getId())){
        LogUtils.e("ddddddddddddelete invited guest");
        iterator.remove();
      }
    }
  }

  @Override
  protected void getNetData() {
    // The first page goes to the refresh subscriber; any later page goes to the load-more
    // subscriber.
    RetrofitManager.getInstance().getRelatedList(UserUtil.getToken(), roomId, UserUtil.getId(),
        mPageNum, mCurrentPage, mCurrentPage == mFirstPageNum ? mRefreshSub : mLoadMoreSub);
  }

  @Override
  protected void doEmptyAction(boolean isEmpty) {
  }
}
