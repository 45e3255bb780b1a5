/*
 * Passes a host's user id through a Parcel as a single int. Unlike Guest, the id here is numeric,
 * so an unset host reads back as 0, not null.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 热门主播 */
public class Host implements Parcelable {

    private int userId;

    public int getUserId() {
        return userId;
    }

    public Host() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
    }

    /**
     * Reads the one int that writeToParcel wrote; any new field must be added at the same position
     * on both sides.
     */
    protected Host(Parcel in) {
        this.userId = in.readInt();
    }

    public static final Creator<Host> CREATOR = new Creator<Host>() {
        @Override
        public Host createFromParcel(Parcel source) {
            return new Host(source);
        }

        @Override
        public Host[] newArray(int size) {
            return new Host[size];
        }
    };
}
