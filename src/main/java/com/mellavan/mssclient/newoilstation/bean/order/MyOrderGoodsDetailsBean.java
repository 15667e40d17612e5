/*
 * Holds one order's detail data (identifiers, shop and pickup fields, money amounts, status flags,
 * time strings, a consignee object and a goods list) and lets Android copy it across a Parcel. The
 * fields are reached only through plain getters and setters, which do no checks or conversions.
 * writeToParcel and the Parcel constructor must handle the same 66 values in the same order and
 * with matching read and write calls. CREATOR is the entry point Android uses to rebuild an
 * instance, and it delegates to the Parcel constructor.
 */
package com.mellavan.mssclient.newoilstation.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class MyOrderGoodsDetailsBean implements Parcelable {

    /**
     * Primitive fields like this one start at 0 or false when not set. They are always written to
     * the parcel, so an unset value arrives as 0 or false, not as missing.
     */
    private int id;
    private String orderNo;
    /**
     * Kept as one String exactly as given; nothing in this class splits or parses it.
     */
    private String orderGoodsIds;
    private String userId;
    private String mobile;
    private String shopName;
    private String shopType;
    private String shopCode;
    private String extractMethod;
    private String describe;
    private String drawStnCode;
    /**
     * Times are held as plain strings. This class never parses, formats or compares them, so their
     * format is whatever the setter received.
     */
    private String drawTime;
    private String emId;
    private String handler;
    /**
     * Money values are BigDecimal, so decimal amounts stay exact. This group of five is parcelled
     * together as the 15th to 19th values, after id and the 13 strings before it.
     */
    private BigDecimal freightPrice;
    private BigDecimal orderPrice;
    private BigDecimal discountPrice;
    private BigDecimal actualPrice;
    private BigDecimal useCoin;
    private String payNo;
    private String payTime;
    private String payChannelCode;
    private String orderStatus;
    private String commStatus;
    /**
     * These boolean fields carry an "is" prefix, but their setters drop it, for example
     * setRefundOverTime and setInvoiceOverTime.
     */
    private boolean isRefundOverTime;
    private boolean isInvoiceOverTime;
    private String confirmTime;
    private String endTime;
    private String remark;
    private boolean isInvoice;
    private String invoiceId;
    private String title;
    private String createTime;
    private String updateTime;
    /**
     * number and orderCount are separate ints with separate accessors, and nothing here ties one
     * to the other.
     */
    private int number;
    /**
     * A nested Parcelable object, written with writeParcelable and read back with
     * OrderConsigneeVoBean's class loader.
     */
    private OrderConsigneeVoBean orderConsigneeVo;
    private String orderDescribe;
    private String createStartTime;
    private String createEndTime;
    private String payOverTime;
    private String orderRefundOvertime;
    private String orderInvoiceOvertime;
    private String orderAutoConfirmOvertime;
    private String currentTime;
    private String deliveryTime;
    private String refundType;
    private String drawType;
    private String content;
    private String state;
    private String signTime;
    private String rejectTime;
    /**
     * A second group of five BigDecimal amounts, parcelled as its own block after rejectTime.
     * Moving any one of them between groups means changing both the write side and the read side.
     */
    private BigDecimal coupon;
    private BigDecimal card;
    private BigDecimal goodsVoucher;
    private BigDecimal freightVoucher;
    private BigDecimal refundAmount;
    private boolean isReopen;
    private String masterNo;
    private boolean openRefund;
    private boolean crossIsRefund;
    private int orderCount;
    private int orderSource;
    private String thirdDetailUrl;//第三方订单详情链接

    /**
     * Boxed Integer, unlike the other numeric fields, so it can be null. That is why it is
     * parcelled with writeValue and readValue, not with writeInt.
     */
    private Integer orderType;
    private boolean isLogistics;
    /**
     * The list is parcelled element by element with GoodsListBean's CREATOR, so GoodsListBean must
     * itself be Parcelable.
     */
    private List<GoodsListBean> goodsList;

    /**
     * isCrossIsRefund and getCrossIsRefund both return the same field, and setCrossIsRefund is the
     * only writer of it.
     */
    public boolean isCrossIsRefund() {
        return crossIsRefund;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public String getThirdDetailUrl() {
        return thirdDetailUrl;
    }

    public void setThirdDetailUrl(String thirdDetailUrl) {
        this.thirdDetailUrl = thirdDetailUrl;
    }

    /**
     * Same value as isCrossIsRefund; both getters read crossIsRefund directly.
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

    public boolean isRefundOverTime() {
        return isRefundOverTime;
    }

    /**
     * No "this." is needed here because the parameter name differs from the field name
     * isRefundOverTime.
     */
    public void setRefundOverTime(boolean refundOverTime) {
        isRefundOverTime = refundOverTime;
    }

    public boolean isInvoiceOverTime() {
        return isInvoiceOverTime;
    }

    public void setInvoiceOverTime(boolean invoiceOverTime) {
        isInvoiceOverTime = invoiceOverTime;
    }

    public String getMasterNo() {
        return masterNo;
    }

    public void setMasterNo(String masterNo) {
        this.masterNo = masterNo;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * isLogistics and getLogistics both return the same field; setLogistics updates what both
     * report.
     */
    public boolean isLogistics() {
        return isLogistics;
    }

    public boolean isReopen() {
        return isReopen;
    }

    public void setReopen(boolean reopen) {
        isReopen = reopen;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public boolean getLogistics() {
        return isLogistics;
    }

    public void setLogistics(boolean logistics) {
        isLogistics = logistics;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRejectTime() {
        return rejectTime;
    }

    public void setRejectTime(String rejectTime) {
        this.rejectTime = rejectTime;
    }

    public BigDecimal getCoupon() {
        return coupon;
    }

    public void setCoupon(BigDecimal coupon) {
        this.coupon = coupon;
    }

    public BigDecimal getCard() {
        return card;
    }

    public void setCard(BigDecimal card) {
        this.card = card;
    }

    public BigDecimal getGoodsVoucher() {
        return goodsVoucher;
    }

    public void setGoodsVoucher(BigDecimal goodsVoucher) {
        this.goodsVoucher = goodsVoucher;
    }

    public BigDecimal getFreightVoucher() {
        return freightVoucher;
    }

    public void setFreightVoucher(BigDecimal freightVoucher) {
        this.freightVoucher = freightVoucher;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getSignTime() {
        return signTime;
    }

    /**
     * The parameter is named signTm but is stored in signTime, which getSignTime returns.
     */
    public void setSignTime(String signTm) {
        this.signTime = signTm;
    }

    public String getDrawType() {
        return drawType;
    }

    public void setDrawType(String drawType) {
        this.drawType = drawType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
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

    public String getOrderGoodsIds() {
        return orderGoodsIds;
    }

    public void setOrderGoodsIds(String orderGoodsIds) {
        this.orderGoodsIds = orderGoodsIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getExtractMethod() {
        return extractMethod;
    }

    public void setExtractMethod(String extractMethod) {
        this.extractMethod = extractMethod;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDrawStnCode() {
        return drawStnCode;
    }

    public void setDrawStnCode(String drawStnCode) {
        this.drawStnCode = drawStnCode;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public String getEmId() {
        return emId;
    }

    public void setEmId(String emId) {
        this.emId = emId;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public BigDecimal getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(BigDecimal freightPrice) {
        this.freightPrice = freightPrice;
    }

    public BigDecimal getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(BigDecimal orderPrice) {
        this.orderPrice = orderPrice;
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

    public BigDecimal getUseCoin() {
        return useCoin;
    }

    public void setUseCoin(BigDecimal useCoin) {
        this.useCoin = useCoin;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCommStatus() {
        return commStatus;
    }

    public void setCommStatus(String commStatus) {
        this.commStatus = commStatus;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isInvoice() {
        return isInvoice;
    }

    public void setInvoice(boolean invoice) {
        isInvoice = invoice;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public OrderConsigneeVoBean getOrderConsigneeVo() {
        return orderConsigneeVo;
    }

    public void setOrderConsigneeVo(OrderConsigneeVoBean orderConsigneeVo) {
        this.orderConsigneeVo = orderConsigneeVo;
    }

    public String getOrderDescribe() {
        return orderDescribe;
    }

    public void setOrderDescribe(String orderDescribe) {
        this.orderDescribe = orderDescribe;
    }

    public String getCreateStartTime() {
        return createStartTime;
    }

    public void setCreateStartTime(String createStartTime) {
        this.createStartTime = createStartTime;
    }

    public String getCreateEndTime() {
        return createEndTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }

    public String getPayOverTime() {
        return payOverTime;
    }

    public void setPayOverTime(String payOverTime) {
        this.payOverTime = payOverTime;
    }

    public String getOrderRefundOvertime() {
        return orderRefundOvertime;
    }

    public void setOrderRefundOvertime(String orderRefundOvertime) {
        this.orderRefundOvertime = orderRefundOvertime;
    }

    public String getOrderInvoiceOvertime() {
        return orderInvoiceOvertime;
    }

    public void setOrderInvoiceOvertime(String orderInvoiceOvertime) {
        this.orderInvoiceOvertime = orderInvoiceOvertime;
    }

    public String getOrderAutoConfirmOvertime() {
        return orderAutoConfirmOvertime;
    }

    public void setOrderAutoConfirmOvertime(String orderAutoConfirmOvertime) {
        this.orderAutoConfirmOvertime = orderAutoConfirmOvertime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Returns the stored list reference itself. A caller that changes the list changes this bean's
     * goods too.
     */
    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the given reference as is. Later changes to that list by the caller show through
     * getGoodsList.
     */
    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Leaves every reference field null and every primitive at 0 or false until setters run.
     */
    public MyOrderGoodsDetailsBean() {
    }

    /**
     * Writes the 66 values in field order. The Parcel constructor reads the same sequence back,
     * and the parcel has no field names, only position. If a value is inserted or moved here but
     * not there, every later field shifts, and reads get the wrong data or fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first as an int, so the constructor must start with readInt.
        dest.writeInt(this.id);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderGoodsIds);
        dest.writeString(this.userId);
        dest.writeString(this.mobile);
        dest.writeString(this.shopName);
        dest.writeString(this.shopType);
        dest.writeString(this.shopCode);
        dest.writeString(this.extractMethod);
        dest.writeString(this.describe);
        dest.writeString(this.drawStnCode);
        dest.writeString(this.drawTime);
        dest.writeString(this.emId);
        dest.writeString(this.handler);
        // BigDecimal has no dedicated Parcel writer, so it goes through Java serialization. The
        // read side must call readSerializable at the same position and cast.
        dest.writeSerializable(this.freightPrice);
        dest.writeSerializable(this.orderPrice);
        dest.writeSerializable(this.discountPrice);
        dest.writeSerializable(this.actualPrice);
        dest.writeSerializable(this.useCoin);
        dest.writeString(this.payNo);
        dest.writeString(this.payTime);
        dest.writeString(this.payChannelCode);
        dest.writeString(this.orderStatus);
        dest.writeString(this.commStatus);
        // Booleans are written as one byte each, 1 for true and 0 for false. For example,
        // isRefundOverTime == true writes 1, and the reader turns 1 != 0 back into true.
        dest.writeByte(this.isRefundOverTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInvoiceOverTime ? (byte) 1 : (byte) 0);
        dest.writeString(this.confirmTime);
        dest.writeString(this.endTime);
        dest.writeString(this.remark);
        dest.writeByte(this.isInvoice ? (byte) 1 : (byte) 0);
        dest.writeString(this.invoiceId);
        dest.writeString(this.title);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.number);
        // writeParcelable records the object's class along with its data and passes the caller's
        // flags on to the nested write.
        dest.writeParcelable(this.orderConsigneeVo, flags);
        dest.writeString(this.orderDescribe);
        dest.writeString(this.createStartTime);
        dest.writeString(this.createEndTime);
        dest.writeString(this.payOverTime);
        dest.writeString(this.orderRefundOvertime);
        dest.writeString(this.orderInvoiceOvertime);
        dest.writeString(this.orderAutoConfirmOvertime);
        dest.writeString(this.currentTime);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.refundType);
        dest.writeString(this.drawType);
        dest.writeString(this.content);
        dest.writeString(this.state);
        dest.writeString(this.signTime);
        dest.writeString(this.rejectTime);
        dest.writeSerializable(this.coupon);
        dest.writeSerializable(this.card);
        dest.writeSerializable(this.goodsVoucher);
        dest.writeSerializable(this.freightVoucher);
        dest.writeSerializable(this.refundAmount);
        dest.writeByte(this.isReopen ? (byte) 1 : (byte) 0);
        dest.writeString(this.masterNo);
        dest.writeByte(this.openRefund ? (byte) 1 : (byte) 0);
        dest.writeByte(this.crossIsRefund ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orderCount);
        dest.writeInt(this.orderSource);
        dest.writeString(this.thirdDetailUrl);
        // writeValue writes a type tag before the value, which lets the reader tell a null Integer
        // from a number.
        dest.writeValue(this.orderType);
        dest.writeByte(this.isLogistics ? (byte) 1 : (byte) 0);
        // writeTypedList writes the elements without class names. The reader must therefore supply
        // the element CREATOR itself, as the constructor does with GoodsListBean.CREATOR.
        dest.writeTypedList(this.goodsList);
    }

    /**
     * Rebuilds the bean from a Parcel produced by writeToParcel. Each line mirrors the write at
     * the same position, so the two lists must be edited together.
     */
    protected MyOrderGoodsDetailsBean(Parcel in) {
        this.id = in.readInt();
        this.orderNo = in.readString();
        this.orderGoodsIds = in.readString();
        this.userId = in.readString();
        this.mobile = in.readString();
        this.shopName = in.readString();
        this.shopType = in.readString();
        this.shopCode = in.readString();
        this.extractMethod = in.readString();
        this.describe = in.readString();
        this.drawStnCode = in.readString();
        this.drawTime = in.readString();
        this.emId = in.readString();
        this.handler = in.readString();
        // readSerializable returns a plain Serializable, so the cast to BigDecimal is needed. It
        // holds only while this slot was written from a BigDecimal field.
        this.freightPrice = (BigDecimal) in.readSerializable();
        this.orderPrice = (BigDecimal) in.readSerializable();
        this.discountPrice = (BigDecimal) in.readSerializable();
        this.actualPrice = (BigDecimal) in.readSerializable();
        this.useCoin = (BigDecimal) in.readSerializable();
        this.payNo = in.readString();
        this.payTime = in.readString();
        this.payChannelCode = in.readString();
        this.orderStatus = in.readString();
        this.commStatus = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        this.isRefundOverTime = in.readByte() != 0;
        this.isInvoiceOverTime = in.readByte() != 0;
        this.confirmTime = in.readString();
        this.endTime = in.readString();
        this.remark = in.readString();
        this.isInvoice = in.readByte() != 0;
        this.invoiceId = in.readString();
        this.title = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.number = in.readInt();
        // The class loader lets the Parcel find the recorded class so it can rebuild the consignee
        // object.
        this.orderConsigneeVo = in.readParcelable(OrderConsigneeVoBean.class.getClassLoader());
        this.orderDescribe = in.readString();
        this.createStartTime = in.readString();
        this.createEndTime = in.readString();
        this.payOverTime = in.readString();
        this.orderRefundOvertime = in.readString();
        this.orderInvoiceOvertime = in.readString();
        this.orderAutoConfirmOvertime = in.readString();
        this.currentTime = in.readString();
        this.deliveryTime = in.readString();
        this.refundType = in.readString();
        this.drawType = in.readString();
        this.content = in.readString();
        this.state = in.readString();
        this.signTime = in.readString();
        this.rejectTime = in.readString();
        this.coupon = (BigDecimal) in.readSerializable();
        this.card = (BigDecimal) in.readSerializable();
        this.goodsVoucher = (BigDecimal) in.readSerializable();
        this.freightVoucher = (BigDecimal) in.readSerializable();
        this.refundAmount = (BigDecimal) in.readSerializable();
        this.isReopen = in.readByte() != 0;
        this.masterNo = in.readString();
        this.openRefund = in.readByte() != 0;
        this.crossIsRefund = in.readByte() != 0;
        this.orderCount = in.readInt();
        this.orderSource = in.readInt();
        this.thirdDetailUrl = in.readString();
        // readValue uses the type tag written by writeValue and returns Object, so the result is
        // cast back to Integer.
        this.orderType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isLogistics = in.readByte() != 0;
        // Builds a new list from the typed elements using GoodsListBean.CREATOR, so the bean does
        // not share the sender's list instance.
        this.goodsList = in.createTypedArrayList(GoodsListBean.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel instances.
     * createFromParcel hands the Parcel straight to the protected constructor above.
     */
    public static final Creator<MyOrderGoodsDetailsBean> CREATOR = new Creator<MyOrderGoodsDetailsBean>() {
        @Override
        public MyOrderGoodsDetailsBean createFromParcel(Parcel source) {
            return new MyOrderGoodsDetailsBean(source);
        }

        @Override
        public MyOrderGoodsDetailsBean[] newArray(int size) {
            return new MyOrderGoodsDetailsBean[size];
        }
    };

    /**
     * Returns 0 because none of the parcelled values is a file descriptor, which is the case this
     * flag would signal.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
