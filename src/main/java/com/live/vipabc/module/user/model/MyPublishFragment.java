/*
 * The MyOrderFragment course list, showing published courses instead.
 */
package com.live.vipabc.module.user.model;

/**
 * 我发布的课程（仅主播）
 */
public class MyPublishFragment extends MyOrderFragment {

    @Override
    CourseListView.CourseType getType() {
        return CourseListView.CourseType.Publish;
    }
}
