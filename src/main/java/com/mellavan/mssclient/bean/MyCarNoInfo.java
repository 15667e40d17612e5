/*
 * Describes one vehicle bound to a user: plate, account, amounts, oil type, brand, type and
 * colour, plus audit fields such as creator and update time. It crosses Android component
 * boundaries as a Parcelable. writeToParcel and the Parcel constructor move twenty-three fields in
 * one fixed order, and CREATOR rebuilds instances on the receiving side. The only constructor
 * declared takes a Parcel. The remaining methods are plain getters and setters, with a toString
 * for debugging.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCarNoInfo implements Parcelable {
    private String accId;
    private String accName;
    private int amount;
    private String carAccreditID;
    private String carNum;
    private long createDate;
    private String creator;
    private int isfulllock;
    private String oilTypeCode;
    private String oilTypeName;
    private int preAmount;
    private int sorts;
    private int status;
    private String tenantid;
    private long updateTime;
    private String updateUser;
    private String userid;

    /**
     * This second group is still parcelled, after userid, but toString does not print it.
     */
    private String carBrand;
    private String carBrandName;
    private String carTypeId;
    private String carTypeName;
    private int isdefault;
    /**
     * 车身颜色
     */
    private String vechColor;

    /**
     * Selection state is kept only in memory: isSelected is not written to the parcel, so a copy
     * rebuilt through CREATOR reports false whatever the sender held.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;

    /**
     * Reads the twenty-three fields in the same order writeToParcel writes them. The stream has no
     * field tags, so both lists must change together. A mismatch such as swapping carNum and
     * carAccreditID on one side would silently swap their values rather than fail.
     */
    protected MyCarNoInfo(Parcel in) {
        accId = in.readString();
        accName = in.readString();
        amount = in.readInt();
        carAccreditID = in.readString();
        carNum = in.readString();
        // createDate and updateTime are the two longs, and each must be read with readLong to keep
        // the stream aligned with the writes.
        createDate = in.readLong();
        creator = in.readString();
        isfulllock = in.readInt();
        oilTypeCode = in.readString();
        oilTypeName = in.readString();
        preAmount = in.readInt();
        sorts = in.readInt();
        status = in.readInt();
        tenantid = in.readString();
        updateTime = in.readLong();
        updateUser = in.readString();
        userid = in.readString();
        carBrand = in.readString();
        carBrandName = in.readString();
        carTypeId = in.readString();
        carTypeName = in.readString();
        // isdefault and vechColor close the stream. Appending any new field after vechColor on
        // both sides keeps every existing position unchanged.
        isdefault = in.readInt();
        vechColor = in.readString();
    }

    /**
     * flags is unused. Null Strings are written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accId);
        dest.writeString(accName);
        dest.writeInt(amount);
        dest.writeString(carAccreditID);
        dest.writeString(carNum);
        dest.writeLong(createDate);
        dest.writeString(creator);
        dest.writeInt(isfulllock);
        dest.writeString(oilTypeCode);
        dest.writeString(oilTypeName);
        dest.writeInt(preAmount);
        dest.writeInt(sorts);
        dest.writeInt(status);
        dest.writeString(tenantid);
        dest.writeLong(updateTime);
        dest.writeString(updateUser);
        dest.writeString(userid);
        dest.writeString(carBrand);
        dest.writeString(carBrandName);
        dest.writeString(carTypeId);
        dest.writeString(carTypeName);
        dest.writeInt(isdefault);
        dest.writeString(vechColor);
    }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this field up by the exact name CREATOR. createFromParcel calls the
     * protected Parcel constructor, and newArray returns a null-filled array of the requested
     * size.
     */
    public static final Creator<MyCarNoInfo> CREATOR = new Creator<MyCarNoInfo>() {
        @Override
        public MyCarNoInfo createFromParcel(Parcel in) {
            return new MyCarNoInfo(in);
        }

        @Override
        public MyCarNoInfo[] newArray(int size) {
            return new MyCarNoInfo[size];
        }
    };

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCarAccreditID() {
        return carAccreditID;
    }

    public void setCarAccreditID(String carAccreditID) {
        this.carAccreditID = carAccreditID;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getIsfulllock() {
        return isfulllock;
    }

    public void setIsfulllock(int isfulllock) {
        this.isfulllock = isfulllock;
    }

    public String getOilTypeCode() {
        return oilTypeCode;
    }

    public void setOilTypeCode(String oilTypeCode) {
        this.oilTypeCode = oilTypeCode;
    }

    public String getOilTypeName() {
        return oilTypeName;
    }

    public void setOilTypeName(String oilTypeName) {
        this.oilTypeName = oilTypeName;
    }

    public int getPreAmount() {
        return preAmount;
    }

    public void setPreAmount(int preAmount) {
        this.preAmount = preAmount;
    }

    public int getSorts() {
        return sorts;
    }

    public void setSorts(int sorts) {
        this.sorts = sorts;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTenantid() {
        return tenantid;
    }

    public void setTenantid(String tenantid) {
        this.tenantid = tenantid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Builds a debug string from the first seventeen fields only. carBrand, carBrandName,
     * carTypeId, carTypeName, isdefault, vechColor and isSelected do not appear, and null Strings
     * print as the text null inside quotes.
     */
    @Override
    public String toString() {
        return "MyCarNoInfo{" +
                "accId='" + accId + '\'' +
                ", accName='" + accName + '\'' +
                ", amount=" + amount +
                ", carAccreditID='" + carAccreditID + '\'' +
                ", carNum='" + carNum + '\'' +
                ", createDate=" + createDate +
                ", creator='" + creator + '\'' +
                ", isfulllock=" + isfulllock +
                ", oilTypeCode='" + oilTypeCode + '\'' +
                ", oilTypeName='" + oilTypeName + '\'' +
                ", preAmount=" + preAmount +
                ", sorts=" + sorts +
                ", status=" + status +
                ", tenantid='" + tenantid + '\'' +
                ", updateTime=" + updateTime +
                ", updateUser='" + updateUser + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public String getVechColor() {
        return vechColor;
    }

    public void setVechColor(String vechColor) {
        this.vechColor = vechColor;
    }
}
