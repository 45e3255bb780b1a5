/*
 * A home-page card with a title, an outer link and a list of hosts, passed through a Parcel. The
 * hosts list is nested by means of Host.CREATOR, so the order title, outerUrl, hosts must match on
 * both sides.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** 首页热门主播卡片 */
public class HotHost implements Parcelable {

    private String title;
    private String outerUrl;
    private List<Host> hosts;

    public String getTitle() {
        return title;
    }

    public String getOuterUrl() {
        return outerUrl;
    }

    public List<Host> getHosts() {
        return hosts;
    }

    public HotHost() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.outerUrl);
        // writeTypedList writes each Host with its own writeToParcel; a null list is written as a
        // marker so it reads back as null.
        dest.writeTypedList(this.hosts);
    }

    protected HotHost(Parcel in) {
        this.title = in.readString();
        this.outerUrl = in.readString();
        // Rebuilds the list with Host.CREATOR, giving a new ArrayList of new Host objects rather
        // than the original instances.
        this.hosts = in.createTypedArrayList(Host.CREATOR);
    }

    public static final Creator<HotHost> CREATOR = new Creator<HotHost>() {
        @Override
        public HotHost createFromParcel(Parcel source) {
            return new HotHost(source);
        }

        @Override
        public HotHost[] newArray(int size) {
            return new HotHost[size];
        }
    };
}
