/*
 * Holds a phone string and an int flag and moves them through an Android Parcel, writing the
 * string and then the int and reading them back in that order.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplacDeviceInfo implements Parcelable {
    private String mobilePhone;
    private int isReplace;

    /**
     * The only constructor is protected and takes a Parcel, so code outside the package and
     * subclasses obtains instances through CREATOR.
     */
    protected ReplacDeviceInfo(Parcel in) {
        mobilePhone = in.readString();
        isReplace = in.readInt();
    }

    public static final Creator<ReplacDeviceInfo> CREATOR = new Creator<ReplacDeviceInfo>() {
        @Override
        public ReplacDeviceInfo createFromParcel(Parcel in) {
            return new ReplacDeviceInfo(in);
        }

        @Override
        public ReplacDeviceInfo[] newArray(int size) {
            return new ReplacDeviceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobilePhone);
        dest.writeInt(isReplace);
    }

    /**
     * Returns the field as stored, which can be null, unlike the null-to-empty getters of some
     * other classes in this package.
     */
    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public int getIsReplace() {
        return isReplace;
    }

    public void setIsReplace(int isReplace) {
        this.isReplace = isReplace;
    }
}
