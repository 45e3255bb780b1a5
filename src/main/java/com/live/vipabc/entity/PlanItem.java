/*
 * Plain data holder for one calendar plan entry: a calendar type, a start time and a nested course
 * record with teacher, lesson, room, timing, rating and subscription details. There is no logic
 * beyond getters and setters, and nothing is validated. Primitive fields left unset read as 0, 0.0
 * or false, so a caller cannot tell a missing value from a real zero.
 */
package com.live.vipabc.entity;

/** 课程计划 包含课程的详细信息 */
public class PlanItem {
    private int calendarType;
    /**
     * Plan-level start time; CourseDTOBean also has startTime and courseStartTime, and nothing
     * here ties the three together.
     */
    private long startTime;
    /**
     * Null until set; getCourseDTO returns it without a check.
     */
    private CourseDTOBean courseDTO;

    public int getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(int calendarType) {
        this.calendarType = calendarType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public CourseDTOBean getCourseDTO() {
        return courseDTO;
    }

    public void setCourseDTO(CourseDTOBean courseDTO) {
        this.courseDTO = courseDTO;
    }

    /**
     * Static nested, so it can be created without any PlanItem instance; it holds the course and
     * lesson data for one plan entry.
     */
    public static class CourseDTOBean {
        /**
         * Numeric course and teacher ids, unlike the String lessonId and roomId below.
         */
        private int courseId;
        private String courseName;
        private int courseType;
        private int teacherId;
        private String teacherName;
        private String picCover;
        private String picTeacher;
        /**
         * The lesson id is a String here while Live keeps lessonId as an int, so moving a value
         * between the two needs a conversion that fails on non-numeric text.
         */
        private String lessonId;
        private String roomId;
        private String lessonName;
        private String lessonNo;
        /**
         * Some times are Strings (actualStartTime, oriStartTime, countdowntime) and others are
         * longs (courseStartTime, startTime, endTime); this class does no parsing or conversion
         * between them.
         */
        private String actualStartTime;
        private long courseStartTime;
        private String oriStartTime;
        private long startTime;
        private long endTime;
        private String countdowntime;
        /**
         * Rating count and score; evaluatescore is a float, so it can hold fractional values
         * subject to float rounding.
         */
        private int evaluatenum;
        private float evaluatescore;
        /**
         * Status, subscription type and course type are bare ints, with no constants or checks
         * defined in this class.
         */
        private int status;
        private int subscriptionType;
        private int subscriptionId;
        /**
         * Its getter is named isHasRating, following the bean rule that boolean getters take the
         * prefix is.
         */
        private boolean hasRating;
        /**
         * Text name stored beside the numeric courseType; nothing here keeps the two consistent.
         */
        private String courseTypeName;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getPicCover() {
            return picCover;
        }

        public void setPicCover(String picCover) {
            this.picCover = picCover;
        }

        public String getPicTeacher() {
            return picTeacher;
        }

        public void setPicTeacher(String picTeacher) {
            this.picTeacher = picTeacher;
        }

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public String getLessonNo() {
            return lessonNo;
        }

        public void setLessonNo(String lessonNo) {
            this.lessonNo = lessonNo;
        }

        public String getActualStartTime() {
            return actualStartTime;
        }

        public void setActualStartTime(String actualStartTime) {
            this.actualStartTime = actualStartTime;
        }

        public long getCourseStartTime() {
            return courseStartTime;
        }

        public void setCourseStartTime(long courseStartTime) {
            this.courseStartTime = courseStartTime;
        }

        public String getOriStartTime() {
            return oriStartTime;
        }

        public void setOriStartTime(String oriStartTime) {
            this.oriStartTime = oriStartTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getCountdowntime() {
            return countdowntime;
        }

        public void setCountdowntime(String countdowntime) {
            this.countdowntime = countdowntime;
        }

        public int getEvaluatenum() {
            return evaluatenum;
        }

        public void setEvaluatenum(int evaluatenum) {
            this.evaluatenum = evaluatenum;
        }

        public float getEvaluatescore() {
            return evaluatescore;
        }

        public void setEvaluatescore(float evaluatescore) {
            this.evaluatescore = evaluatescore;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSubscriptionType() {
            return subscriptionType;
        }

        public void setSubscriptionType(int subscriptionType) {
            this.subscriptionType = subscriptionType;
        }

        public int getSubscriptionId() {
            return subscriptionId;
        }

        public void setSubscriptionId(int subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public boolean isHasRating() {
            return hasRating;
        }

        public void setHasRating(boolean hasRating) {
            this.hasRating = hasRating;
        }

        public String getCourseTypeName() {
            return courseTypeName;
        }

        public void setCourseTypeName(String courseTypeName) {
            this.courseTypeName = courseTypeName;
        }
    }
}
