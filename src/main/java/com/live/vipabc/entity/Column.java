/*
 * Course column with a name and a cover image URL that can be passed between Android components as
 * a Parcelable. writeToParcel writes columnName and then coverUrl, and the Parcel constructor must
 * read them in that order. CREATOR is the factory Android uses to rebuild single instances and
 * arrays.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 课程专栏 */
public class Column implements Parcelable {

    private String columnName;
    private String coverUrl;

    public String getColumnName() {
        return columnName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Column() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.columnName);
        dest.writeString(this.coverUrl);
    }

    protected Column(Parcel in) {
        this.columnName = in.readString();
        this.coverUrl = in.readString();
    }

    public static final Creator<Column> CREATOR = new Creator<Column>() {
        @Override
        public Column createFromParcel(Parcel source) {
            return new Column(source);
        }

        @Override
        public Column[] newArray(int size) {
            return new Column[size];
        }
    };
}
