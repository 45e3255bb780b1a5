/*
 * Wraps one content string in a Parcelable, so it can be passed between Android components.
 * writeToParcel writes that single string, and the protected constructor reads it back through
 * CREATOR.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackItem implements Parcelable {

    private String content;

    public String getContent() {
        return content;
    }

    public FeedbackItem(String content) {
        this.content = content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public FeedbackItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only content is written, and it is the only value the Parcel constructor reads. A null
        // content round-trips as null through writeString and readString.
        dest.writeString(this.content);
    }

    protected FeedbackItem(Parcel in) {
        this.content = in.readString();
    }

    public static final Creator<FeedbackItem> CREATOR = new Creator<FeedbackItem>() {
        @Override
        public FeedbackItem createFromParcel(Parcel source) {
            return new FeedbackItem(source);
        }

        @Override
        public FeedbackItem[] newArray(int size) {
            return new FeedbackItem[size];
        }
    };
}
