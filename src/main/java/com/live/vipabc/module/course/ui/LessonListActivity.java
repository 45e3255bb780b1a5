/*
 * Shows the lessons of one course. nav2me starts it with a course id, a topics string and a role
 * in extras. afterCreated gives the bound recycler view, id and role to LessonListWrapView, or
 * finishes when the id or role is missing. The back button finishes the activity. On teardown the
 * recycler view is cleared before unbinding, and the wrap view after super.onDestroy.
 */
package com.live.vipabc.module.course.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.widget.recycler.VRecyclerView;

public class LessonListActivity extends BaseActivity {
    @BindView(R.id.listview)
    VRecyclerView vRecyclerView;

    private LessonListWrapView wrapView;
    /**
     * Extra keys shared by nav2me and afterCreated; both must use these same constants.
     */
    private static final String LessonListActivityID = "LessonListActivityID";
    private static final String LessonListActivityTopics = "LessonListActivityTopics";
    private static final String LessonListActivityRole = "LessonListActivityRole";

    public static void nav2me(Context context, String lessonListActivityID, String lessonListActivityTopics, int role) {
        Intent intent = new Intent(context, LessonListActivity.class);
        intent.putExtra(LessonListActivityID, lessonListActivityID);
        intent.putExtra(LessonListActivityTopics, lessonListActivityTopics);
        intent.putExtra(LessonListActivityRole, role);
        context.startActivity(intent);
    }

    @OnClick(R.id.imv_back)
    void clickByBack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lessonlist;
    }


    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String courseId = intent.getStringExtra(LessonListActivityID);
        // -1 is the default when no role extra exists, so an explicitly passed -1 is also
        // rejected.
        int role = intent.getIntExtra(LessonListActivityRole, -1);
        if (TextUtils.isEmpty(courseId) || role == -1) {
            // wrapView stays null on this path, which the null check in onDestroy covers.
            finish();
        } else {
            wrapView = new LessonListWrapView(this, vRecyclerView, courseId, role);
        }
    }


    @Override
    protected void beforeUnBindOnDestroy() {
        if (vRecyclerView != null) {
            vRecyclerView.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wrapView != null) {
            wrapView.clear();
        }
    }
}
