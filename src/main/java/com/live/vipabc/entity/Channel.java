/*
 * Describes a home-screen channel that can be parceled, cloned and stored locally with a nullable
 * database id to keep the user's ordering. Equality and hashing use channelId only, so a stored
 * channel and the same channel from the server match even though only one has an id. clone clears
 * the id and the Parcel methods never write it, so copies and unparceled channels always start
 * without a database key.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 首页频道；本地保存用户排好的频道顺序 */
public class Channel implements Parcelable, Cloneable {

    /**
     * Database key only; channels from the server have none.
     */
    private Long id;
    /**
     * The server-side identity that equals and hashCode use.
     */
    private int channelId;
    private String channelName;
    /**
     * Non-empty for a web channel.
     */
    private String channelUrl;
    /**
     * "pinned", "normal" or "special".
     */
    private String type;

    public Channel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The copy has no database key, so inserting copies in list order stores that order.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field, sharing the immutable strings by reference, before the
        // key is cleared.
        Channel channel = (Channel) super.clone();
        channel.id = null;
        return channel;
    }

    /**
     * Channels are the same when their channel ids are equal; the database key is ignored.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Channel && ((Channel) o).channelId == channelId;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which looks only at channelId.
        return channelId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The database id is not written; the Parcel constructor reads the other four fields in
        // this same order, so id comes back null.
        dest.writeInt(this.channelId);
        dest.writeString(this.channelName);
        dest.writeString(this.channelUrl);
        dest.writeString(this.type);
    }

    protected Channel(Parcel in) {
        this.channelId = in.readInt();
        this.channelName = in.readString();
        this.channelUrl = in.readString();
        this.type = in.readString();
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
