/*
 * Bundles an order's AddOilPullinInfo, its CommitGoodsBean lines and a BigDecimal amount into one
 * Parcelable. The three are written as a parcelable, a list and a serializable value, in that
 * order.
 */
package com.mellavan.mssclient.newoilstation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mellavan.mssclient.bean.AddOilPullinInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * Order payload. addOilPullinInfo, list and amount survive parceling.
 */
public class CommitOrderBean implements Parcelable {

    /**
     * Used when the order is built field by field through the setters; every field starts null.
     */
    public CommitOrderBean() {

    }


    protected CommitOrderBean(Parcel in) {
        // Read in the same order as writeToParcel writes.
        addOilPullinInfo = in.readParcelable(AddOilPullinInfo.class.getClassLoader());
        // Returns a new ArrayList. Each element, written by writeList as a Parcelable, is rebuilt
        // with the CommitGoodsBean class loader, and a null list comes back as null.
        list = in.readArrayList(CommitGoodsBean.class.getClassLoader());
        // BigDecimal goes through Java serialization, so its scale survives: 12.30 stays 12.30 and
        // does not become 12.3. A null amount comes back as null, and the cast accepts it.
        amount = (BigDecimal) in.readSerializable();
    }

    List<CommitGoodsBean> list;
    private AddOilPullinInfo addOilPullinInfo;

    public List<CommitGoodsBean> getList() {
        return list;
    }

    public void setList(List<CommitGoodsBean> list) {
        this.list = list;
    }

    public AddOilPullinInfo getAddOilPullinInfo() {
        return addOilPullinInfo;
    }

    public void setAddOilPullinInfo(AddOilPullinInfo addOilPullinInfo) {
        this.addOilPullinInfo = addOilPullinInfo;
    }

    public static final Creator<CommitOrderBean> CREATOR = new Creator<CommitOrderBean>() {
        @Override
        public CommitOrderBean createFromParcel(Parcel in) {
            return new CommitOrderBean(in);
        }

        @Override
        public CommitOrderBean[] newArray(int size) {
            return new CommitOrderBean[size];
        }
    };

    BigDecimal amount;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the values that the Parcel constructor reads, in the same order.
        dest.writeParcelable(addOilPullinInfo, flags);
        dest.writeList(list);
        dest.writeSerializable(amount);
    }
}
