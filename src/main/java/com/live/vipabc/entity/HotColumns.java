/*
 * A home item that carries a list of Column objects and can be sent through a Parcel.
 * writeToParcel writes the list as typed Parcelables, and the protected constructor rebuilds it
 * with Column.CREATOR.
 */
package com.live.vipabc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("all")
public class HotColumns extends IHomeItem implements Parcelable {

    private List<Column> columns;

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public HotColumns(List<Column> columns) {
        this.columns = columns;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList needs Column to be Parcelable. A null list is recorded as null, and
        // createTypedArrayList then returns null rather than an empty list.
        dest.writeTypedList(this.columns);
    }

    protected HotColumns(Parcel in) {
        this.columns = in.createTypedArrayList(Column.CREATOR);
    }

    public static final Creator<HotColumns> CREATOR = new Creator<HotColumns>() {
        @Override
        public HotColumns createFromParcel(Parcel source) {
            return new HotColumns(source);
        }

        @Override
        public HotColumns[] newArray(int size) {
            return new HotColumns[size];
        }
    };
}
