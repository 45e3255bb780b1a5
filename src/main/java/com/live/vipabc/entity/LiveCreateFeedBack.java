/*
 * Bundles a room's channel key, record key and room id with the Live it describes, and can cross a
 * Parcel, with the Live nested as its own parcelable.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** 直播间房间信息的反馈，包含房间的基本信息等 */
public class LiveCreateFeedBack implements Parcelable {
    /**
     * Hyphenated JSON keys cannot be Java names, so SerializedName maps "channel-key" and
     * "record-key" onto these fields. Expose matters only for a Gson instance built to require it,
     * and such an instance would leave out liveShow and roomId.
     */
    @SerializedName("channel-key")
    @Expose
    private String channelKey;
    private Live liveShow;
    @SerializedName("record-key")
    @Expose
    private String recordKey;
    private String roomId;

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public Live getLiveShow() {
        return liveShow;
    }

    public void setLiveShow(Live liveShow) {
        this.liveShow = liveShow;
    }

    public String getRecordKey() {
        return recordKey;
    }

    public void setRecordKey(String recordKey) {
        this.recordKey = recordKey;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor. The Live goes through writeParcelable and
     * is read back with Live's class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channelKey);
        dest.writeParcelable(this.liveShow, flags);
        dest.writeString(this.recordKey);
        dest.writeString(this.roomId);
    }

    public LiveCreateFeedBack() {
    }

    protected LiveCreateFeedBack(Parcel in) {
        this.channelKey = in.readString();
        this.liveShow = in.readParcelable(Live.class.getClassLoader());
        this.recordKey = in.readString();
        this.roomId = in.readString();
    }

    /**
     * Framework hook that rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<LiveCreateFeedBack> CREATOR = new Parcelable.Creator<LiveCreateFeedBack>() {
        @Override
        public LiveCreateFeedBack createFromParcel(Parcel source) {
            return new LiveCreateFeedBack(source);
        }

        @Override
        public LiveCreateFeedBack[] newArray(int size) {
            return new LiveCreateFeedBack[size];
        }
    };
}
