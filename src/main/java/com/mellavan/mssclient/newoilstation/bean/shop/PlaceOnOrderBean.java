/*
 * Builds the payload for placing a shop order and passes it between Android components as a
 * Parcelable. The outer bean holds order, buyer and station fields, two amounts, two flags, and
 * three nested parts: a list of CommoditysBean lines, a list of OrderCoupons and one OrderInvoice,
 * each with its own Parcel constructor, writeToParcel and CREATOR. The outer writeToParcel writes
 * its own fields and then the nested parts in a fixed order. The Parcel constructor must read them
 * back in that same order, rebuilding the nested types through their CREATOR fields as it goes.
 */
package com.mellavan.mssclient.newoilstation.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Fields are declared in scattered places between accessors; the order in writeToParcel, not the
 * declaration order, is the one that must be kept in step with the Parcel constructor.
 */
public class PlaceOnOrderBean implements Parcelable {

    private String tenantId;
    private String ordertype;
    private String invoiceId;
    /**
     * isinvoice and isUseYJB are primitives, so they default to false and travel in the parcel as
     * one byte each, 1 for true and 0 for false.
     */
    private boolean isinvoice;
    private String mobile;
    private String name;
    private String carNo;
    private String marking;

    /**
     * transId, orgno and orgcode travel right after invoiceId in the parcel, in the order orgno,
     * transId, orgcode.
     */
    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    private String transId;
    private String orgno;
    private String orgcode;

    /**
     * isUseYJB/setUseYJB and isIsUseYJB/setIsUseYJB below read and write the same field, so either
     * pair can be used and both always agree.
     */
    public boolean isUseYJB() {
        return isUseYJB;
    }

    public void setUseYJB(boolean useYJB) {
        isUseYJB = useYJB;
    }

    private boolean isUseYJB;          //是否选择油基币

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public boolean isIsinvoice() {
        return isinvoice;
    }

