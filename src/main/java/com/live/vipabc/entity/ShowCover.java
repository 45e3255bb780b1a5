/*
 * Passes a profile cover's URL through a Parcel as its only content. writeToParcel and the Parcel
 * constructor must stay in step.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 用户资料页的展示封面 */
public class ShowCover implements Parcelable {

    private String coverUrl;

    public ShowCover() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coverUrl);
    }

    /**
     * Reads the one string written by writeToParcel; a null URL comes back as null.
     */
    protected ShowCover(Parcel in) {
        this.coverUrl = in.readString();
    }

    public static final Creator<ShowCover> CREATOR = new Creator<ShowCover>() {
        @Override
        public ShowCover createFromParcel(Parcel source) {
            return new ShowCover(source);
        }

        @Override
        public ShowCover[] newArray(int size) {
            return new ShowCover[size];
        }
    };
}
