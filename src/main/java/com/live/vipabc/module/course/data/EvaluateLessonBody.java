/*
 * Public fields for a lesson rating: lesson id, integer rating, text and room id.
 */
package com.live.vipabc.module.course.data;

public class EvaluateLessonBody {

    public int lessonId;
    public int rating;
    public String content;
    public String roomId;
}
