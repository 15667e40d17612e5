package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of an invoice request (merged electronic, paper, or a reopen): success, the server's
 * message, or its error text. Parcelable, as the result screen gets it under "invoiceresult".
 */
public class MergeOpenInvoiceResultBean implements Parcelable {
    private boolean success;
    private String msg;
    private String errormsg;

    /**
     * Reads in the same order writeToParcel writes: the boolean as a byte, then msg, then
     * errormsg. Reordering either side mixes up the fields on the result screen.
     */
    protected MergeOpenInvoiceResultBean(Parcel in) {
        success = in.readByte() != 0;
        msg = in.readString();
        errormsg = in.readString();
    }

    public static final Creator<MergeOpenInvoiceResultBean> CREATOR = new Creator<MergeOpenInvoiceResultBean>() {
        @Override
        public MergeOpenInvoiceResultBean createFromParcel(Parcel in) {
            return new MergeOpenInvoiceResultBean(in);
        }

        @Override
        public MergeOpenInvoiceResultBean[] newArray(int size) {
            return new MergeOpenInvoiceResultBean[size];
        }
    };

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrormsg() {
        return errormsg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true; on reading, any non-zero byte counts as true.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(msg);
        dest.writeString(errormsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
