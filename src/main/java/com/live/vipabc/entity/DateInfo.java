/*
 * Pairs a date string with a count, and defines equality on both values together.
 */
package com.live.vipabc.entity;

public class DateInfo {

    public String date;
    public int count;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "DateInfo{" +
                "date='" + date + '\'' +
                ", count=" + count +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DateInfo)) return false;

        DateInfo dateInfo = (DateInfo) o;

        // The date comparison calls date.equals on this object, so a null date here throws
        // NullPointerException. A null date in the other object simply yields false.
        if (!date.equals(dateInfo.getDate())) return false;
        if (count != dateInfo.count) return false;
        return true;
    }
}
