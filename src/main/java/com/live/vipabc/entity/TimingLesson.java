/*
 * Describes one scheduled lesson, with its ids, cover picture, name, times, status, evaluation
 * figures and a course type name, and implements Android's Parcelable so it can be passed between
 * components. writeToParcel writes the twelve fields in a fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in the same sequence. TimingLessonResponse
 * parcels it as a nested object.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TimingLesson implements Parcelable {

    private int lessonId;
    private int courseId;
    private String picCover;

    private String lessonName;
    private long startTime;
    private long endTime;
    /**
     * status, evaluatenum and evaluatescore are raw ints with no range check; their code values
     * are not defined in this class.
     */
    private int status;
    private int evaluatenum;
    private int evaluatescore;
    /**
     * countdowntime and systemTime are stored side by side, but nothing here computes one from the
     * other or from startTime.
     */
    private long countdowntime;
    private long systemTime;
    private String courseTypeName;

    /**
     * The accessors come first in the source, but courseTypeName is parcelled last; only the
     * parcel order matters for the round trip.
     */
    public String getCourseTypeName() {
        return courseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getPicCover() {
        return picCover;
    }

    public void setPicCover(String picCover) {
        this.picCover = picCover;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEvaluatenum() {
        return evaluatenum;
    }

    public void setEvaluatenum(int evaluatenum) {
        this.evaluatenum = evaluatenum;
    }

    public int getEvaluatescore() {
        return evaluatescore;
    }

    public void setEvaluatescore(int evaluatescore) {
        this.evaluatescore = evaluatescore;
    }

    public long getCountdowntime() {
        return countdowntime;
    }

    public void setCountdowntime(long countdowntime) {
        this.countdowntime = countdowntime;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * Leaves every field at its default: 0 for ints and longs, null for Strings.
     */
    public TimingLesson() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are positional in a Parcel, so this order must match the constructor below exactly;
     * for example, swapping startTime and countdowntime on one side only would silently exchange
     * their values, since both are longs and no error is raised.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lessonId);
        dest.writeInt(this.courseId);
        dest.writeString(this.picCover);
        dest.writeString(this.lessonName);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.status);
        dest.writeInt(this.evaluatenum);
        dest.writeInt(this.evaluatescore);
        dest.writeLong(this.countdowntime);
        dest.writeLong(this.systemTime);
        dest.writeString(this.courseTypeName);
    }

    /**
     * Reads each value in the order writeToParcel wrote it; it is protected, so it is normally
     * reached through CREATOR.
     */
    protected TimingLesson(Parcel in) {
        this.lessonId = in.readInt();
        this.courseId = in.readInt();
        this.picCover = in.readString();
        this.lessonName = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.status = in.readInt();
        this.evaluatenum = in.readInt();
        this.evaluatescore = in.readInt();
        this.countdowntime = in.readLong();
        this.systemTime = in.readLong();
        this.courseTypeName = in.readString();
    }

    /**
     * The Android framework looks up this field by name when unparcelling, including when
     * TimingLessonResponse reads its nested lesson.
     */
    public static final Creator<TimingLesson> CREATOR = new Creator<TimingLesson>() {
        @Override
        public TimingLesson createFromParcel(Parcel source) {
            return new TimingLesson(source);
        }

        @Override
        public TimingLesson[] newArray(int size) {
            return new TimingLesson[size];
        }
    };
}
