/*
 * Carries four invoice values (a code, a number, a tax amount and an id) and moves them through an
 * Android Parcel. writeToParcel and the Parcel constructor both handle a string, a string, a
 * double and a string in that order, so the two must change together. The String getters return ""
 * for null.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReopenInvoiceBean implements Parcelable {
    private String invoicecode;
    private String invoicnumber;
    private double taxamount;
    private String custdrawinvoiceid;

    /**
     * Leaves the strings null and taxamount at 0.0 until the setters run. Parcelling then writes
     * the nulls, and the string getters still return "".
     */
    public ReopenInvoiceBean() {
    }

    /**
     * Public, so code besides CREATOR can rebuild an instance directly. The Parcel must be
     * positioned where writeToParcel began writing.
     */
    public ReopenInvoiceBean(Parcel in) {
        invoicecode = in.readString();
        invoicnumber = in.readString();
        taxamount = in.readDouble();
        custdrawinvoiceid = in.readString();
    }

    public static final Creator<ReopenInvoiceBean> CREATOR = new Creator<ReopenInvoiceBean>() {
        @Override
        public ReopenInvoiceBean createFromParcel(Parcel in) {
            return new ReopenInvoiceBean(in);
        }

        @Override
        public ReopenInvoiceBean[] newArray(int size) {
            return new ReopenInvoiceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoicecode);
        dest.writeString(invoicnumber);
        dest.writeDouble(taxamount);
        dest.writeString(custdrawinvoiceid);
    }

    public String getInvoicecode() {
        return invoicecode == null ? "" : invoicecode;
    }

    public void setInvoicecode(String invoicecode) {
        this.invoicecode = invoicecode;
    }

    public String getInvoicnumber() {
        return invoicnumber == null ? "" : invoicnumber;
    }

    public void setInvoicnumber(String invoicnumber) {
        this.invoicnumber = invoicnumber;
    }

    public double getTaxamount() {
        return taxamount;
    }

    public void setTaxamount(double taxamount) {
        this.taxamount = taxamount;
    }

    public String getCustdrawinvoiceid() {
        return custdrawinvoiceid == null ? "" : custdrawinvoiceid;
    }

    public void setCustdrawinvoiceid(String custdrawinvoiceid) {
        this.custdrawinvoiceid = custdrawinvoiceid;
    }
}
