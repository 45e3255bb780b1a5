/*
 * Passes a guest's user id through a Parcel as its only content. The id is written and read as a
 * String, so a null id goes through as null.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 参与过本场直播的嘉宾 */
public class Guest implements Parcelable {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public Guest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
    }

    /**
     * Reads back the single string that writeToParcel wrote; the two must stay in step if fields
     * are added.
     */
    protected Guest(Parcel in) {
        this.userId = in.readString();
    }

    public static final Creator<Guest> CREATOR = new Creator<Guest>() {
        @Override
        public Guest createFromParcel(Parcel source) {
            return new Guest(source);
        }

        @Override
        public Guest[] newArray(int size) {
            return new Guest[size];
        }
    };
}
