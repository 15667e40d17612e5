/*
 * Holds one goods line of an order and carries it through a Parcel: id, quantity, name, price,
 * code, image and a packageMdu string. writeToParcel writes seven fields, and the Parcel
 * constructor reads them back in the same order. CommitOrderBean parcels a list of these.
 */
package com.mellavan.mssclient.newoilstation.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommitGoodsBean implements Parcelable {


    public CommitGoodsBean() {
    }

    /**
     * The parameter order differs from the parcel order, with image first and goodsCode last.
     * packageMdu is not a parameter, so it keeps its default.
     */
    public CommitGoodsBean(String image, int goodsId, long number, String goodsName, String price, String goodsCode) {
        this.price = price;
        this.goodsCode = goodsCode;
        this.goodsName = goodsName;
        this.goodsId = goodsId;
        this.number = number;
        this.image = image;
    }

    public static final Creator<CommitGoodsBean> CREATOR = new Creator<CommitGoodsBean>() {
        @Override
        public CommitGoodsBean createFromParcel(Parcel in) {
            return new CommitGoodsBean(in);
        }

        @Override
        public CommitGoodsBean[] newArray(int size) {
            return new CommitGoodsBean[size];
        }
    };

    /**
     * Reads an int, a long, then five strings, matching writeToParcel; reordering either side
     * shifts every later field.
     */
    protected CommitGoodsBean(Parcel in) {
        goodsId = in.readInt();
        number = in.readLong();
        goodsName = in.readString();
        price = in.readString();
        goodsCode = in.readString();
        image = in.readString();
        // A null that was parceled replaces the default here, because this assignment runs after
        // the field initializer.
        packageMdu = in.readString();
    }

    int goodsId;
    long number;
    String goodsName;
    String price;
    String goodsCode;
    String image;
    /**
     * The starting value under every constructor; only the Parcel constructor and setPackageMdu
     * change it.
     */
    String packageMdu = "222";

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getPackageMdu() {
        return packageMdu;
    }

    public void setPackageMdu(String packageMdu) {
        this.packageMdu = packageMdu;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public static Creator<CommitGoodsBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeLong(number);
        dest.writeString(goodsName);
        dest.writeString(price);
        dest.writeString(goodsCode);
        dest.writeString(image);
        dest.writeString(packageMdu);
    }
}
