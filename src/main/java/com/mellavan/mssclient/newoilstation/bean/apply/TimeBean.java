/*
 * Holds a time string with optional week and noYear strings plus two flags, isClick and isHide,
 * and lets the object travel between Android components as a Parcelable. Only time, week and
 * isClick cross the parcel. writeToParcel writes them and the Parcel constructor reads them back
 * in that same order, so a rebuilt copy has noYear null and isHide false.
 */
package com.mellavan.mssclient.newoilstation.bean.apply;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeBean implements Parcelable {
    String time;
    String week;
    String noYear;
    boolean isClick;

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    /**
     * Set only by the three-argument constructor or setHide; the other constructors leave it
     * false.
     */
    boolean isHide;


    public TimeBean(String time,boolean isClick) {
        this.time = time;
        this.isClick = isClick;
    }

    public TimeBean(String time, String week, String noYear, boolean isClick) {
        this.time = time;
        this.week = week;
        this.noYear = noYear;
        this.isClick = isClick;
    }

    public String getNoYear() {
        return noYear;
    }

    public void setNoYear(String noYear) {
        this.noYear = noYear;
    }


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor read for read, because a Parcel stores
        // no field names.
        dest.writeString(this.time);
        dest.writeString(this.week);
        // Stored as one byte, 1 or 0; the reader takes any non-zero byte as true.
        dest.writeByte(this.isClick ? (byte) 1 : (byte) 0);
    }

    public TimeBean(String time,boolean click,boolean isHide) {
        this.time=time;
        this.isClick=click;
        this.isHide=isHide;
    }

    protected TimeBean(Parcel in) {
        this.time = in.readString();
        this.week = in.readString();
        this.isClick = in.readByte() != 0;
    }

    public static final Creator<TimeBean> CREATOR = new Creator<TimeBean>() {
        @Override
        public TimeBean createFromParcel(Parcel source) {
            return new TimeBean(source);
        }

        @Override
        public TimeBean[] newArray(int size) {
            return new TimeBean[size];
        }
    };
}
