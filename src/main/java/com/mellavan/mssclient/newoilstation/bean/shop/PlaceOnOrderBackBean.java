/*
 * The outer bean nests DataBean as one parcelable, and DataBean nests its unsellable products as a
 * typed list, so each level writes itself and the reader rebuilds it through that level's CREATOR.
 * InvalidCommodity adds no fields; it reuses the quote reply's parcel format and only supplies its
 * own CREATOR. Public no-argument constructors and the setters let the bean be built by hand as
 * well as read from a reply.
 */
package com.mellavan.mssclient.newoilstation.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.mellavan.mssclient.newoilstation.daocheshopfillorder.ShopFillOrderBackBean;

import java.util.List;

/**
 * Reply of placing a shop order: code 200 with the bill number (and whether nothing is left to
 * pay), 201 with a message, 202 with the products that can no longer be sold. It is passed on to
 * the pay screen, hence Parcelable; the parcel holds code, message, then data.
 */
public class PlaceOnOrderBackBean implements Parcelable {

    private int code;
    private String message;
    private DataBean data;

    public PlaceOnOrderBackBean() {
    }

    protected PlaceOnOrderBackBean(Parcel in) {
        code = in.readInt();
        message = in.readString();
        // writeParcelable records the class name, so the class loader is needed to find DataBean
        // again; a null data writes a null marker and reads back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<PlaceOnOrderBackBean> CREATOR = new Creator<PlaceOnOrderBackBean>() {
        @Override
        public PlaceOnOrderBackBean createFromParcel(Parcel in) {
            return new PlaceOnOrderBackBean(in);
        }

        @Override
        public PlaceOnOrderBackBean[] newArray(int size) {
            return new PlaceOnOrderBackBean[size];
        }
    };

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel order: billno, orderId, userId, zeroPurchase, invalidCommodity.
     */
    public static class DataBean implements Parcelable {
        private String billno;
        private String orderId;
        private String userId;
        private boolean zeroPurchase;
        private List<InvalidCommodity> invalidCommodity;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            billno = in.readString();
            orderId = in.readString();
            userId = in.readString();
            // A boolean travels as one byte, 1 or 0; any nonzero byte reads back as true.
            zeroPurchase = in.readByte() != 0;
            // Uses the nested InvalidCommodity's CREATOR, so the list holds this file's subclass;
            // a null list written by writeTypedList comes back as null, not as an empty list.
            invalidCommodity = in.createTypedArrayList(InvalidCommodity.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getBillno() {
            return billno;
        }

        public void setBillno(String billno) {
            this.billno = billno;
        }

        /**
         * orderId and userId have setters but no getters here; they leave the bean only through
         * the parcel.
         */
        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public boolean isZeroPurchase() {
            return zeroPurchase;
        }

        public List<InvalidCommodity> getInvalidCommodity() {
            return invalidCommodity;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(billno);
            dest.writeString(orderId);
            dest.writeString(userId);
            dest.writeByte((byte) (zeroPurchase ? 1 : 0));
            // Writes the count and then each element without its class name, which is why the
            // reader must name the CREATOR.
            dest.writeTypedList(invalidCommodity);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A product that can no longer be sold, as in the quote reply.
     */
    public static class InvalidCommodity extends ShopFillOrderBackBean.InvalidCommodity {

        /**
         * All field reading is the parent's, so the parent's writeToParcel fixes this class's
         * parcel format.
         */
        protected InvalidCommodity(Parcel in) {
            super(in);
        }

        /**
         * Hides the parent's static CREATOR, so unparcelling through this class yields this
         * subclass rather than the parent type.
         */
        public static final Creator<InvalidCommodity> CREATOR = new Creator<InvalidCommodity>() {
            @Override
            public InvalidCommodity createFromParcel(Parcel in) {
                return new InvalidCommodity(in);
            }

            @Override
            public InvalidCommodity[] newArray(int size) {
                return new InvalidCommodity[size];
            }
        };
    }
}
