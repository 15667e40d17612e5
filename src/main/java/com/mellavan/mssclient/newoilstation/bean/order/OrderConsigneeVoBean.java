package com.mellavan.mssclient.newoilstation.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The consignee of an order's goods details. No field of it is read; it only travels inside
 * MyOrderGoodsDetailsBean's parcel.
 */
public class OrderConsigneeVoBean implements Parcelable {

    public OrderConsigneeVoBean() {
    }

    protected OrderConsigneeVoBean(Parcel in) {
    }

    public static final Creator<OrderConsigneeVoBean> CREATOR = new Creator<OrderConsigneeVoBean>() {
        @Override
        public OrderConsigneeVoBean createFromParcel(Parcel in) {
            return new OrderConsigneeVoBean(in);
        }

        @Override
        public OrderConsigneeVoBean[] newArray(int size) {
            return new OrderConsigneeVoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so every unparcelled copy is empty; a new field must be written here and
     * read in the parcel constructor in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
