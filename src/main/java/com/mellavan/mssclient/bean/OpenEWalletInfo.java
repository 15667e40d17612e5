/*
 * Holds a set of string fields plus one int code, and moves them between Android components as a
 * Parcel. Writing and reading must stay in step: writeToParcel emits eight strings and then the
 * int, and the Parcel constructor reads them back in that same sequence. The string getters turn a
 * null field into an empty string, while the setters store whatever they are given, null included.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenEWalletInfo implements Parcelable {

    private String mchCode;
    private String sysUserCode;
    private String name;
    private String mobilePhone;
    private String certType;
    private String certNo;
    private String deviceId;
    /**
     * In the parcel this field travels fifth, between mobilePhone and certType, not in the order
     * the fields are declared here.
     */
    private String password;
    /**
     * Stays 0 until set; being an int it has no null case and is always the final value in the
     * parcel.
     */
    private int selectCertCode;

    public OpenEWalletInfo() {
    }

    /**
     * Reads exactly the sequence writeToParcel writes. Reordering any one read shifts every later
     * value; for example, swapping the password and certType reads would put the certificate type
     * into password.
     */
    protected OpenEWalletInfo(Parcel in) {
        mchCode = in.readString();
        sysUserCode = in.readString();
        name = in.readString();
        mobilePhone = in.readString();
        password = in.readString();
        certType = in.readString();
        certNo = in.readString();
        deviceId = in.readString();

        selectCertCode = in.readInt();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances, so this field
     * must keep its name.
     */
    public static final Creator<OpenEWalletInfo> CREATOR = new Creator<OpenEWalletInfo>() {
        @Override
        public OpenEWalletInfo createFromParcel(Parcel in) {
            return new OpenEWalletInfo(in);
        }

        @Override
        public OpenEWalletInfo[] newArray(int size) {
            return new OpenEWalletInfo[size];
        }
    };

    /**
     * A null field comes back as an empty string, but setPassword(null) still stores null, and
     * that null is what gets parcelled.
     */
    public String getPassword() {
        return password==null?"":password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; any change here must be mirrored in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mchCode);
        parcel.writeString(sysUserCode);
        parcel.writeString(name);
        parcel.writeString(mobilePhone);
        parcel.writeString(password);
        parcel.writeString(certType);
        parcel.writeString(certNo);
        parcel.writeString(deviceId);
        parcel.writeInt(selectCertCode);
    }

    public int getSelectCertCode() {
        return selectCertCode;
    }

    public void setSelectCertCode(int selectCertCode) {
        this.selectCertCode = selectCertCode;
    }

    public String getMchCode() {
        return mchCode==null?"":mchCode;
    }

    public void setMchCode(String mchCode) {
        this.mchCode = mchCode;
    }

    public String getSysUserCode() {
        return sysUserCode==null?"":sysUserCode;
    }

    public void setSysUserCode(String sysUserCode) {
        this.sysUserCode = sysUserCode;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilePhone() {
        return mobilePhone==null?"":mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getCertType() {
        return certType==null?"":certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertNo() {
        return certNo==null?"":certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getDeviceId() {
        return deviceId==null?"":deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


}
