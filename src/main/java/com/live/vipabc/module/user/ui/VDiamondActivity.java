/*
 * Recharge screen for diamonds: on creation it loads the balance, the recharge packages and the
 * recent records in three separate requests. The packages become ChargeItem views kept in step
 * with mPayments by index, and checking one enables the pay button. Paying first asks the server
 * for an Alipay order, hands it to PayTool, and reads the outcome in mPayHandler. A paid order
 * reloads the records and the balance, posts a PayOKEvent on RxBus and, when FINISH_ON_PAID was
 * set, closes the screen.
 */
package com.live.vipabc.module.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BalanceResult;
import com.live.vipabc.entity.ChargeRecord;
import com.live.vipabc.entity.PaymentInfo;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.adapter.RecordAdapter;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.ListResult;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.pay.PayTool;
import com.live.vipabc.pay.data.PayAliBody;
import com.live.vipabc.pay.data.PayParameter;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.PayOKEvent;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.widget.account.ChargeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 微钻充值：余额、充值套餐、支付宝支付和充值记录
 */
public class VDiamondActivity extends BaseActivity {

    /**
     * True when opened from a purchase (gift, course): the screen closes after a paid recharge.
     */
    public static final String FINISH_ON_PAID = "finish_on_paid";

    TextView mTxtBalance;
    LinearLayout mLayoutCharge;
    TextView mTxtPay;
    /**
     * Index-aligned with mPayments: item i shows package i, and aliPay maps a checked item back to
     * its package by that index, so both lists must always be filled and cleared together.
     */
    List<ChargeItem> mChargeItems = new ArrayList<>();
    List<PaymentInfo> mPayments = new ArrayList<>();
    List<ChargeRecord> mRecords = new ArrayList<>();
    /**
     * Built over mRecords itself, so getChargeRecord refills that same list in place and then
     * notifies the adapter.
     */
    RecordAdapter mRecordAdapter;

