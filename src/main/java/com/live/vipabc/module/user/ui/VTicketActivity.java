/*
 * Shows the user's V-ticket income above a list of withdraw details. The income comes from the
 * V-ticket ranking request, read from the user's own entry, while the list is bound to an adapter
 * over mDetails.
 */
package com.live.vipabc.module.user.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.VRankResult;
import com.live.vipabc.entity.WithdrawDetail;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.adapter.DetailAdapter;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的微票（主播收入）与提现明细
 */
public class VTicketActivity extends BaseActivity {

    TextView mTxtVTicket;
    /**
     * The backend offers no withdraw list, so this stays empty and the empty text shows.
     */
    List<WithdrawDetail> mDetails = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vticket;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        mTxtVTicket = (TextView) findViewById(R.id.txt_vticket);
        RecyclerView detailList = (RecyclerView) findViewById(R.id.detail_list);
        detailList.setLayoutManager(new LinearLayoutManager(this));
        detailList.setAdapter(new DetailAdapter(this, mDetails));
        // Decided only once, here; nothing later checks again, so the empty text keeps the state
        // set at creation.
        findViewById(R.id.txt_empty).setVisibility(mDetails.isEmpty() ? View.VISIBLE : View.GONE);
        getVTicket();
    }

    /**
     * The V-ticket ranking carries the user's own entry, whose vNumber is the income.
     */
    public void getVTicket() {
        mSubscriber = new ProgressSubscriber<>(this, new SubscriberOnNextListener<VRankResult>() {
            @Override
            public void onNext(VRankResult result) {
                // Without an own entry the income text keeps whatever the layout gave it.
                if (result.getMe() != null) {
                    mTxtVTicket.setText(String.valueOf(result.getMe().getvNumber()));
                }
            }
        });
        // The user id is sent as a string, next to the token.
        RetrofitManager.getInstance().getVRankList(UserUtil.getToken(), String.valueOf(UserUtil.getId()), mSubscriber);
    }
}
