/*
 * Holds one order line item as a mutable bean that can travel both through Java serialization and
 * through an Android Parcel. writeToParcel writes every field in a fixed sequence, and the
 * protected Parcel constructor reads them back in that same sequence; CREATOR connects the two so
 * that Android can rebuild instances from a Parcel. A Parcel carries no field names, so those two
 * sequences are the only link between writer and reader and must always be changed together.
 */
package com.mellavan.mssclient.newoilstation.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Parcelable covers Android Parcel transfer and Serializable covers standard Java serialization,
 * for example as an element of OrderListDomain's ocOrderdetails list.
 */
public class OcOrderdetailsBean implements Parcelable, Serializable {
    private String 	     billno ;
    private String 	     createtime ;
    private String 	     creator ;
    /**
     * Price and amount fields are BigDecimal and may be null; they go through writeSerializable,
     * which accepts null, so a null price comes back as null after a Parcel round trip.
     */
    private BigDecimal 	 currentprice     ;
    private BigDecimal 	 discountamount     ;
    private String 	     id ;
    private boolean      isgift ;
    private String 	     marking ;
    private String 	     orderid ;
    private String 	     orgcode ;
    private int 	     packingcoef     ;
    private String 	     productbarcode ;
    private String 	     productcode ;
    private String 	     productdesc ;
    private String 	     productid ;
    private String 	     productpic ;
    private BigDecimal 	 purchaseprice     ;
    /**
     * Primitive int, so an unset quantity reads and parcels as 0 rather than null; packingcoef,
     * sort and usescore behave the same way.
     */
    private int 	     quantity     ;
    private BigDecimal 	 saleprice ;
    private String 	     sku ;
    private String 	     skuinfo ;
    private String 	     smallunits ;
    private int 	     sort ;
    private BigDecimal 	 sstotal     ;
    private boolean 	 status ;
    private String 	     stncode ;
    private String 	     tenantid ;
    private BigDecimal 	 totalamount    ;
    private String 	     units ;
    private String 	     updatetime ;
    private String 	     updateuser ;
    private String 	     userid ;
    /**
     * An int here, unlike the BigDecimal usescore in OcOrderBean, so a fractional score cannot be
     * held at line level.
     */
    private int 	     usescore     ;

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public BigDecimal getCurrentprice() {
        return currentprice;
    }

    public void setCurrentprice(BigDecimal currentprice) {
        this.currentprice = currentprice;
    }

    public BigDecimal getDiscountamount() {
        return discountamount;
    }

