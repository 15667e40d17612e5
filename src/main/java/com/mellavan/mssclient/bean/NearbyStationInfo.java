/*
 * Carries one nearby station's code, names, address, coordinates, distance, opening hours, fuel
 * types, discount, countdown values, remark, time scope and phone across a Parcel. writeToParcel
 * and the Parcel constructor are a matched pair over the same 16 values: each value is written and
 * read back in one fixed order with the same type. CREATOR is how Android rebuilds an instance
 * from that stream. Only shortname and distance have setters; no other field can be changed after
 * the instance is built.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 附近油站（findStnInfoNew 返回的一项）；附近油站列表选中后经 EventBus 发给到站加油界面
 */
public class NearbyStationInfo implements Parcelable {

    private String stncode;
    private String stnname;
    private String shortname;
    private String address;
    private double latitude;
    private double longitude;
    private String distance;
    private String hours;
    private String oiltypes;
    private String disAmount;
    private int isCountDown;
    private long scopeEndTime;
    private long checkTime;
    private String remark;
    private String timeScope;
    private String phone;

    /**
     * Reads must follow writeToParcel's order exactly; a field added, moved or retyped on one side
     * only shifts every later value, e.g. reading checkTime before scopeEndTime would swap the two
     * longs.
     */
    protected NearbyStationInfo(Parcel in) {
        stncode = in.readString();
        stnname = in.readString();
        shortname = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        distance = in.readString();
        hours = in.readString();
        oiltypes = in.readString();
        disAmount = in.readString();
        isCountDown = in.readInt();
        scopeEndTime = in.readLong();
        checkTime = in.readLong();
        remark = in.readString();
        timeScope = in.readString();
        phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two doubles and two longs sit between strings at fixed places, so their write calls
        // must keep their type as well as their position.
        dest.writeString(stncode);
        dest.writeString(stnname);
        dest.writeString(shortname);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(distance);
        dest.writeString(hours);
        dest.writeString(oiltypes);
        dest.writeString(disAmount);
        dest.writeInt(isCountDown);
        dest.writeLong(scopeEndTime);
        dest.writeLong(checkTime);
        dest.writeString(remark);
        dest.writeString(timeScope);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR; newArray only allocates, leaving
     * null slots.
     */
    public static final Creator<NearbyStationInfo> CREATOR = new Creator<NearbyStationInfo>() {
        @Override
        public NearbyStationInfo createFromParcel(Parcel in) {
            return new NearbyStationInfo(in);
        }

        @Override
        public NearbyStationInfo[] newArray(int size) {
            return new NearbyStationInfo[size];
        }
    };

    public String getStncode() {
        return stncode;
    }

    public String getStnname() {
        return stnname;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * distance is a String and replaceable, so a screen can overwrite the server's value with text
     * it formats itself.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHours() {
        return hours;
    }

    public String getOiltypes() {
        return oiltypes;
    }

    /** 优惠说明，为空时不显示优惠 */
    public String getDisAmount() {
        return disAmount;
    }

    /** 1：优惠倒计时 */
    public int getIsCountDown() {
        return isCountDown;
    }

    public long getScopeEndTime() {
        return scopeEndTime;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getTimeScope() {
        return timeScope;
    }

    public String getPhone() {
        return phone;
    }
}
