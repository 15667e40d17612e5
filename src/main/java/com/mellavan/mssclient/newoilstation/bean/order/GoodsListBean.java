/*
 * Describes one goods line of an order, with ids, names, quantity, five BigDecimal prices, refund
 * flags and status strings, and lets it travel between Android components as a Parcelable. Most
 * members are getters and setters over private fields. The real logic is the parcel round trip:
 * writeToParcel and the Parcel constructor handle the same 31 fields in the same order, with
 * matching read and write calls. Two accessor pairs share the isDeleted field, and toString gives
 * a one-line dump.
 */
package com.mellavan.mssclient.newoilstation.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class GoodsListBean implements Parcelable {
    /**
     * id : 商品自增id
     * orderNo : 订单编号
     * goodsId : 商品id
     * skuCode : sku码
     * goodsName : 商品名称
     * picUrl : 商品图片地址
     * unit : 商品单位
     * packageMdu : 包装数量
     * specification : 规格
     * whetherGift : 是否为赠品 是：true 否：false
     * number : 商品数量
     * sellingPrice : 售价
     * dealPrice : 成交价
     * shouldPrice : 应付金额
     * discountPrice : 优惠金额
     * actualPrice : 实付价格
     * commStatus : 是否评价 0 未评价 1 已评价
     * creator : 创建人
     * createTime : 创建时间
     * updateTime : 更新时间
     * isDeleted : 是否删除
     * minUnit : 最小包装单位
     * refundStatus : 是否可退
     * type : 商品类型 0:购买商品 1:折扣赠品 2:加价购
     */

    private int id;
    private String orderNo;
    private int goodsId;
    private String skuCode;
    private String goodsName;
    private String picUrl;
    private String unit;
    private int packageMdu;
    private String specification;             //规格
    /**
     * Kept as a String even though the header lists true and false, so callers compare text rather
     * than test a boolean.
     */
    private String whetherGift;
    /**
     * Boxed Integer, so null stays distinct from index 0; the parcel code keeps that null by using
     * writeValue and readValue.
     */
    private Integer serviceIndex;              //赠品对应的商品下标
    private int number;
    /**
     * The five money fields are BigDecimal for exact decimal amounts and cross the parcel through
     * writeSerializable. Digits and scale therefore survive unchanged, e.g. 12.50 comes back as
     * 12.50, not 12.5.
     */
    private BigDecimal sellingPrice;
    private BigDecimal dealPrice;
    private BigDecimal shouldPrice;
    private BigDecimal discountPrice;
    private BigDecimal actualPrice;
    private String shopType;                    //商品类型
    private boolean multiPackage;               //是否多包装商品
    private String commStatus;
    private String creator;
    private String createTime;
    private String updateTime;
    private boolean isDeleted;
    private String minUnit;
    /**
     * crossIsRefund and openRefund are separate booleans, each with its own accessors and parcel
     * slot, and the two slots are encoded differently; toString shows neither of them.
     */
    private boolean crossIsRefund;                         //是否可退
    private boolean openRefund;                         //是否可退
    private String refundStatus;                         //是否可退
    private String refundOrderNo;
    /**
     * Primitive int, so an instance that never set it reports 0.
     */
    private int refundNum;
    /**
     * Held as a String, so the header's codes 0, 1 and 2 arrive as text.
     */
    private String type;

    /**
     * Uses the get prefix, unlike the is prefix used for the other booleans here.
     */
    public boolean getCrossIsRefund() {
        return crossIsRefund;
    }

    public void setCrossIsRefund(boolean crossIsRefund) {
        this.crossIsRefund = crossIsRefund;
    }

    public boolean isOpenRefund() {
        return openRefund;
    }

    public void setOpenRefund(boolean openRefund) {
        this.openRefund = openRefund;
    }

    /**
     * Builds one line from every field except crossIsRefund and openRefund; nulls print as null,
     * and BigDecimal values print through their own toString.
     */
    @Override
    public String toString() {
        return "GoodsListBean{" +
                "id=" + id +
                ", orderNo='" + orderNo + '\'' +
                ", goodsId=" + goodsId +
                ", skuCode='" + skuCode + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", unit='" + unit + '\'' +
                ", packageMdu=" + packageMdu +
                ", specification='" + specification + '\'' +
                ", whetherGift='" + whetherGift + '\'' +
                ", number=" + number +
                ", serviceIndex=" + serviceIndex +
                ", sellingPrice=" + sellingPrice +
                ", dealPrice=" + dealPrice +
                ", shouldPrice=" + shouldPrice +
                ", discountPrice=" + discountPrice +
                ", actualPrice=" + actualPrice +
                ", shopType='" + shopType + '\'' +
                ", multiPackage=" + multiPackage +
                ",  commStatus='" + commStatus + '\'' +
                ", creator='" + creator + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", isDeleted=" + isDeleted +
                ", minUnit='" + minUnit + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", refundOrderNo='" + refundOrderNo + '\'' +
                ", refundNum=" + refundNum +
                ", type='" + type + '\'' +
                '}';
    }

    public boolean isMultiPackage() {
        return multiPackage;
    }

    public void setMultiPackage(boolean multiPackage) {
        this.multiPackage = multiPackage;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public String getRefundOrderNo() {
        return refundOrderNo;
    }

    public void setRefundOrderNo(String refundOrderNo) {
        this.refundOrderNo = refundOrderNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getPackageMdu() {
        return packageMdu;
    }

    public void setPackageMdu(int packageMdu) {
        this.packageMdu = packageMdu;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getWhetherGift() {
        return whetherGift;
    }

    public void setWhetherGift(String whetherGift) {
        this.whetherGift = whetherGift;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Setters store whatever they are given, and no member recomputes prices from the quantity;
     * e.g. setNumber(3) leaves shouldPrice and actualPrice as they were.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public BigDecimal getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(BigDecimal sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public BigDecimal getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(BigDecimal dealPrice) {
        this.dealPrice = dealPrice;
    }

    public BigDecimal getShouldPrice() {
        return shouldPrice;
    }

    public void setShouldPrice(BigDecimal shouldPrice) {
        this.shouldPrice = shouldPrice;
    }

    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(BigDecimal discountPrice) {
        this.discountPrice = discountPrice;
    }

    public BigDecimal getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(BigDecimal actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getCommStatus() {
        return commStatus;
    }

    public void setCommStatus(String commStatus) {
        this.commStatus = commStatus;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Reads the same isDeleted field as isDeleted(), and setIsDeleted and setDeleted likewise
     * write that one field, so the two pairs never disagree.
     */
    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getMinUnit() {
        return minUnit;
    }

    public void setMinUnit(String minUnit) {
        this.minUnit = minUnit;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the boxed Integer, so a caller unboxing it into an int must handle null first or get
     * a NullPointerException.
     */
    public Integer getServiceIndex() {
        return serviceIndex;
    }

    public void setServiceIndex(Integer serviceIndex) {
        this.serviceIndex = serviceIndex;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * Leaves objects null, ints 0 and booleans false for the setters to fill.
     */
    public GoodsListBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order differs from declaration order: serviceIndex follows number, and openRefund sits
     * between discountPrice and actualPrice. The Parcel constructor repeats that exact order, so a
     * new field must go in at the same point in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.orderNo);
        dest.writeInt(this.goodsId);
        dest.writeString(this.skuCode);
        dest.writeString(this.goodsName);
        dest.writeString(this.picUrl);
        dest.writeString(this.unit);
        dest.writeInt(this.packageMdu);
        dest.writeString(this.specification);
        dest.writeString(this.whetherGift);
        dest.writeInt(this.number);
        // writeValue tags the value's type, so a null Integer is carried as null, which writeInt
        // could not do.
        dest.writeValue(this.serviceIndex);
        dest.writeSerializable(this.sellingPrice);
        dest.writeSerializable(this.dealPrice);
        dest.writeSerializable(this.shouldPrice);
        dest.writeSerializable(this.discountPrice);
        // The booleans openRefund, multiPackage and isDeleted each take one byte, 1 for true and 0
        // for false.
        dest.writeByte(this.openRefund ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.actualPrice);
        dest.writeString(this.shopType);
        dest.writeByte(this.multiPackage ? (byte) 1 : (byte) 0);
        // Unlike the byte-encoded booleans, crossIsRefund is autoboxed and written with a type
        // tag, so the reader must use readValue for this slot, not readByte.
        dest.writeValue(this.crossIsRefund);
        dest.writeString(this.commStatus);
        dest.writeString(this.creator);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeByte(this.isDeleted ? (byte) 1 : (byte) 0);
        dest.writeString(this.minUnit);
        dest.writeString(this.refundStatus);
        dest.writeString(this.refundOrderNo);
        dest.writeInt(this.refundNum);
        dest.writeString(this.type);
    }

    /**
     * Each read consumes the next slot of the parcel, so one missing, extra or reordered read
     * shifts every field after it.
     */
    protected GoodsListBean(Parcel in) {
        this.id = in.readInt();
        this.orderNo = in.readString();
        this.goodsId = in.readInt();
        this.skuCode = in.readString();
        this.goodsName = in.readString();
        this.picUrl = in.readString();
        this.unit = in.readString();
        this.packageMdu = in.readInt();
        this.specification = in.readString();
        this.whetherGift = in.readString();
        this.number = in.readInt();
        // Gets back null when null was written, and the Integer field keeps it as null.
        this.serviceIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        // The cast holds because writeToParcel wrote a BigDecimal to this same slot.
        this.sellingPrice = (BigDecimal) in.readSerializable();
        this.dealPrice = (BigDecimal) in.readSerializable();
        this.shouldPrice = (BigDecimal) in.readSerializable();
        this.discountPrice = (BigDecimal) in.readSerializable();
        this.openRefund = in.readByte() != 0;
        this.actualPrice = (BigDecimal) in.readSerializable();
        this.shopType = in.readString();
        this.multiPackage = in.readByte() != 0;
        // The Boolean is unboxed into the primitive field. For a parcel made by writeToParcel it
        // is non-null, since the writer passed a primitive that autoboxed to a Boolean.
        this.crossIsRefund = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.commStatus = in.readString();
        this.creator = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.isDeleted = in.readByte() != 0;
        this.minUnit = in.readString();
        this.refundStatus = in.readString();
        this.refundOrderNo = in.readString();
        this.refundNum = in.readInt();
        // type is the last slot; a field added after it must be read here after type and written
        // last in writeToParcel.
        this.type = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a line item from a parcel and newArray for a typed
     * array whose slots start null.
     */
    public static final Parcelable.Creator<GoodsListBean> CREATOR = new Parcelable.Creator<GoodsListBean>() {
        @Override
        public GoodsListBean createFromParcel(Parcel source) {
            return new GoodsListBean(source);
        }

        @Override
        public GoodsListBean[] newArray(int size) {
            return new GoodsListBean[size];
        }
    };
}
