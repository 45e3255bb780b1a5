/*
 * Carries a latitude and longitude pair through a Parcel. Both doubles are written and read back
 * in the same fixed order, lat then lng, so the reading side must match the writing side exactly.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 直播的地理坐标 */
public class GeoPoint implements Parcelable {

    private double lat;
    private double lng;

    public GeoPoint() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    /**
     * Reads lat before lng, matching writeToParcel. Swapping either side would quietly exchange
     * the coordinates, because both values are plain doubles and nothing in the parcel tells them
     * apart.
     */
    protected GeoPoint(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public static final Creator<GeoPoint> CREATOR = new Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel source) {
            return new GeoPoint(source);
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };
}
