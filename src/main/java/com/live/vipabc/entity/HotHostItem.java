/*
 * A home item that wraps one HotHost and can be sent through a Parcel. The nested HotHost is
 * written and read as a single Parcelable.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("all")
public class HotHostItem extends IHomeItem implements Parcelable {


    private HotHost hotHost;

    public HotHost getHotHost() {
        return hotHost;
    }

    public void setHotHost(HotHost hotHost) {
        this.hotHost = hotHost;
    }

    public HotHostItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.hotHost, flags);
    }

    protected HotHostItem(Parcel in) {
        // readParcelable uses HotHost's class loader to find the class whose name writeParcelable
        // stored. A null hotHost written on one side comes back as null on the other.
        this.hotHost = in.readParcelable(HotHost.class.getClassLoader());
    }

    public static final Creator<HotHostItem> CREATOR = new Creator<HotHostItem>() {
        @Override
        public HotHostItem createFromParcel(Parcel source) {
            return new HotHostItem(source);
        }

        @Override
        public HotHostItem[] newArray(int size) {
            return new HotHostItem[size];
        }
    };
}
