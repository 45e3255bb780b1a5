/*
 * Parcelable skill record, so skills can be passed through Android Parcels; the parcel holds id,
 * then name, then needsCertificate as one byte.
 */
package com.live.vipabc.module.apply.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DataSkillItem implements Parcelable {
    /**
     * Skill id
     */
    public String id;
    /**
     * skill name
     */
    public String name;
    public boolean needsCertificate;//true is must upload picture.

    public DataSkillItem(String name) {
        this.name = name;
    }

    public DataSkillItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // The boolean is written as one byte, 1 for true and 0 for false; the reading constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.needsCertificate ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other would swap id and name.
     */
    protected DataSkillItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.needsCertificate = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DataSkillItem> CREATOR = new Parcelable.Creator<DataSkillItem>() {
        @Override
        public DataSkillItem createFromParcel(Parcel source) {
            return new DataSkillItem(source);
        }

        @Override
        public DataSkillItem[] newArray(int size) {
            return new DataSkillItem[size];
        }
    };

    @Override
    public String toString() {
        // Joins id and name with a comma, so an item built only from a name prints as
        // "null,<name>".
        return id + "," + name;
    }
}
