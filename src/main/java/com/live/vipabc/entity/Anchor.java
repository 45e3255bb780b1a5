/*
 * Holds one on-screen participant's user id, role, and audio and video states, and can be passed
 * between Android components as a Parcelable. Equality and hashing use only userId, so lists and
 * sets treat two Anchor objects with the same id as one person even when their states differ.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 直播画面中的一位主播或连麦嘉宾 */
public class Anchor implements Parcelable {

    private int userId;
    /**
     * "master", "slave" or "guest".
     */
    private String userType;
    /**
     * "opened", "muted" or "muteSelf"; video takes the same values.
     */
    private String voice;
    private String video;

    public Anchor() {
    }

    /**
     * Sets only the id, which is enough for equals-based lookups; for example, indexOf(new
     * Anchor(id)) finds the anchor with that id in a list.
     */
    public Anchor(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Anchors are the same person when their user ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Anchor && ((Anchor) o).userId == userId;
    }

    @Override
    public int hashCode() {
        // Returns userId so that objects that are equal under equals share a hash code.
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go in as an int followed by three strings; the Parcel constructor reads them back
        // in exactly this order.
        dest.writeInt(this.userId);
        dest.writeString(this.userType);
        dest.writeString(this.voice);
        dest.writeString(this.video);
    }

    protected Anchor(Parcel in) {
        this.userId = in.readInt();
        this.userType = in.readString();
        this.voice = in.readString();
        this.video = in.readString();
    }

    public static final Creator<Anchor> CREATOR = new Creator<Anchor>() {
        @Override
        public Anchor createFromParcel(Parcel source) {
            return new Anchor(source);
        }

        @Override
        public Anchor[] newArray(int size) {
            return new Anchor[size];
        }
    };
}
