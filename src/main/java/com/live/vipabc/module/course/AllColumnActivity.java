/*
 * Shows a list of Column objects in a two-column grid. start puts the list into the intent under
 * COLUMNS, and afterCreated copies it into the columns field and hands that list to ColumnAdapter.
 * Pressing back finishes the activity.
 */
package com.live.vipabc.module.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.Column;

import java.util.ArrayList;

public class AllColumnActivity extends BaseActivity {
    @BindView(R.id.rcv_all)
    RecyclerView mRcvAll;
    private ArrayList<Column> columns = new ArrayList<>();
    public static String COLUMNS = "columns";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_column;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        // Clearing first keeps entries from doubling if afterCreated runs again on the same
        // instance.
        columns.clear();

        ArrayList<Column> list = getIntent().getParcelableArrayListExtra(COLUMNS);

        // Requires that the intent carries the list under COLUMNS, as start puts it there; a null
        // list makes addAll throw.
        columns.addAll(list);

        // A span count of 2 matches the two-column sizing that ColumnAdapter uses when it has more
        // than five items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRcvAll.setLayoutManager(gridLayoutManager);
        mRcvAll.setAdapter(new ColumnAdapter(this, columns));
    }

    public static void start(Activity activity, ArrayList<Column> columns) {
        Intent intent = new Intent(activity, AllColumnActivity.class);
        intent.putParcelableArrayListExtra(COLUMNS, columns);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
