/*
 * Shows a single Column that is passed in the intent under COLUMN. Its name becomes the title, and
 * a vertical list of IHomeItem entries is shown through SubColumnAdapter. The back view finishes
 * the activity and the share view calls callShare.
 */
package com.live.vipabc.module.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.Column;
import com.live.vipabc.entity.IHomeItem;
import com.live.vipabc.utils.ToastUtils;

import java.util.ArrayList;

public class CertainColumnActivity extends BaseActivity {
    @BindView(R.id.rcv_all)
    RecyclerView mRcvAll;
    @BindView(R.id.tv_title)
    TextView mTitle;
    private ArrayList<IHomeItem> mList = new ArrayList<>();
    private SubColumnAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private Column mColumn;
    public static String COLUMN = "column";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certain_column;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        // Requires the column extra that start puts in; a missing extra leaves mColumn null and
        // the next line throws.
        mColumn = getIntent().getParcelableExtra(COLUMN);
        mTitle.setText(mColumn.getColumnName());
        renderColumnContents();
    }

    private void renderColumnContents() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRcvAll.setLayoutManager(mLinearLayoutManager);
        // The adapter is given the mList instance itself, so entries added afterwards show up once
        // notifyDataSetChanged is called.
        mAdapter = new SubColumnAdapter(this, mList);
        mRcvAll.setAdapter(mAdapter);
        // Adds seven default-constructed IHomeItem entries, so the list always shows seven rows.
        mList.add(new IHomeItem());
        mList.add(new IHomeItem());
        mList.add(new IHomeItem());
        mList.add(new IHomeItem());
        mList.add(new IHomeItem());
        mList.add(new IHomeItem());
        mList.add(new IHomeItem());
        mAdapter.notifyDataSetChanged();
    }

    public static void start(Activity activity, Column column){
        Intent intent = new Intent(activity, CertainColumnActivity.class);
        intent.putExtra(COLUMN, column);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * A single handler serves both views and dispatches on the id of the clicked view.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                callShare();
                break;
        }
    }

    private void callShare() {
        ToastUtils.toast("分享－－－－－");
    }
}
