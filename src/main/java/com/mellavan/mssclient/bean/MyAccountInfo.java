/*
 * Holds one account record (balances, frozen amounts, identifiers and signature fields) and lets
 * Android pass it between components as a Parcelable. writeToParcel and the Parcel constructor
 * move the same nineteen scalar and String fields in one fixed order. CREATOR is the hook the
 * platform calls to rebuild an instance from that stream. The nested AccountAmountBean list
 * travels only in memory, and every getter and setter is plain field access with no checks.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyAccountInfo implements Parcelable {
    private int accFlag;
    private String accId;
    private String accName;
    private String accTmpId;
    private int amount;
    private int balance;
    private String csrId;
    private int defAcc;
    private int flag;
    private int frozeAmount;
    private int frozenBalance;
    private int frozenPrefBalance;
    private String mchCode;
    private long openingTime;
    private int prefBalance;
    private String sign;
    private String signVer;
    private String sysSource;
    private String sysUserCode;
    /**
     * Neither written nor read by the parcel code, and AccountAmountBean is not Parcelable, so a
     * copy rebuilt through CREATOR has this list null and it must be set again on the receiving
     * side if needed.
     */
    private List<AccountAmountBean> accountAmount;

    /**
     * Leaves every field at its Java default (0, 0L or null), the starting point for a bean filled
     * through setters.
     */
    public MyAccountInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, moving or dropping a line on only one side shifts every later value into
     * the wrong field, for example an int read where a String was written.
     */
    protected MyAccountInfo(Parcel in) {
        accFlag = in.readInt();
        accId = in.readString();
        accName = in.readString();
        accTmpId = in.readString();
        amount = in.readInt();
        balance = in.readInt();
        csrId = in.readString();
        defAcc = in.readInt();
        flag = in.readInt();
        frozeAmount = in.readInt();
        frozenBalance = in.readInt();
        frozenPrefBalance = in.readInt();
        mchCode = in.readString();
        // openingTime is the only long in the stream, so readLong here must pair with writeLong
        // below; any other read would consume a different width and misalign the rest.
        openingTime = in.readLong();
        prefBalance = in.readInt();
        sign = in.readString();
        signVer = in.readString();
        sysSource = in.readString();
        sysUserCode = in.readString();
    }

    /**
     * flags is not consulted and every field is written unconditionally. Null Strings are accepted
     * by writeString and come back as null from readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(accFlag);
        dest.writeString(accId);
        dest.writeString(accName);
        dest.writeString(accTmpId);
        dest.writeInt(amount);
        dest.writeInt(balance);
        dest.writeString(csrId);
        dest.writeInt(defAcc);
        dest.writeInt(flag);
        dest.writeInt(frozeAmount);
        dest.writeInt(frozenBalance);
        dest.writeInt(frozenPrefBalance);
        dest.writeString(mchCode);
        dest.writeLong(openingTime);
        dest.writeInt(prefBalance);
        dest.writeString(sign);
        dest.writeString(signVer);
        dest.writeString(sysSource);
        dest.writeString(sysUserCode);
    }

    /**
     * Zero tells the platform the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the exact name CREATOR. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates a typed array of nulls.
     */
    public static final Creator<MyAccountInfo> CREATOR = new Creator<MyAccountInfo>() {
        @Override
        public MyAccountInfo createFromParcel(Parcel in) {
            return new MyAccountInfo(in);
        }

        @Override
        public MyAccountInfo[] newArray(int size) {
            return new MyAccountInfo[size];
        }
    };

    public int getAccFlag() {
        return accFlag;
    }

    public void setAccFlag(int accFlag) {
        this.accFlag = accFlag;
    }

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

    public String getAccTmpId() {
        return accTmpId;
    }

    public void setAccTmpId(String accTmpId) {
        this.accTmpId = accTmpId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getCsrId() {
        return csrId;
    }

    public void setCsrId(String csrId) {
        this.csrId = csrId;
    }

    public int getDefAcc() {
        return defAcc;
    }

    public void setDefAcc(int defAcc) {
        this.defAcc = defAcc;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFrozeAmount() {
        return frozeAmount;
    }

    public void setFrozeAmount(int frozeAmount) {
        this.frozeAmount = frozeAmount;
    }

    public int getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(int frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public int getFrozenPrefBalance() {
        return frozenPrefBalance;
    }

    public void setFrozenPrefBalance(int frozenPrefBalance) {
        this.frozenPrefBalance = frozenPrefBalance;
    }

    public String getMchCode() {
        return mchCode;
    }

    public void setMchCode(String mchCode) {
        this.mchCode = mchCode;
    }

    public long getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(long openingTime) {
        this.openingTime = openingTime;
    }

    public int getPrefBalance() {
        return prefBalance;
    }

    public void setPrefBalance(int prefBalance) {
        this.prefBalance = prefBalance;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignVer() {
        return signVer;
    }

    public void setSignVer(String signVer) {
        this.signVer = signVer;
    }

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }

    public String getSysUserCode() {
        return sysUserCode;
    }

    public void setSysUserCode(String sysUserCode) {
        this.sysUserCode = sysUserCode;
    }

    public List<AccountAmountBean> getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(List<AccountAmountBean> accountAmount) {
        this.accountAmount = accountAmount;
    }

    /**
     * One entry of accountAmount, pairing an account name with its amount and frozen amount; a
     * plain holder with accessors only.
     */
    public static class AccountAmountBean {
        private String accName;
        private int amount;
        private int frozeAmount;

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

        public int getFrozeAmount() {
            return frozeAmount;
        }

        public void setFrozeAmount(int frozeAmount) {
            this.frozeAmount = frozeAmount;
        }
    }
}
