/*
 * Wraps a lesson's room id, read through getLessonNo.
 */
package com.live.vipabc.entity;

/** 课时信息 */
public class LessonInfo {

    /**
     * The room id of the lesson; empty before the lesson has a room.
     */
    private String lessonNo;

    public String getLessonNo() {
        return lessonNo;
    }
}
