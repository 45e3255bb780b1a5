/*
 * Wraps a single CourseDetail behind a getter and setter, adding no logic.
 */
package com.live.vipabc.entity;

public class CourseDetailResponse {

    private CourseDetail courseDetail;

    public CourseDetail getCourseDetail() {
        return courseDetail;
    }

    public void setCourseDetail(CourseDetail courseDetail) {
        this.courseDetail = courseDetail;
    }
}
