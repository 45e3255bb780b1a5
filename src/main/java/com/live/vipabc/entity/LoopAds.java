/*
 * Wraps the carousel's ad list as a home-list item and parcels it as a typed list.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** 轮播广告列表 */
public class LoopAds extends IHomeItem implements Parcelable {
    private List<LoopAd> loopAD;

    public LoopAds() {
    }

    public List<LoopAd> getLoopAD() {
        return loopAD;
    }

    public void setLoopAD(List<LoopAd> loopAD) {
        this.loopAD = loopAD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList leaves out per-element class names, so the reading side must use
        // LoopAd.CREATOR, as the Parcel constructor does; both sides have to stay in step.
        dest.writeTypedList(this.loopAD);
    }

    protected LoopAds(Parcel in) {
        this.loopAD = in.createTypedArrayList(LoopAd.CREATOR);
    }

    public static final Parcelable.Creator<LoopAds> CREATOR = new Parcelable.Creator<LoopAds>() {
        @Override
        public LoopAds createFromParcel(Parcel source) {
            return new LoopAds(source);
        }

        @Override
        public LoopAds[] newArray(int size) {
            return new LoopAds[size];
        }
    };
}
