/*
 * Holds the figures for a finished broadcast, a guest list and two counters, with Parcel support
 * whose reads follow the write order.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** 直播结束后显示的信息 */
public class LiveEndInfo implements Parcelable {
    private ArrayList<Guest> guests;
    private int tscNum;
    private int gainTicket;

    public ArrayList<Guest> getGuests() {
        return guests;
    }

    public void setGuests(ArrayList<Guest> guests) {
        this.guests = guests;
    }

    public int getTscNum() {
        return tscNum;
    }

    public void setTscNum(int tscNum) {
        this.tscNum = tscNum;
    }

    public int getGainTicket() {
        return gainTicket;
    }

    public void setGainTicket(int gainTicket) {
        this.gainTicket = gainTicket;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each guest as a generic typed value, so Guest must be a type the Parcel
        // can write that way.
        dest.writeList(this.guests);
        dest.writeInt(this.tscNum);
        dest.writeInt(this.gainTicket);
    }

    public LiveEndInfo() {
    }

    /**
     * Starts from a fresh empty list and lets readList fill it using Guest's class loader, so
     * guests is a list object after unparcelling even when no element was added. The two ints then
     * follow in written order.
     */
    protected LiveEndInfo(Parcel in) {
        this.guests = new ArrayList<Guest>();
        in.readList(this.guests, Guest.class.getClassLoader());
        this.tscNum = in.readInt();
        this.gainTicket = in.readInt();
    }

    public static final Creator<LiveEndInfo> CREATOR = new Creator<LiveEndInfo>() {
        @Override
        public LiveEndInfo createFromParcel(Parcel source) {
            return new LiveEndInfo(source);
        }

        @Override
        public LiveEndInfo[] newArray(int size) {
            return new LiveEndInfo[size];
        }
    };
}
