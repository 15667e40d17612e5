/*
 * Parcelable pair of texts: the picker shows the name and hands back the type.
 */
package com.mellavan.mssclient.newoilstation.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One after-sale kind offered in a picker: its type code and the name shown.
 */
public class ApplySaleBean implements Parcelable {

    private String type;
    private String name;

    /**
     * Reads in the order writeToParcel writes, type then name; changing only one side swaps the
     * two values.
     */
    protected ApplySaleBean(Parcel in) {
        type = in.readString();
        name = in.readString();
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild the bean from a parcel.
     */
    public static final Creator<ApplySaleBean> CREATOR = new Creator<ApplySaleBean>() {
        @Override
        public ApplySaleBean createFromParcel(Parcel in) {
            return new ApplySaleBean(in);
        }

        @Override
        public ApplySaleBean[] newArray(int size) {
            return new ApplySaleBean[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Zero, since the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
    }
}
