/*
 * Parcelable holder for one banner entry made of four strings and an int sort value. It is passed
 * between Android components by writing the values to a Parcel and rebuilding them through
 * CREATOR. Getters return stored values as is, so unset strings stay null.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerInfo implements Parcelable {
    private String equipOs;
    private String equipSize;
    private String imgPath;
    private String imgUrl;
    /**
     * An int, so it reads as 0 when never set.
     */
    private int sorts;

    public BannerInfo() {
    }

    /**
     * Must read the four strings and then the int in the same order writeToParcel writes them. A
     * mismatch would shift values into the wrong fields.
     */
    protected BannerInfo(Parcel in) {
        equipOs = in.readString();
        equipSize = in.readString();
        imgPath = in.readString();
        imgUrl = in.readString();
        sorts = in.readInt();
    }

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel in) {
            return new BannerInfo(in);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };

    public String getEquipOs() {
        return equipOs;
    }

    public void setEquipOs(String equipOs) {
        this.equipOs = equipOs;
    }

    public String getEquipSize() {
        return equipSize;
    }

    public void setEquipSize(String equipSize) {
        this.equipSize = equipSize;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getSorts() {
        return sorts;
    }

    public void setSorts(int sorts) {
        this.sorts = sorts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sorts with writeInt, which matches readInt in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(equipOs);
        parcel.writeString(equipSize);
        parcel.writeString(imgPath);
        parcel.writeString(imgUrl);
        parcel.writeInt(sorts);
    }
}
