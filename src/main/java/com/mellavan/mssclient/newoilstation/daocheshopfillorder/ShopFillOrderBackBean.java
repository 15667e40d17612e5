/*
 * Holds an order-fill response made of a status code, a message and a DataBean of amounts, coupon
 * lists and out-of-stock goods, and lets every one of these types travel through an Android
 * Parcel. Each Parcelable here writes its fields in a fixed sequence in writeToParcel and reads
 * them back in that same sequence in its Parcel constructor, which its CREATOR calls, so the two
 * sequences must always be changed together. BigDecimal fields travel as strings: the writer puts
 * an empty string for a value EmptyUtils reports empty, and the shared readDecimal turns an empty
 * or null string back into null. The DataBean parcel carries its nine amounts and
 * defaultSelectionCoupon but none of its three lists.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Top-level response whose parcel layout is an int code, a string message, then data written as a
 * nested Parcelable.
 */
public class ShopFillOrderBackBean implements Parcelable{

    private int code;
    private String message;
    private DataBean data;

    /**
     * Reads in exactly the order writeToParcel wrote: int, string, nested parcelable. DataBean's
     * class loader is passed so the Parcel can find DataBean's CREATOR, and a data written as null
     * comes back as null.
     */
    protected ShopFillOrderBackBean(Parcel in) {
        code = in.readInt();
        message = in.readString();
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when unparcelling. createFromParcel only delegates
     * to the Parcel constructor, and newArray only allocates an array of the requested size.
     */
    public static final Creator<ShopFillOrderBackBean> CREATOR = new Creator<ShopFillOrderBackBean>() {
        @Override
        public ShopFillOrderBackBean createFromParcel(Parcel in) {
            return new ShopFillOrderBackBean(in);
        }

        @Override
        public ShopFillOrderBackBean[] newArray(int size) {
            return new ShopFillOrderBackBean[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Undoes the string encoding used for BigDecimal by DataBean, Coupons and CashCoupons. Null or
     * "" becomes null, and anything else is parsed, e.g. "12.50" gives 12.50 with scale 2, exact
     * because the writer used toString. A string that is not a valid number makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    private static BigDecimal readDecimal(Parcel in) {
        String value = in.readString();
        return (value == null || value.isEmpty()) ? null : new BigDecimal(value);
    }

    /**
     * Only the nine BigDecimal amounts and defaultSelectionCoupon are put into the parcel. The
     * coupon lists and invalid goods list are plain fields reached through getters and setters.
     */
    public static class DataBean implements Parcelable {

        private BigDecimal cashCouponDiscount;

        private BigDecimal couponDiscount;

        private BigDecimal discountAmount;

        private BigDecimal totalAmount;

        private BigDecimal sstotal;

        private BigDecimal yjbAvailableAmount;

        private BigDecimal yjbDiscount;

        private BigDecimal yjbTotalAmount;

        private BigDecimal yjbBackAmount;

        private String defaultSelectionCoupon;

        /**
         * This list is not part of the parcel, and neither are coupons or invalidCommodity, so a
         * DataBean rebuilt from a Parcel has all three lists null.
         */
        private List<CashCoupons> cashCoupons;

        private List<Coupons> coupons;

        private List<InvalidCommodity> invalidCommodity;

        /**
         * Reads nine decimals and then one string, field for field as writeToParcel wrote them.
         * Each readDecimal consumes exactly one string slot, so adding or moving a field on only
         * one side shifts every value after it.
         */
        protected DataBean(Parcel in) {
            cashCouponDiscount = readDecimal(in);
            couponDiscount = readDecimal(in);
            discountAmount = readDecimal(in);
            totalAmount = readDecimal(in);
            sstotal = readDecimal(in);
            yjbAvailableAmount = readDecimal(in);
            yjbDiscount = readDecimal(in);
            yjbTotalAmount = readDecimal(in);
            yjbBackAmount = readDecimal(in);
            // Read with plain readString, so a null written here comes back as null and an empty
            // string stays empty.
            defaultSelectionCoupon = in.readString();
        }

        /**
         * Used by ShopFillOrderBackBean's readParcelable to rebuild data from the parent's parcel.
         */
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

        public BigDecimal getCashCouponDiscount() {
            return cashCouponDiscount;
        }

        public void setCashCouponDiscount(BigDecimal cashCouponDiscount) {
            this.cashCouponDiscount = cashCouponDiscount;
        }

        public BigDecimal getCouponDiscount() {
            return couponDiscount;
        }

        public void setCouponDiscount(BigDecimal couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public BigDecimal getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(BigDecimal discountAmount) {
            this.discountAmount = discountAmount;
        }

        public BigDecimal getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(BigDecimal totalAmount) {
            this.totalAmount = totalAmount;
        }

        public BigDecimal getSstotal() {
            return sstotal;
        }

        public void setSstotal(BigDecimal sstotal) {
            this.sstotal = sstotal;
        }

        public BigDecimal getYjbAvailableAmount() {
            return yjbAvailableAmount;
        }

        public void setYjbAvailableAmount(BigDecimal yjbAvailableAmount) {
            this.yjbAvailableAmount = yjbAvailableAmount;
        }

        public BigDecimal getYjbDiscount() {
            return yjbDiscount;
        }

        public void setYjbDiscount(BigDecimal yjbDiscount) {
            this.yjbDiscount = yjbDiscount;
        }

        public BigDecimal getYjbTotalAmount() {
            return yjbTotalAmount;
        }

        public void setYjbTotalAmount(BigDecimal yjbTotalAmount) {
            this.yjbTotalAmount = yjbTotalAmount;
        }

        public BigDecimal getYjbBackAmount() {
            return yjbBackAmount;
        }

        public void setYjbBackAmount(BigDecimal yjbBackAmount) {
            this.yjbBackAmount = yjbBackAmount;
        }

        public List<CashCoupons> getCashCoupons() {
            return cashCoupons;
        }

        public void setCashCoupons(List<CashCoupons> cashCoupons) {
            this.cashCoupons = cashCoupons;
        }

        public List<InvalidCommodity> getInvalidCommodity() {
            return invalidCommodity;
        }

        public void setInvalidCommodity(List<InvalidCommodity> invalidCommodity) {
            this.invalidCommodity = invalidCommodity;
        }

        public String getDefaultSelectionCoupon() {
            return defaultSelectionCoupon;
        }

        public void setDefaultSelectionCoupon(String defaultSelectionCoupon) {
            this.defaultSelectionCoupon = defaultSelectionCoupon;
        }

        public List<Coupons> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<Coupons> coupons) {
            this.coupons = coupons;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // An empty amount is written as "" and so comes back as null through readDecimal. Any
            // other amount keeps its exact digits and scale through toString, e.g. 3.00 is written
            // as "3.00" and read back with scale 2.
            dest.writeString(EmptyUtils.isEmpty(cashCouponDiscount) ? "" : cashCouponDiscount.toString());
            dest.writeString(EmptyUtils.isEmpty(couponDiscount) ? "" : couponDiscount.toString());
            dest.writeString(EmptyUtils.isEmpty(discountAmount) ? "" : discountAmount.toString());
            dest.writeString(EmptyUtils.isEmpty(totalAmount) ? "" : totalAmount.toString());
            dest.writeString(EmptyUtils.isEmpty(sstotal) ? "" : sstotal.toString());
            dest.writeString(EmptyUtils.isEmpty(yjbAvailableAmount) ? "" : yjbAvailableAmount.toString());
            dest.writeString(EmptyUtils.isEmpty(yjbDiscount) ? "" : yjbDiscount.toString());
            dest.writeString(EmptyUtils.isEmpty(yjbTotalAmount) ? "" : yjbTotalAmount.toString());
            dest.writeString(EmptyUtils.isEmpty(yjbBackAmount) ? "" : yjbBackAmount.toString());
            // Written raw rather than through the empty-string encoding, so "" survives the round
            // trip as "" and does not turn into null.
            dest.writeString(defaultSelectionCoupon);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Parcel layout follows field declaration order: a string, an int, three strings, then three
     * ints.
     */
    public static class InvalidCommodity implements Parcelable {
        // 因库存不足不支持配送的商品
        private String hisensecoding;
        private int lowStock;
        private String productId;
        private String productName;
        private String productPic;
        private int stock;
        private int quantity;
        private int stockStatus;

        /**
         * Each readString or readInt must match the type written at the same position in
         * writeToParcel. A mismatch misreads that field and every field after it.
         */
        protected InvalidCommodity(Parcel in) {
            hisensecoding = in.readString();
            lowStock = in.readInt();
            productId = in.readString();
            productName = in.readString();
            productPic = in.readString();
            stock = in.readInt();
            quantity = in.readInt();
            stockStatus = in.readInt();
        }

        /**
         * Rebuilds an InvalidCommodity only from a parcel, since this class has no other
         * constructor.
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

        public String getHisensecoding() {
            return hisensecoding;
        }

        public void setHisensecoding(String hisensecoding) {
            this.hisensecoding = hisensecoding;
        }

        public int getLowStock() {
            return lowStock;
        }

        public void setLowStock(int lowStock) {
            this.lowStock = lowStock;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getStockStatus() {
            return stockStatus;
        }

        public void setStockStatus(int stockStatus) {
            this.stockStatus = stockStatus;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(hisensecoding);
            dest.writeInt(lowStock);
            dest.writeString(productId);
            dest.writeString(productName);
            dest.writeString(productPic);
            dest.writeInt(stock);
            dest.writeInt(quantity);
            dest.writeInt(stockStatus);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Has a public no-arg constructor, so instances can also be built empty and filled through
     * setters. Its fields are package-private and can be set directly from this package.
     */
    public static class Coupons implements Parcelable {

        String rechargePwd;//券密码
        String buCode;
        String endString;
        String recordString;
        String title;//券标题
        String presentName;//券名
        String beginTime;//券开始使用时间
        String endTime;//券最后使用时间
        BigDecimal prsentNum;
        BigDecimal consuAmount;//满多少能使用，大于等于

        public Coupons() {
        }

        /**
         * Parcel order differs from declaration order: rechargePwd, title, presentName, endString,
         * recordString, buCode, beginTime, endTime, then prsentNum and consuAmount through
         * readDecimal. writeToParcel uses the same order, and both must change together.
         */
        protected Coupons(Parcel in) {
            rechargePwd = in.readString();
            title = in.readString();
            presentName = in.readString();
            endString = in.readString();
            recordString = in.readString();
            buCode = in.readString();
            beginTime = in.readString();
            endTime = in.readString();
            prsentNum = readDecimal(in);
            consuAmount = readDecimal(in);
        }

        public static final Creator<Coupons> CREATOR = new Creator<Coupons>() {
            @Override
            public Coupons createFromParcel(Parcel in) {
                return new Coupons(in);
            }

            @Override
            public Coupons[] newArray(int size) {
                return new Coupons[size];
            }
        };

        public String getRechargePwd() {
            return rechargePwd;
        }

        public void setRechargePwd(String rechargePwd) {
            this.rechargePwd = rechargePwd;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPresentName() {
            return presentName;
        }

        public void setPresentName(String presentName) {
            this.presentName = presentName;
        }

        public BigDecimal getPrsentNum() {
            return prsentNum;
        }

        public void setPrsentNum(BigDecimal prsentNum) {
            this.prsentNum = prsentNum;
        }

        public String getEndString() {
            return endString;
        }

        public void setEndString(String endString) {
            this.endString = endString;
        }

        public String getRecordString() {
            return recordString;
        }

        public void setRecordString(String recordString) {
            this.recordString = recordString;
        }

        public String getBuCode() {
            return buCode;
        }

        public void setBuCode(String buCode) {
            this.buCode = buCode;
        }

        public BigDecimal getConsuAmount() {
            return consuAmount;
        }

        public void setConsuAmount(BigDecimal consuAmount) {
            this.consuAmount = consuAmount;
        }

        /**
         * Writes the eight strings raw, in the constructor's order, with null kept as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(rechargePwd);
            dest.writeString(title);
            dest.writeString(presentName);
            dest.writeString(endString);
            dest.writeString(recordString);
            dest.writeString(buCode);
            dest.writeString(beginTime);
            dest.writeString(endTime);
            // The two amounts use the same ""-for-empty encoding as DataBean, so after a round
            // trip an empty prsentNum or consuAmount is null and callers of the getters must allow
            // for null.
            dest.writeString(EmptyUtils.isEmpty(prsentNum) ? "" : prsentNum.toString());
            dest.writeString(EmptyUtils.isEmpty(consuAmount) ? "" : consuAmount.toString());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Has the same fields, constructors and parcel order as Coupons, but as a separate type it is
     * rebuilt only through its own CREATOR.
     */
    public static class CashCoupons implements Parcelable {

        String rechargePwd;//券密码
        String buCode;
        String endString;
        String recordString;
        String title;//券标题
        String presentName;//券名
        String beginTime;//券开始使用时间
        String endTime;//券最后使用时间
        BigDecimal prsentNum;
        BigDecimal consuAmount;//满多少能使用，大于等于

        public CashCoupons() {
        }

        /**
         * Same read order as Coupons: eight strings in the order shown, then the two decimals
         * through readDecimal.
         */
        protected CashCoupons(Parcel in) {
            rechargePwd = in.readString();
            title = in.readString();
            presentName = in.readString();
            endString = in.readString();
            recordString = in.readString();
            buCode = in.readString();
            beginTime = in.readString();
            endTime = in.readString();
            prsentNum = readDecimal(in);
            consuAmount = readDecimal(in);
        }

        public static final Creator<CashCoupons> CREATOR = new Creator<CashCoupons>() {
            @Override
            public CashCoupons createFromParcel(Parcel in) {
                return new CashCoupons(in);
            }

            @Override
            public CashCoupons[] newArray(int size) {
                return new CashCoupons[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public String getRechargePwd() {
            return rechargePwd;
        }

        public void setRechargePwd(String rechargePwd) {
            this.rechargePwd = rechargePwd;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPresentName() {
            return presentName;
        }

        public void setPresentName(String presentName) {
            this.presentName = presentName;
        }

        public BigDecimal getPrsentNum() {
            return prsentNum;
        }

        public void setPrsentNum(BigDecimal prsentNum) {
            this.prsentNum = prsentNum;
        }

        public String getEndString() {
            return endString;
        }

        public void setEndString(String endString) {
            this.endString = endString;
        }

        public String getRecordString() {
            return recordString;
        }

        public void setRecordString(String recordString) {
            this.recordString = recordString;
        }

        public String getBuCode() {
            return buCode;
        }

        public void setBuCode(String buCode) {
            this.buCode = buCode;
        }

        public BigDecimal getConsuAmount() {
            return consuAmount;
        }

        public void setConsuAmount(BigDecimal consuAmount) {
            this.consuAmount = consuAmount;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the CashCoupons Parcel constructor. Amounts that are empty go
            // out as "" and come back as null.
            dest.writeString(rechargePwd);
            dest.writeString(title);
            dest.writeString(presentName);
            dest.writeString(endString);
            dest.writeString(recordString);
            dest.writeString(buCode);
            dest.writeString(beginTime);
            dest.writeString(endTime);
            dest.writeString(EmptyUtils.isEmpty(prsentNum) ? "" : prsentNum.toString());
            dest.writeString(EmptyUtils.isEmpty(consuAmount) ? "" : consuAmount.toString());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
