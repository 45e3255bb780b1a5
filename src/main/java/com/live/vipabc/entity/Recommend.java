/*
 * Plain holder for one recommended course: its name, teacher, schedule, capacity, prices, pictures
 * and descriptive texts, exposed through getters and setters with no validation. Unlike Profile it
 * is not Parcelable, so it cannot be put into a Parcel as is, and no field is derived from
 * another.
 */
package com.live.vipabc.entity;

public class Recommend {

    private String courseName;
    /**
     * teacherId and courseId are independent ints; teacherName and teacherDescription are stored
     * separately rather than looked up from teacherId.
     */
    private int teacherId;
    /**
     * Start and end are raw longs; nothing checks that endTime follows startTime, and no unit is
     * applied.
     */
    private long startTime;
    private long endTime;
    /**
     * No cap or lower bound is enforced; zero or negative values are stored as given.
     */
    private int maxParticipants;
    /**
     * The two prices are separate ints, and priceAudience is kept even when allowAudience is
     * false, since no setter clears it.
     */
    private int priceParticipant;
    private String courseDescription;
    /**
     * The three picture fields are Strings with no format checking, so an empty or malformed value
     * passes through unchanged.
     */
    private String picCover;
    private String picDescription;
    private String picTeacher;
    private String lessonDescription;
    /**
     * numLessons is not tied to lessonDescription; each is set on its own.
     */
    private int numLessons;
    private String teacherName;
    /**
     * courseType is a raw int code whose meaning is not defined in this class.
     */
    private int courseType;
    private int priceAudience;
    private int courseId;
    private boolean allowAudience;
    private String teacherDescription;

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getNumLessons() {
        return numLessons;
    }

    public void setNumLessons(int numLessons) {
        this.numLessons = numLessons;
    }

    public String getLessonDescription() {
        return lessonDescription;
    }

    public void setLessonDescription(String lessonDescription) {
        this.lessonDescription = lessonDescription;
    }

    public String getPicTeacher() {
        return picTeacher;
    }

    public void setPicTeacher(String picTeacher) {
        this.picTeacher = picTeacher;
    }

    public String getPicDescription() {
        return picDescription;
    }

    public void setPicDescription(String picDescription) {
        this.picDescription = picDescription;
    }

    public String getPicCover() {
        return picCover;
    }

    public void setPicCover(String picCover) {
        this.picCover = picCover;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public void setCourseDescription(String courseDescription) {
        this.courseDescription = courseDescription;
    }

    public int getPriceParticipant() {
        return priceParticipant;
    }

    public void setPriceParticipant(int priceParticipant) {
        this.priceParticipant = priceParticipant;
    }

    public int getPriceAudience() {
        return priceAudience;
    }

    public void setPriceAudience(int priceAudience) {
        this.priceAudience = priceAudience;
    }

    public int getMaxParticipants() {
        return maxParticipants;
    }

    public void setMaxParticipants(int maxParticipants) {
        this.maxParticipants = maxParticipants;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public boolean isAllowAudience() {
        return allowAudience;
    }

    public void setAllowAudience(boolean allowAudience) {
        this.allowAudience = allowAudience;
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

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTeacherDescription() {
        return teacherDescription;
    }

    public void setTeacherDescription(String teacherDescription) {
        this.teacherDescription = teacherDescription;
    }
}