    public void setDiscountamount(BigDecimal discountamount) {
        this.discountamount = discountamount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsgift() {
        return isgift;
    }

    public void setIsgift(boolean isgift) {
        this.isgift = isgift;
    }

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public int getPackingcoef() {
        return packingcoef;
    }

    public void setPackingcoef(int packingcoef) {
        this.packingcoef = packingcoef;
    }

    public String getProductbarcode() {
        return productbarcode;
    }

    public void setProductbarcode(String productbarcode) {
        this.productbarcode = productbarcode;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getProductdesc() {
        return productdesc;
    }

    public void setProductdesc(String productdesc) {
        this.productdesc = productdesc;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductpic() {
        return productpic;
    }

    public void setProductpic(String productpic) {
        this.productpic = productpic;
    }

    public BigDecimal getPurchaseprice() {
        return purchaseprice;
    }

    public void setPurchaseprice(BigDecimal purchaseprice) {
        this.purchaseprice = purchaseprice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(BigDecimal saleprice) {
        this.saleprice = saleprice;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSkuinfo() {
        return skuinfo;
    }

    public void setSkuinfo(String skuinfo) {
        this.skuinfo = skuinfo;
    }

    public String getSmallunits() {
        return smallunits;
    }

    public void setSmallunits(String smallunits) {
        this.smallunits = smallunits;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public BigDecimal getSstotal() {
        return sstotal;
    }

    public void setSstotal(BigDecimal sstotal) {
        this.sstotal = sstotal;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getStncode() {
        return stncode;
    }

    public void setStncode(String stncode) {
        this.stncode = stncode;
    }

    public String getTenantid() {
        return tenantid;
    }

    public void setTenantid(String tenantid) {
        this.tenantid = tenantid;
    }

    public BigDecimal getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(BigDecimal totalamount) {
        this.totalamount = totalamount;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public Object getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getUsescore() {
        return usescore;
    }

    public void setUsescore(int usescore) {
        this.usescore = usescore;
    }

    /**
     * Returns 0, meaning the parceled data holds no file descriptors; every field is a string, an
     * int, a boolean or a BigDecimal.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 33 fields in declaration order; the Parcel constructor must read them in exactly
     * this order and with matching types, or every later field is read from the wrong bytes. The
     * flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.billno);
        dest.writeString(this.createtime);
        dest.writeString(this.creator);
        // Parcel has no BigDecimal method, so the value is embedded using Java serialization, and
        // the constructor casts readSerializable's result back to BigDecimal.
        dest.writeSerializable(this.currentprice);
        dest.writeSerializable(this.discountamount);
        dest.writeString(this.id);
        // Booleans take one byte each, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isgift ? (byte) 1 : (byte) 0);
        dest.writeString(this.marking);
        dest.writeString(this.orderid);
        dest.writeString(this.orgcode);
        dest.writeInt(this.packingcoef);
        dest.writeString(this.productbarcode);
        dest.writeString(this.productcode);
        dest.writeString(this.productdesc);
        dest.writeString(this.productid);
        dest.writeString(this.productpic);
        dest.writeSerializable(this.purchaseprice);
        dest.writeInt(this.quantity);
        dest.writeSerializable(this.saleprice);
        dest.writeString(this.sku);
        dest.writeString(this.skuinfo);
        dest.writeString(this.smallunits);
        dest.writeInt(this.sort);
        dest.writeSerializable(this.sstotal);
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.stncode);
        dest.writeString(this.tenantid);
        dest.writeSerializable(this.totalamount);
        dest.writeString(this.units);
        dest.writeString(this.updatetime);
        dest.writeString(this.updateuser);
        dest.writeString(this.userid);
        dest.writeInt(this.usescore);
    }

    /**
     * Declared explicitly because defining the Parcel constructor removes Java's implicit
     * no-argument constructor; it leaves reference fields null, ints at 0 and booleans false, to
     * be filled through the setters.
     */
    public OcOrderdetailsBean() {
    }

    /**
     * Rebuilds an instance by reading fields in the order writeToParcel wrote them. For example,
     * the byte read right after id becomes isgift, so a field added to only one of the two methods
     * shifts every value after it.
     */
    protected OcOrderdetailsBean(Parcel in) {
        this.billno = in.readString();
        this.createtime = in.readString();
        this.creator = in.readString();
        // The cast expects a BigDecimal or null at this position; if the read and write orders
        // drift apart, a ClassCastException or a wrong value can appear here.
        this.currentprice = (BigDecimal) in.readSerializable();
        this.discountamount = (BigDecimal) in.readSerializable();
        this.id = in.readString();
        this.isgift = in.readByte() != 0;
        this.marking = in.readString();
        this.orderid = in.readString();
        this.orgcode = in.readString();
        this.packingcoef = in.readInt();
        this.productbarcode = in.readString();
        this.productcode = in.readString();
        this.productdesc = in.readString();
        this.productid = in.readString();
        this.productpic = in.readString();
        this.purchaseprice = (BigDecimal) in.readSerializable();
        this.quantity = in.readInt();
        this.saleprice = (BigDecimal) in.readSerializable();
        this.sku = in.readString();
        this.skuinfo = in.readString();
        this.smallunits = in.readString();
        this.sort = in.readInt();
        this.sstotal = (BigDecimal) in.readSerializable();
        this.status = in.readByte() != 0;
        this.stncode = in.readString();
        this.tenantid = in.readString();
        this.totalamount = (BigDecimal) in.readSerializable();
        this.units = in.readString();
        this.updatetime = in.readString();
        this.updateuser = in.readString();
        this.userid = in.readString();
        this.usescore = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling the type, so its
     * name and modifiers must stay as they are; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<OcOrderdetailsBean> CREATOR = new Creator<OcOrderdetailsBean>() {
        @Override
        public OcOrderdetailsBean createFromParcel(Parcel source) {
            return new OcOrderdetailsBean(source);
        }

        @Override
        public OcOrderdetailsBean[] newArray(int size) {
            return new OcOrderdetailsBean[size];
        }
    };
}
