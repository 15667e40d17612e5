/*
 * Parcelable reason with a numeric id and its shown text, readable only through getters.
 */
package com.mellavan.mssclient.newoilstation.bean.refund;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One cancel or refund reason offered in a picker: its id and the text shown.
 */
public class CancelReasonBean implements Parcelable {

    private int id;
    private String fieldDisplay;

    /**
     * Reads an int then a string, matching writeToParcel; reading them in another order or as
     * another type would misread the parcel's bytes.
     */
    protected CancelReasonBean(Parcel in) {
        id = in.readInt();
        fieldDisplay = in.readString();
    }

    /**
     * Android finds this CREATOR by name when unparcelling, for one bean or for an array.
     */
    public static final Creator<CancelReasonBean> CREATOR = new Creator<CancelReasonBean>() {
        @Override
        public CancelReasonBean createFromParcel(Parcel in) {
            return new CancelReasonBean(in);
        }

        @Override
        public CancelReasonBean[] newArray(int size) {
            return new CancelReasonBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getFieldDisplay() {
        return fieldDisplay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(fieldDisplay);
    }
}
