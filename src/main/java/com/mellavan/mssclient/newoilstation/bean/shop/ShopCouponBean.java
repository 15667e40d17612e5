/*
 * Carries one coupon's fields, mostly as text, together with a selection flag, a BigDecimal
 * denomination, an int flag and a list of nested VcurrencyData entries, and lets Android pass the
 * bean through a Parcel. Callers build it with the no-argument constructor and fill it through the
 * setters. When it is parceled, writeToParcel emits the fields in a fixed order, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same order. VcurrencyData
 * follows the same pattern for its own two fields.
 */
package com.mellavan.mssclient.newoilstation.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * 优惠券实体类
 */

public class ShopCouponBean implements Parcelable {



    /**
     * Hands back the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<VcurrencyData> getVcurrencyDataList() {
        return vcurrencyData;
    }

    public void setVcurrencyDataList(List<VcurrencyData> vcurrencyData) {
        this.vcurrencyData = vcurrencyData;
    }

    /**
     * Null until setVcurrencyDataList is called, since the constructor does not set it.
     */
    private List<VcurrencyData> vcurrencyData;

    public int getIsadd() {
        return isadd;
    }

    public void setIsadd(int isadd) {
        this.isadd = isadd;
    }

    /**
     * Defaults to 0; it is the last value written to the parcel, after the denomination.
     */
    private int isadd;

    public String getCoupontype() {
        return coupontype;
    }

    public void setCoupontype(String coupontype) {
        this.coupontype = coupontype;
    }

    private String coupontype; // 优惠券类型

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    private String rawData ;

    public String getCerticode() {
        return certicode;
    }

    public void setCerticode(String certicode) {
        this.certicode = certicode;
    }

    private String certicode;

    public String getUseThreshold() {
        return useThreshold;
    }

    public void setUseThreshold(String useThreshold) {
        this.useThreshold = useThreshold;
    }

    public String getThresholdAmount() {
        return thresholdAmount;
    }

    public void setThresholdAmount(String thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    /**
     * Threshold values are kept as strings, so a caller comparing them with amounts has to parse
     * them first; they travel as the seventh and eighth strings of the parcel.
     */
    private  String useThreshold;
    private  String thresholdAmount ;



    /**
     * Selection state, read through isChick and written through setChick; it is parceled as a
     * single byte.
     */
    private  boolean isChick;

    public boolean isChick() {
        return isChick;
    }

    public void setChick(boolean chick) {
        isChick = chick;
    }
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    private String money;

    public String getMoneyMessage() {
        return moneyMessage;
    }

    public void setMoneyMessage(String moneyMessage) {
        this.moneyMessage = moneyMessage;
    }

    private String moneyMessage;

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    private  String shop;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String time;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private  String message;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;

    public String getCouponRangeType() {
        return couponRangeType;
    }

    public void setCouponRangeType(String couponRangeType) {
        this.couponRangeType = couponRangeType;
    }

    private String couponRangeType;


    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * Package-private rather than private, so classes in this package can read or set it without
     * the accessors.
     */
    String couponCode;

    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    private String overdue;// 优惠券过期时间

    // 可用面额
    public BigDecimal getUsableDenomination() {
        return usableDenomination;
    }

    public void setUsableDenomination(BigDecimal usableDenomination) {
        this.usableDenomination = usableDenomination;
    }

    /**
     * Null unless set; it is parceled through Java serialization rather than as a string.
     */
    private BigDecimal usableDenomination;

    /**
     * Leaves every reference field null, the flag false and isadd 0; values are filled in
     * afterwards through the setters.
     */
    public ShopCouponBean() {

    }




    /**
     * Android calls createFromParcel to rebuild a bean from bytes written by writeToParcel, and
     * newArray to make an array of the given size whose slots all start as null.
     */
    public static final Creator<ShopCouponBean> CREATOR = new Creator<ShopCouponBean>() {
        @Override
        public ShopCouponBean createFromParcel(Parcel in) {
            return new ShopCouponBean(in);
        }

        @Override
        public ShopCouponBean[] newArray(int size) {
            return new ShopCouponBean[size];
        }
    };

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eleven strings, the selection byte, four more strings, the serialized denomination
     * and finally isadd. The constructor below must read them in this exact order and with the
     * same types, because a Parcel stores no field names and one misplaced read shifts every value
     * after it. A new field has to go in at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.money);
        dest.writeString(this.moneyMessage);
        dest.writeString(this.shop);
        dest.writeString(this.time);
        dest.writeString(this.message);
        dest.writeString(this.body);
        dest.writeString(this.useThreshold);
        dest.writeString(this.thresholdAmount);
        dest.writeString(this.rawData);
        dest.writeString(this.certicode);
        dest.writeString(this.coupontype);
        // Example: a selected coupon writes byte 1, an unselected one byte 0.
        dest.writeByte(this.isChick ? (byte) 1 : (byte) 0);
        dest.writeString(this.remark);
        dest.writeString(this.couponRangeType);
        dest.writeString(this.overdue);
        dest.writeString(this.couponCode);
        // BigDecimal implements Serializable, so it can go through writeSerializable;
        // readSerializable on the other side returns an Object that is cast back.
        dest.writeSerializable(this.usableDenomination);
        dest.writeInt(this.isadd);
    }

    /**
     * Mirrors writeToParcel step for step and is reached from CREATOR when Android rebuilds a
     * bean.
     */
    protected ShopCouponBean(Parcel in) {
        this.money = in.readString();
        this.moneyMessage = in.readString();
        this.shop = in.readString();
        this.time = in.readString();
        this.message = in.readString();
        this.body = in.readString();
        this.useThreshold = in.readString();
        this.thresholdAmount = in.readString();
        this.rawData = in.readString();
        this.certicode = in.readString();
        this.coupontype = in.readString();
        // Any nonzero byte reads back as true, so 1 becomes true and 0 becomes false.
        this.isChick = in.readByte() != 0;
        this.remark = in.readString();
        this.couponRangeType = in.readString();
        this.overdue = in.readString();
        this.couponCode = in.readString();
        // The cast holds only while writeToParcel puts a BigDecimal, or null, at this position.
        this.usableDenomination = (BigDecimal) in.readSerializable();
        this.isadd = in.readInt();
    }


    /**
     * Parcelable pair of a string vcurrency and an int isadd; the outer bean holds a list of
     * these.
     */
    public static class VcurrencyData implements Parcelable {


        /**
         * Rebuilds entries through the protected Parcel constructor, the same way the outer
         * CREATOR does.
         */
        public static final Creator<VcurrencyData> CREATOR = new Creator<VcurrencyData>() {
            @Override
            public VcurrencyData createFromParcel(Parcel in) {
                return new VcurrencyData(in);
            }

            @Override
            public VcurrencyData[] newArray(int size) {
                return new VcurrencyData[size];
            }
        };

        public String getVcurrency() {
            return vcurrency;
        }

        public void setVcurrency(String vcurrency) {
            this.vcurrency = vcurrency;
        }

        private String vcurrency;

        public int getIsadd() {
            return isadd;
        }

        public void setIsadd(int isadd) {
            this.isadd = isadd;
        }

        private int isadd;

        public VcurrencyData() {

        }

        /**
         * Reads the string first and then the int, matching writeToParcel below; swapping either
         * side would misread both values.
         */
        protected VcurrencyData(Parcel in) {
            vcurrency = in.readString();
            isadd = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(vcurrency);
            dest.writeInt(isadd);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


}
