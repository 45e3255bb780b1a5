/*
 * Describes a room's screen layout as a room id plus an ordered list of anchors, passed through a
 * Parcel. List order matters because the first anchor takes the big view. Reordering the list is
 * therefore how the main view changes.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** 直播间画面布局：房间内各主播的位置和音视频状态 */
public class Layout implements Parcelable {

    private String roomId;
    /**
     * The first anchor is on the big view.
     */
    private List<Anchor> anchors;

    /**
     * The no-argument constructor leaves anchors null until setAnchors is called, so readers must
     * allow for null.
     */
    public Layout() {
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public List<Anchor> getAnchors() {
        return anchors;
    }

    public void setAnchors(List<Anchor> anchors) {
        this.anchors = anchors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        // roomId is written before anchors, and the Parcel constructor reads them in the same
        // order.
        dest.writeTypedList(this.anchors);
    }

    protected Layout(Parcel in) {
        this.roomId = in.readString();
        // createTypedArrayList keeps the written order, so the anchor on the big view stays first
        // after a round trip.
        this.anchors = in.createTypedArrayList(Anchor.CREATOR);
    }

    public static final Creator<Layout> CREATOR = new Creator<Layout>() {
        @Override
        public Layout createFromParcel(Parcel source) {
            return new Layout(source);
        }

        @Override
        public Layout[] newArray(int size) {
            return new Layout[size];
        }
    };
}
