/*
 * Reads the room id and the ids of users already connected from the launching intent. It hands
 * both to a RelatedListView, which loads the inviteable users into the recycler. Tapping the
 * search bar opens SearchInviteActivity for the same room.
 */
package com.live.vipabc.module.live;

import android.os.Bundle;
import android.view.View;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.module.search.SearchInviteActivity;
import com.live.vipabc.widget.recycler.VRecyclerView;

/**
 * The host invites related users as guests; those already connected are left out. The search bar
 * looks for anyone else to invite.
 */
public class InviteGuestActivity extends BaseActivity {
    private VRecyclerView mListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_guest;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        // Final so the click listener below can capture it; it is null if the intent lacks the
        // extra.
        final String roomId = getIntent().getStringExtra(InviteConnectActivity.KEY_ROOMID);
        mListView = (VRecyclerView) findViewById(R.id.listview);
        // The RelatedListView is not kept in a field; only mListView is held, for clearing on
        // destroy.
        new RelatedListView(this, mListView, roomId,
                getIntent().getIntegerArrayListExtra(InviteConnectActivity.KEY_CONNECTED_USERS)).refreshData();
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Sent under the literal key ROOM_ID, not KEY_ROOMID, so SearchInviteActivity must
                // read that exact key.
                bundle.putString("ROOM_ID", roomId);
                openActivity(SearchInviteActivity.class, bundle);
            }
        });
    }

    @Override
    protected void beforeUnBindOnDestroy() {
        // Clears the recycler before unbinding. The null check covers a destroy that happens
        // before afterCreated assigned the view.
        if (mListView != null) mListView.clear();
    }
}
