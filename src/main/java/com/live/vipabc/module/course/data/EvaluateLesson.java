/*
 * Wraps a lesson's rating summary under list: a float score and a text count.
 */
package com.live.vipabc.module.course.data;

public class EvaluateLesson {

    public EvaluateLessonData list;

    public static class EvaluateLessonData {

        public float evaluatescore;
        public String evaluatenum;
    }
}
