/*
 * Carries station, vehicle and oil details as one Parcelable object, so it can be put into an
 * Intent or Bundle and rebuilt on the other side. writeToParcel and the Parcel constructor move
 * the same seven strings in the same order, and Android rebuilds the object through CREATOR. The
 * getters for those seven strings turn null into an empty string, so callers can use them without
 * null checks.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddOilPullinInfo implements Parcelable {
    /**
     * accessid        API 授权 id
     * stncode        加油站编号
     * shortName        加油站简称
     * oilTypeName        油品
     * carNum        车牌号
     * stationAddress        加油站地址
     * oilcode        油品编号
     */
    private String accessid;
    private String stncode;
    private String shortName;
    private String carNum;
    private String oilTypeName;
    private String stationAddress;
    private String oilcode;

    /**
     * writeToParcel does not write these three fields, so an object rebuilt from a parcel has them
     * null. Their getters return null as is.
     */
    private String carModel;
    private String carBrand;
    private String carColor;


    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    /**
     * Empty constructor for building the object by hand with setters; every field starts null.
     */
    public AddOilPullinInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same position in
     * both methods, or every later field shifts into the wrong member.
     */
    protected AddOilPullinInfo(Parcel in) {
        accessid = in.readString();
        stncode = in.readString();
        shortName = in.readString();
        carNum = in.readString();
        oilTypeName = in.readString();
        stationAddress = in.readString();
        oilcode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessid);
        dest.writeString(stncode);
        dest.writeString(shortName);
        dest.writeString(carNum);
        dest.writeString(oilTypeName);
        dest.writeString(stationAddress);
        dest.writeString(oilcode);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddOilPullinInfo> CREATOR = new Creator<AddOilPullinInfo>() {
        @Override
        public AddOilPullinInfo createFromParcel(Parcel in) {
            return new AddOilPullinInfo(in);
        }

        @Override
        public AddOilPullinInfo[] newArray(int size) {
            return new AddOilPullinInfo[size];
        }
    };

    public String getOilcode() {
        // Turns null into an empty string, so an oilcode that was never set reads as "".
        return oilcode == null ? "" : oilcode;
    }

    public void setOilcode(String oilcode) {
        this.oilcode = oilcode;
    }

    public String getAccessid() {
        return accessid== null ? "" : accessid;
    }

    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }

    public String getStncode() {
        return stncode== null ? "" : stncode;
    }

    public void setStncode(String stncode) {
        this.stncode = stncode;
    }

    public String getShortName() {
        return shortName== null ? "" : shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCarNum() {
        return carNum== null ? "" : carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getOilTypeName() {
        return oilTypeName== null ? "" : oilTypeName;
    }

    public void setOilTypeName(String oilTypeName) {
        this.oilTypeName = oilTypeName;
    }

    public String getStationAddress() {
        return stationAddress== null ? "" : stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    @Override
    public String toString() {
        // Uses the raw fields rather than the getters, so an unset field prints as null instead of
        // empty.
        return "AddOilPullinInfo{" +
                "accessid='" + accessid + '\'' +
                ", stncode='" + stncode + '\'' +
                ", shortName='" + shortName + '\'' +
                ", carNum='" + carNum + '\'' +
                ", oilTypeName='" + oilTypeName + '\'' +
                ", stationAddress='" + stationAddress + '\'' +
                ", oilcode='" + oilcode + '\'' +
                '}';
    }
}
