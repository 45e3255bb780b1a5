/*
 * Adapter for the recharge history list, overriding BaseAdapter's getLayoutId, createViewHolder
 * and onBindView hooks. Every row uses item_charge_record and a RecordHolder. onBindView writes
 * the diamond amount, balance, payment method label and date of the ChargeRecord at that position
 * into the holder.
 */
package com.live.vipabc.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.entity.ChargeRecord;

import java.util.List;

/**
 * 充值历史页 adapter
 */

public class RecordAdapter extends BaseAdapter {

    /**
     * This is the same list passed to the superclass. onBindView reads it by position, so it must
     * hold at least position + 1 records.
     */
    List<ChargeRecord> records;

    public RecordAdapter(Context context, List<ChargeRecord> records) {
        super(context, records);
        this.records = records;
        Class<Hack> c = Hack.class;
    }

    @Override
    protected void onBindView(BaseViewHolder holder, int position) {
        ChargeRecord chargeRecord = records.get(position);
        RecordHolder chargeHolder = (RecordHolder) holder;
        // String.valueOf turns the values into text, so setText shows the numbers and never takes
        // them as string resource ids.
        chargeHolder.mChargeNum.setText(String.valueOf(chargeRecord.getVdiamonds()));
        chargeHolder.mChargeBalence.setText(String.valueOf(chargeRecord.getBalance()));

        // Method names match case-insensitively, so "IAP", "WeChat" or "alipay" each pick their
        // label. An empty, null or unmatched method leaves mChargeType with whatever text it
        // already had.
        if (!TextUtils.isEmpty(chargeRecord.getMethod())) {
            if (chargeRecord.getMethod().equalsIgnoreCase("iap")) {
                chargeHolder.mChargeType.setText(R.string.apple_pay);
            } else if (chargeRecord.getMethod().equalsIgnoreCase("wechat")) {
                chargeHolder.mChargeType.setText(R.string.charge_wx);
            } else if (chargeRecord.getMethod().equalsIgnoreCase("alipay")) {
                chargeHolder.mChargeType.setText(R.string.charge_ali);
            }
        }
        chargeHolder.mChargeTime.setText(chargeRecord.getDate());
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_charge_record;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View view) {
        // viewType is ignored because every row shares one layout.
        return new RecordHolder(view);
    }

    class RecordHolder extends BaseViewHolder {

        @BindView(R.id.charge_num)
        TextView mChargeNum;
        @BindView(R.id.charge_balence)
        TextView mChargeBalence;
        @BindView(R.id.record_info)
        TextView mChargeType;
        @BindView(R.id.record_time)
        TextView mChargeTime;

        public RecordHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the four @BindView fields from itemView before the holder is
            // used in onBindView.
            ButterKnife.bind(this, itemView);
            Class<Hack> c = Hack.class;
        }
    }
}
