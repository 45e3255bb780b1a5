/*
 * Lists the user's booked courses in a CourseListView built on the fragment's recycler view once
 * the view exists. Subclasses pick the list kind by overriding getType, which is read when the
 * list is built.
 */
package com.live.vipabc.module.user.model;

import android.os.Bundle;
import android.view.View;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseFragment;
import com.live.vipabc.widget.recycler.VRecyclerView;

/**
 * 我预约的课程，宿主须是 MyCourseActivity
 */
public class MyOrderFragment extends BaseFragment {

    CourseListView mCourseView;

    /**
     * MyPublishFragment overrides this to reuse the screen for published courses.
     */
    CourseListView.CourseType getType() {
        return CourseListView.CourseType.Order;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCourseView = new CourseListView(getActivity(), (VRecyclerView) view.findViewById(R.id.recyclerview), getType());
        // Loads the data right after the list is built.
        mCourseView.refreshData();
    }

    @Override
    public void onDestroyView() {
        // Stops the row countdown timer.
        if (mCourseView != null) {
            // Null when onViewCreated never ran.
            mCourseView.clear();
        }
        super.onDestroyView();
    }
}