    public void setIsinvoice(boolean isinvoice) {
        this.isinvoice = isinvoice;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public boolean isIsUseYJB() {
        return isUseYJB;
    }

    public void setIsUseYJB(boolean isUseYJB) {
        this.isUseYJB = isUseYJB;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<CommoditysBean> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<CommoditysBean> commoditys) {
        this.commoditys = commoditys;
    }

    private String userid;

    private String pickuptype;//配送方式
    private String remark;//备注
    private BigDecimal sstotal;//总价
    private BigDecimal discountamount;//优惠合计
    private String stncode;//门店编码
    private String cardnumber;//省中台用户识别码
    /**
     * commoditys and orderCoupons may be null. writeTypedList writes a null list as a marker and
     * createTypedArrayList returns null for it, so null survives the parcel round trip rather than
     * becoming an empty list.
     */
    private List<CommoditysBean> commoditys;
    private List<OrderCoupons> orderCoupons;//优惠卷
    private OrderInvoice orderInvoice; //发票

    public PlaceOnOrderBean() {
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getOrgno() {
        return orgno;
    }

    public void setOrgno(String orgno) {
        this.orgno = orgno;
    }

    /**
     * Field order here mirrors writeToParcel one for one, tenantId first and orderInvoice last.
     * Parcel carries no field names, so a swapped or missing read shifts every later value.
     */
    protected PlaceOnOrderBean(Parcel in) {
        tenantId = in.readString();
        ordertype = in.readString();
        invoiceId = in.readString();
        orgno = in.readString();
        transId = in.readString();
        orgcode = in.readString();
        // Any nonzero byte is treated as true, matching the 1 written for true.
        isinvoice = in.readByte() != 0;
        mobile = in.readString();
        name = in.readString();
        marking = in.readString();
        pickuptype = in.readString();
        remark = in.readString();
        // an empty string is written for a missing amount
        String sstotalText = in.readString();
        // An empty or null text gives a null amount; otherwise the text is parsed back. For
        // example, 12.50 is written as "12.50" and read as new BigDecimal("12.50"), which keeps
        // the scale of 2.
        sstotal = sstotalText == null || sstotalText.isEmpty() ? null : new BigDecimal(sstotalText);
        String discountamountText = in.readString();
        discountamount = discountamountText == null || discountamountText.isEmpty() ? null : new BigDecimal(discountamountText);
        stncode = in.readString();
        cardnumber = in.readString();
        isUseYJB = in.readByte() != 0;
        userid = in.readString();
        carNo = in.readString();
        // Typed lists are read with each nested CREATOR, so the element types here must match the
        // lists passed to writeTypedList.
        commoditys = in.createTypedArrayList(CommoditysBean.CREATOR);
        orderCoupons = in.createTypedArrayList(OrderCoupons.CREATOR);
        // readParcelable needs a class loader that can find the nested OrderInvoice class, and a
        // null invoice written by writeParcelable comes back as null.
        orderInvoice = in.readParcelable(OrderInvoice.class.getClassLoader());
    }

    public String getPickuptype() {
        return pickuptype;
    }

    public void setPickuptype(String pickuptype) {
        this.pickuptype = pickuptype;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getSstotal() {
        return sstotal;
    }

    public void setSstotal(BigDecimal sstotal) {
        this.sstotal = sstotal;
    }

    public BigDecimal getDiscountamount() {
        return discountamount;
    }

    public void setDiscountamount(BigDecimal discountamount) {
        this.discountamount = discountamount;
    }

    public String getStncode() {
        return stncode;
    }

    public void setStncode(String stncode) {
        this.stncode = stncode;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    /**
     * Despite the name, this pair reads and writes carNo, not cardnumber, and carNo has no other
     * accessor.
     */
    public String getCardNo() {
        return carNo;
    }

    public void setCardNo(String carNo) {
        this.carNo = carNo;
    }

    public List<OrderCoupons> getOrderCoupons() {
        return orderCoupons;
    }

    public OrderInvoice getOrderInvoice() {
        return orderInvoice;
    }

    public void setOrderInvoice(OrderInvoice orderInvoice) {
        this.orderInvoice = orderInvoice;
    }

    public void setOrderCoupons(List<OrderCoupons> orderCoupons) {
        this.orderCoupons = orderCoupons;
    }

    /**
     * Writes in the order the Parcel constructor reads. The two BigDecimal amounts are written as
     * their toString text; an amount that EmptyUtils.isEmpty rejects becomes an empty string,
     * which the constructor turns back into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tenantId);
        dest.writeString(ordertype);
        dest.writeString(invoiceId);
        dest.writeString(orgno);
        dest.writeString(transId);
        dest.writeString(orgcode);
        dest.writeByte((byte) (isinvoice ? 1 : 0));
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(marking);
        dest.writeString(pickuptype);
        dest.writeString(remark);
        dest.writeString(EmptyUtils.isEmpty(sstotal) ? "" : sstotal.toString());
        dest.writeString(EmptyUtils.isEmpty(discountamount) ? "" : discountamount.toString());
        dest.writeString(stncode);
        dest.writeString(cardnumber);
        dest.writeByte((byte) (isUseYJB ? 1 : 0));
        dest.writeString(userid);
        dest.writeString(carNo);
        dest.writeTypedList(commoditys);
        dest.writeTypedList(orderCoupons);
        // writeParcelable stores the class name before the invoice fields, which is why the reader
        // supplies a class loader.
        dest.writeParcelable(orderInvoice, flags);
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are carried.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild the bean from a parcel, for example when it is read
     * back from an Intent extra.
     */
    public static final Creator<PlaceOnOrderBean> CREATOR = new Creator<PlaceOnOrderBean>() {
        @Override
        public PlaceOnOrderBean createFromParcel(Parcel in) {
            return new PlaceOnOrderBean(in);
        }

        @Override
        public PlaceOnOrderBean[] newArray(int size) {
            return new PlaceOnOrderBean[size];
        }
    };

    /**
     * Coupon entry for an order with a single string, rechargePwd, written to and read from the
     * parcel as one string.
     */
    public static class OrderCoupons implements Parcelable{
        private String rechargePwd;

        public OrderCoupons() {
        }

        protected OrderCoupons(Parcel in) {
            rechargePwd = in.readString();
        }

        public String getRechargePwd() {
            return rechargePwd;
        }

        public void setRechargePwd(String rechargePwd) {
            this.rechargePwd = rechargePwd;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(rechargePwd);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each coupon.
         */
        public static final Creator<OrderCoupons> CREATOR = new Creator<OrderCoupons>() {
            @Override
            public OrderCoupons createFromParcel(Parcel in) {
                return new OrderCoupons(in);
            }

            @Override
            public OrderCoupons[] newArray(int size) {
                return new OrderCoupons[size];
            }
        };
    }

    /**
     * Invoice details for an order. Its parcel order is email, invtype, remark, title, then the
     * tax fields, address, taxname and receiveuser, which differs from the declaration order; the
     * constructor and writeToParcel must keep that order between them.
     */
    public static class OrderInvoice implements Parcelable{

        private String taxtariff;
        private String taxphone;
        private String taxbankname;
        private String taxbankaccount;
        private String email;
        /**
         * invtype is a primitive int, so an invoice built with the no-argument constructor has
         * type 0 until set, and it travels as a parcel int rather than a string.
         */
        private int invtype;
        private String taxaddr;
        private String receiveuser;
        private String remark;
        private String address;
        private String title;
        private String taxname;

        public OrderInvoice() {
        }

        /**
         * Reads in the same order writeToParcel writes, not in declaration order.
         */
        protected OrderInvoice(Parcel in) {
            email = in.readString();
            invtype = in.readInt();
            remark = in.readString();
            title = in.readString();
            taxaddr = in.readString();
            taxbankaccount = in.readString();
            taxbankname = in.readString();
            taxphone = in.readString();
            taxtariff = in.readString();
            address = in.readString();
            taxname = in.readString();
            receiveuser = in.readString();
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getInvtype() {
            return invtype;
        }

        public void setInvtype(int invtype) {
            this.invtype = invtype;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTaxaddr() {
            return taxaddr;
        }

        public void setTaxaddr(String taxaddr) {
            this.taxaddr = taxaddr;
        }

        public String getTaxbankaccount() {
            return taxbankaccount;
        }

        public void setTaxbankaccount(String taxbankaccount) {
            this.taxbankaccount = taxbankaccount;
        }

        public String getTaxbankname() {
            return taxbankname;
        }

        public void setTaxbankname(String taxbankname) {
            this.taxbankname = taxbankname;
        }

        public String getTaxphone() {
            return taxphone;
        }

        public void setTaxphone(String taxphone) {
            this.taxphone = taxphone;
        }

        public String getTaxtariff() {
            return taxtariff;
        }

        public void setTaxtariff(String taxtariff) {
            this.taxtariff = taxtariff;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTaxname() {
            return taxname;
        }

        public void setTaxname(String taxname) {
            this.taxname = taxname;
        }

        public String getReceiveuser() {
            return receiveuser;
        }

        public void setReceiveuser(String receiveuser) {
            this.receiveuser = receiveuser;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(email);
            dest.writeInt(invtype);
            dest.writeString(remark);
            dest.writeString(title);
            dest.writeString(taxaddr);
            dest.writeString(taxbankaccount);
            dest.writeString(taxbankname);
            dest.writeString(taxphone);
            dest.writeString(taxtariff);
            dest.writeString(address);
            dest.writeString(taxname);
            dest.writeString(receiveuser);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Exposed for Parcel reads of OrderInvoice; the outer bean reaches it through
         * readParcelable rather than calling this field directly.
         */
        public static final Creator<OrderInvoice> CREATOR = new Creator<OrderInvoice>() {
            @Override
            public OrderInvoice createFromParcel(Parcel in) {
                return new OrderInvoice(in);
            }

            @Override
            public OrderInvoice[] newArray(int size) {
                return new OrderInvoice[size];
            }
        };
    }

    /**
     * One product line of the order. In the parcel, packingcoef comes before skuCode and quantity,
     * unlike the declaration order, and isShoppingBag travels as a byte, 1 for true.
     */
    public static class CommoditysBean implements Parcelable {
        /**
         * Integer fields default to 0 with the no-argument constructor, so an unset quantity or
         * packingcoef is sent as 0 rather than missing.
         */
        private int productid;
        private int quantity;
        private int packingcoef;
        private String skuCode;
        private boolean isShoppingBag;

        public CommoditysBean() {
        }

        /**
         * Reads productid, packingcoef, skuCode, quantity and the bag flag in the order
         * writeToParcel writes them. Swapping the two int reads in one method only would silently
         * exchange packingcoef and quantity without any error, since both are plain ints.
         */
        protected CommoditysBean(Parcel in) {
            productid = in.readInt();
            packingcoef = in.readInt();
            skuCode = in.readString();
            quantity = in.readInt();
            isShoppingBag = in.readByte() != 0;
        }

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getPackingcoef() {
            return packingcoef;
        }

        public void setPackingcoef(int packingcoef) {
            this.packingcoef = packingcoef;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public boolean isShoppingBag() {
            return isShoppingBag;
        }

        public void setShoppingBag(boolean shoppingBag) {
            isShoppingBag = shoppingBag;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(productid);
            dest.writeInt(packingcoef);
            dest.writeString(skuCode);
            dest.writeInt(quantity);
            dest.writeByte((byte) (isShoppingBag ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer constructor's createTypedArrayList to rebuild each line.
         */
        public static final Creator<CommoditysBean> CREATOR = new Creator<CommoditysBean>() {
            @Override
            public CommoditysBean createFromParcel(Parcel in) {
                return new CommoditysBean(in);
            }

            @Override
            public CommoditysBean[] newArray(int size) {
                return new CommoditysBean[size];
            }
        };
    }

}
