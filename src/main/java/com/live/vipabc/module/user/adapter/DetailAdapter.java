/*
 * Adapter for the withdrawal-detail list, overriding BaseAdapter's getLayoutId, createViewHolder
 * and onBindView hooks. Every row uses item_withdraw_detail and a DetailHolder. onBindView copies
 * the amount, card number, time and status of the WithdrawDetail at that position into the holder.
 */
package com.live.vipabc.module.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.entity.WithdrawDetail;

import java.util.List;

/**
 * 提现明细列表的adapter
 */

public class DetailAdapter extends BaseAdapter {
    Context mContext;
    /**
     * This is the same list instance handed to the superclass. onBindView indexes into it
     * directly, so it must hold at least position + 1 items.
     */
    List<WithdrawDetail> details;

    public DetailAdapter(Context context, List<WithdrawDetail> details) {
        super(context, details);
        this.mContext = context;
        this.details = details;
        Class<Hack> c = Hack.class;
    }

    @Override
    protected void onBindView(BaseViewHolder holder, int position) {
        final WithdrawDetail detail = details.get(position);
        DetailHolder detailHolder = (DetailHolder) holder;
        // get_cash_number is a format string, and the withdrawal amount fills its placeholder.
        detailHolder.mWithDrawNum.setText(String.format(mContext.getString(R.string.get_cash_number), detail.getWithdrawNum()));
        detailHolder.mCardNum.setText(detail.getCardNum());
        detailHolder.mTime.setText(detail.getTime());
        detailHolder.mRecordStatus.setText(detail.getStatus());
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_withdraw_detail;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View view) {
        // viewType is ignored because every row shares one layout.
        return new DetailHolder(view);
    }

    class DetailHolder extends BaseViewHolder {

        @BindView(R.id.txt_withdraw_num)
        TextView mWithDrawNum;
        @BindView(R.id.record_info)
        TextView mCardNum;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.record_status)
        TextView mRecordStatus;

        public DetailHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields from itemView before the constructor
            // returns, so onBindView can use them directly.
            ButterKnife.bind(this, itemView);
            Class<Hack> c = Hack.class;
        }
    }

}
