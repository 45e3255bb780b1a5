/*
 * Describes one carousel advertisement: identifiers, channel, image and link URLs, titles, display
 * position, a validity window, a deleted flag, a custom string and timestamps. Getters and setters
 * expose each field, and Parcel support lets instances move between Android components.
 * writeToParcel and the Parcel constructor handle the fourteen fields in the same order.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 轮播广告  主要包括图片的details等 */
public class LoopAd implements Parcelable{
    private String id;
    private int channelId;
    private String avatarUrl;
    private String title;
    private String detailTitle;
    private String coverUrl;
    private String outerUrl;
    /**
     * Display slot, stored and parcelled as given with no range check here.
     */
    private int position;
    /**
     * Validity bounds; nothing in this class compares them with each other or with the current
     * time.
     */
    private long startValidTime;
    private long endValidTime;
    /**
     * Parcelled as one byte, 1 for true and 0 for false, and exposed through isDeleted and
     * setDeleted.
     */
    private boolean isDeleted;
    private String custom;
    private long createTime;
    private long updateTime;

    /**
     * Empty constructor for setter-based filling; unset strings stay null, the numbers 0 and the
     * flag false.
     */
    public LoopAd() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getOuterUrl() {
        return outerUrl;
    }

    public void setOuterUrl(String outerUrl) {
        this.outerUrl = outerUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getStartValidTime() {
        return startValidTime;
    }

    public void setStartValidTime(long startValidTime) {
        this.startValidTime = startValidTime;
    }

    public long getEndValidTime() {
        return endValidTime;
    }

    public void setEndValidTime(long endValidTime) {
        this.endValidTime = endValidTime;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the wire format. The Parcel constructor reads the same fourteen
     * values in the same order, so a new field must be added at the same point in both. Types must
     * line up as well: reading a long where an int was written misreads every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.channelId);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.title);
        dest.writeString(this.detailTitle);
        dest.writeString(this.coverUrl);
        dest.writeString(this.outerUrl);
        dest.writeInt(this.position);
        dest.writeLong(this.startValidTime);
        dest.writeLong(this.endValidTime);
        dest.writeByte(this.isDeleted ? (byte) 1 : (byte) 0);
        dest.writeString(this.custom);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
    }

    /**
     * Mirror of writeToParcel; the deleted flag comes back true for any non-zero byte.
     */
    protected LoopAd(Parcel in) {
        this.id = in.readString();
        this.channelId = in.readInt();
        this.avatarUrl = in.readString();
        this.title = in.readString();
        this.detailTitle = in.readString();
        this.coverUrl = in.readString();
        this.outerUrl = in.readString();
        this.position = in.readInt();
        this.startValidTime = in.readLong();
        this.endValidTime = in.readLong();
        this.isDeleted = in.readByte() != 0;
        this.custom = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
    }

    /**
     * createFromParcel hands the parcel to the protected constructor, and newArray gives an array
     * of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<LoopAd> CREATOR = new Parcelable.Creator<LoopAd>() {
        @Override
        public LoopAd createFromParcel(Parcel source) {
            return new LoopAd(source);
        }

        @Override
        public LoopAd[] newArray(int size) {
            return new LoopAd[size];
        }
    };
}
