/*
 * Pairs an oil type's display name with its code and passes the pair between Android components as
 * a Parcelable, writing and reading the name before the code.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OilTypeInfo implements Parcelable {
    /**
     * oilTypeName : 89#国Ⅴ
     * oilTypeCode : 866ddf2d-9200-4703-80ab-6b88a5d6e117
     */

    private String oilTypeName;
    private String oilTypeCode;

    /**
     * Reads the name and then the code, the same order writeToParcel writes them; swapping either
     * side would swap the two values.
     */
    protected OilTypeInfo(Parcel in) {
        oilTypeName = in.readString();
        oilTypeCode = in.readString();
    }

    public OilTypeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oilTypeName);
        dest.writeString(oilTypeCode);
    }

    public static final Creator<OilTypeInfo> CREATOR = new Creator<OilTypeInfo>() {
        @Override
        public OilTypeInfo createFromParcel(Parcel in) {
            return new OilTypeInfo(in);
        }

        @Override
        public OilTypeInfo[] newArray(int size) {
            return new OilTypeInfo[size];
        }
    };

    public String getOilTypeName() {
        return oilTypeName;
    }

    public void setOilTypeName(String oilTypeName) {
        this.oilTypeName = oilTypeName;
    }

    public String getOilTypeCode() {
        return oilTypeCode;
    }

    public void setOilTypeCode(String oilTypeCode) {
        this.oilTypeCode = oilTypeCode;
    }

    /**
     * Returns only the name, so anything that shows the object through toString displays the name.
     * It returns null when no name has been set.
     */
    @Override
    public String toString() {
        return oilTypeName;
    }
}