    /**
     * finishOnPaid is read back in onPaid once a payment succeeds.
     */
    public static void nav2Me(Context ctx, boolean finishOnPaid) {
        Intent intent = new Intent(ctx, VDiamondActivity.class);
        intent.putExtra(FINISH_ON_PAID, finishOnPaid);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vdiamond;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        mTxtBalance = (TextView) findViewById(R.id.txt_balance);
        mLayoutCharge = (LinearLayout) findViewById(R.id.layout_charge);
        mTxtPay = (TextView) findViewById(R.id.txt_pay);
        RecyclerView recordList = (RecyclerView) findViewById(R.id.record_list);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        mRecordAdapter = new RecordAdapter(this, mRecords);
        recordList.setAdapter(mRecordAdapter);
        // Stays disabled until checkItem runs, so a tap cannot reach aliPay before a package is
        // chosen.
        mTxtPay.setEnabled(false);
        mTxtPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPay();
            }
        });
        // The three requests don't depend on each other and may answer in any order.
        getBalance();
        getChargeList();
        getChargeRecord();
    }

    public void getBalance() {
        RetrofitManager.getInstance().getBalance(UserUtil.getToken(), new SilentSubscriber<>(new SubscriberOnNextListener<BalanceResult>() {
            @Override
            public void onNext(BalanceResult balanceResult) {
                mTxtBalance.setText(String.valueOf(balanceResult.getDiamond()));
            }
        }));
    }

    /**
     * One ChargeItem per package; the first one starts checked.
     */
    public void getChargeList() {
        RetrofitManager.getInstance().getChargeList(UserUtil.getToken(), new ProgressSubscriber<>(this, new SubscriberOnNextListener<ListResult<PaymentInfo>>() {
            @Override
            public void onNext(ListResult<PaymentInfo> result) {
                // All three holders are cleared first, so a repeated load replaces the packages
                // instead of adding a second set.
                mPayments.clear();
                mChargeItems.clear();
                mLayoutCharge.removeAllViews();
                for (PaymentInfo info : result.getList()) {
                    final ChargeItem item = new ChargeItem(VDiamondActivity.this);
                    item.setDiamond(info.getDiamond());
                    item.setMoney(info.getPrice(), info.getCurrency());
                    item.setProductId(info.getProductId());
                    // Each listener captures its own final item, so a tap checks exactly that
                    // view.
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkItem(item);
                        }
                    });
                    mPayments.add(info);
                    mChargeItems.add(item);
                    mLayoutCharge.addView(item);
                }
                // With an empty package list nothing is checked, and the pay button keeps its
                // disabled state.
                if (!mChargeItems.isEmpty()) {
                    checkItem(mChargeItems.get(0));
                }
            }
        }));
    }

    public void getChargeRecord() {
        RetrofitManager.getInstance().getChargeRecord(UserUtil.getToken(), 20, 1, new SilentSubscriber<>(new SubscriberOnNextListener<ListResult<ChargeRecord>>() {
            @Override
            public void onNext(ListResult<ChargeRecord> result) {
                // The list is replaced, not appended, so reloading after a payment shows no
                // duplicates.
                mRecords.clear();
                mRecords.addAll(result.getList());
                mRecordAdapter.notifyDataSetChanged();
            }
        }));
    }

    public void checkItem(ChargeItem checked) {
        for (ChargeItem item : mChargeItems) {
            // Compared by identity, so exactly the tapped item ends up checked and all others
            // unchecked.
            item.setIsChecked(item == checked);
        }
        mTxtPay.setEnabled(true);
    }

    /**
     * Creates an order for the checked package on the server, then hands it to Alipay.
     */
    public void aliPay() {
        PaymentInfo info = null;
        // There is no break; since checkItem leaves exactly one item checked, this finds that
        // item's package through the aligned lists.
        for (int i = 0; i < mChargeItems.size(); i++) {
            if (mChargeItems.get(i).isChecked()) {
                info = mPayments.get(i);
            }
        }
        // With nothing checked, no order is created.
        if (info == null) {
            return;
        }
        PayAliBody body = new PayAliBody();
        // The order subject is the formatted diamond count and is reused as the body; price and
        // product id come straight from the package.
        body.subject = String.format(getString(R.string.charge_subject), info.getDiamond());
        body.body = body.subject;
        body.totalFee = info.getPrice();
        body.productId = info.getProductId();
        mSubscriber = new ProgressSubscriber<>(this, new SubscriberOnNextListener<HttpResult<PayParameter>>() {
            @Override
            public void onNext(HttpResult<PayParameter> result) {
                // The prepay answer is not unwrapped, so its error code is checked here.
                if (result.getError_code() != 0 || result.getResults() == null) {
                    ToastUtils.toast(result.getMessage());
                } else {
                    PayTool.aliPay(VDiamondActivity.this, result.getResults(), mPayHandler);
                }
            }
        });
        RetrofitManager.getInstance().aliPrePay(UserUtil.getToken(), body, mSubscriber);
    }

    /**
     * Alipay answers with "resultStatus={9000};..." only when the order is paid.
     */
    Handler mPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other message, or one whose text lacks the paid status, counts as not done; a
            // null obj becomes "null" and so also fails.
            if (msg.what == 1 && String.valueOf(msg.obj).contains("resultStatus={9000}")) {
                onPaid();
            } else {
                ToastUtils.toast(R.string.pay_not_done);
            }
        }
    };

    /**
     * Reloads the balance and records, and tells the listeners (gift panel, course page).
     */
    public void onPaid() {
        ToastUtils.toast(R.string.pay_success);
        // The records reload silently, while the balance reload shows progress, because the event
        // and the optional finish both wait for the new balance.
        getChargeRecord();
        mSubscriber = new ProgressSubscriber<>(this, new SubscriberOnNextListener<BalanceResult>() {
            @Override
            public void onNext(BalanceResult balanceResult) {
                mTxtBalance.setText(String.valueOf(balanceResult.getDiamond()));
                PayOKEvent event = new PayOKEvent();
                // The event carries the new total balance, not the amount just bought.
                event.diamond = balanceResult.getDiamond();
                RxBus.getDefault().post(event);
                // The extra defaults to false, so a screen opened without it stays open after
                // paying.
                if (getIntent().getBooleanExtra(FINISH_ON_PAID, false)) {
                    finish();
                }
            }
        });
        RetrofitManager.getInstance().getBalance(UserUtil.getToken(), mSubscriber);
    }
}
