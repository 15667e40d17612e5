/*
 * Plain mutable holder for identifying strings (certificate, phone, device and others), several
 * int switches and an int amount, with one getter and setter per field. Nothing is validated or
 * defaulted, so unset strings read as null and unset numbers read as 0.
 */
package com.mellavan.mssclient.bean;

public class CsrInfo {
    private String certNo;
    /**
     * Held as a long, so it keeps the full 64-bit range. It reads as 0 until set.
     */
    private long csrEffectDate;
    private String certType;
    private String csrId;
    private String sysUserCode;
    private String mobilePhone;
    private String sysSource;
    private String name;
    private String deviceId;
    private String mchCode;
    /**
     * An int, so this field cannot hold a fractional value.
     */
    private int freeAmount;
    /**
     * These three are ints rather than booleans, so any integer in the data is kept. Callers
     * compare against the values they expect.
     */
    private int isVeriFace;
    private int isFreePwd;
    private int isFreeConfirm;

    public int getIsFreeConfirm() {
        return isFreeConfirm;
    }

    public void setIsFreeConfirm(int isFreeConfirm) {
        this.isFreeConfirm = isFreeConfirm;
    }

    public int getIsVeriFace() {
        return isVeriFace;
    }

    public void setIsVeriFace(int isVeriFace) {
        this.isVeriFace = isVeriFace;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public long getCsrEffectDate() {
        return csrEffectDate;
    }

    public void setCsrEffectDate(long csrEffectDate) {
        this.csrEffectDate = csrEffectDate;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public int getFreeAmount() {
        return freeAmount;
    }

    public void setFreeAmount(int freeAmount) {
        this.freeAmount = freeAmount;
    }

    public String getCsrId() {
        return csrId;
    }

    public void setCsrId(String csrId) {
        this.csrId = csrId;
    }

    public String getSysUserCode() {
        return sysUserCode;
    }

    public void setSysUserCode(String sysUserCode) {
        this.sysUserCode = sysUserCode;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public int getIsFreePwd() {
        return isFreePwd;
    }

    public void setIsFreePwd(int isFreePwd) {
        this.isFreePwd = isFreePwd;
    }

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns null when unset, unlike the null-to-empty getters in some other beans.
     */
    public String getMchCode() {
        return mchCode;
    }

    public void setMchCode(String mchCode) {
        this.mchCode = mchCode;
    }
}
