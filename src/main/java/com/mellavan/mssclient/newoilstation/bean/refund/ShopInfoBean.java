/*
 * Carries the store and supplier details of an order between Android components as a Parcelable of
 * seven strings. writeToParcel and the Parcel constructor handle the fields in one fixed order,
 * shopName through shippingAddress, and CREATOR is what Android calls to rebuild the object from
 * that stream. toString lists all seven fields for logging.
 */
package com.mellavan.mssclient.newoilstation.bean.refund;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopInfoBean implements Parcelable {

    private String shopName;               //订单门店 服务名称
    private String supplierType;          //提供商分类
    private String supplierName;        //提供商名称
    private String shopCode;               //订单门店 门店编码
    private String contact;              //联系人
    private String tel;                     //联系电话
    private String shippingAddress;  //配送地址

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Adding a field means
     * inserting it at the same position in both methods, or every later field is read into the
     * wrong variable.
     */
    protected ShopInfoBean(Parcel in) {
        shopName = in.readString();
        supplierType = in.readString();
        supplierName = in.readString();
        shopCode = in.readString();
        contact = in.readString();
        tel = in.readString();
        shippingAddress = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes a null string as a null marker and reads it back as null, so unset fields
        // survive the round trip.
        dest.writeString(shopName);
        dest.writeString(supplierType);
        dest.writeString(supplierName);
        dest.writeString(shopCode);
        dest.writeString(contact);
        dest.writeString(tel);
        dest.writeString(shippingAddress);
    }

    @Override
    public String toString() {
        return "ShopInfoBean{" +
            "shopName='" + shopName + '\'' +
            ", supplierType='" + supplierType + '\'' +
            ", supplierName='" + supplierName + '\'' +
            ", shopCode='" + shopCode + '\'' +
            ", contact='" + contact + '\'' +
            ", tel='" + tel + '\'' +
            ", shippingAddress='" + shippingAddress + '\'' +
            '}';
    }

    /**
     * Parcelable requires this public static CREATOR field; newArray only allocates an empty array
     * for typed array reads.
     */
    public static final Creator<ShopInfoBean> CREATOR = new Creator<ShopInfoBean>() {
        @Override
        public ShopInfoBean createFromParcel(Parcel in) {
            return new ShopInfoBean(in);
        }

        @Override
        public ShopInfoBean[] newArray(int size) {
            return new ShopInfoBean[size];
        }
    };

    /**
     * Builds the bean in code with every field starting as null.
     */
    public ShopInfoBean() {
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }
}
