/*
 * One lesson row with public fields for teacher, cover, status, room, course, start and countdown
 * times, and rating data. evaluatenum is text while evaluatescore is a float.
 */
package com.live.vipabc.module.course.data;

public class LessonListItem {

    public int lessonId;
    public int totalNo;
    public long countdowntime;
    public String teacherId;
    public String picCover;
    public int status;
    public String lessonName;
    public String teacherName;
    public String courseTypeName;
    public String roomId;
    public boolean hasRating;
    public long startTime;
    public int courseId;
    public float evaluatescore;
    public String evaluatenum;

}
