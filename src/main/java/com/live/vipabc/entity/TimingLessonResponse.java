/*
 * Wraps a single TimingLesson and makes the wrapper Parcelable by writing the lesson as a nested
 * Parcelable and reading it back with TimingLesson's class loader.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TimingLessonResponse implements Parcelable{
    private TimingLesson timingLesson;

    public TimingLesson getTimingLesson() {
        return timingLesson;
    }

    public void setTimingLesson(TimingLesson timingLesson) {
        this.timingLesson = timingLesson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null timingLesson is written as a null marker and reads back as null, so an empty
        // wrapper also survives the round trip.
        dest.writeParcelable(this.timingLesson, flags);
    }

    public TimingLessonResponse() {
    }

    protected TimingLessonResponse(Parcel in) {
        // The class loader lets the framework locate TimingLesson and call its CREATOR.
        this.timingLesson = in.readParcelable(TimingLesson.class.getClassLoader());
    }

    public static final Creator<TimingLessonResponse> CREATOR = new Creator<TimingLessonResponse>() {
        @Override
        public TimingLessonResponse createFromParcel(Parcel source) {
            return new TimingLessonResponse(source);
        }

        @Override
        public TimingLessonResponse[] newArray(int size) {
            return new TimingLessonResponse[size];
        }
    };
}
