/*
 * Carries one invoice record: tax name, address, phone and bank fields, email, type, default and
 * status flags, plus audit fields. It is Parcelable, so writeToParcel and the Parcel constructor
 * move twenty fields in matching order, and CREATOR rebuilds the object on the receiving side. A
 * public no-arg constructor lets callers build it through setters instead. getEmail is the only
 * getter that substitutes an empty string for null; every other accessor passes the field through
 * unchanged.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyInvoiceInfo implements Parcelable {

    private int authStatus;
    private long createdate;
    private String creator;
    private String custinvId;
    private int drawType;
    private int invoiceType;
    private int isDefault;
    private int sorts;
    private int status;
    private String taxAddr;
    private String taxBankAccount;
    private String taxBankName;
    private String taxName;
    private String taxPhone;
    private String taxTariff;
    private String tenantid;
    private String updateUser;
    private long updatetime;
    private String userId;
    private String email;


    /**
     * Not parcelled, so a copy rebuilt through CREATOR always starts with isCheck false, whatever
     * the sender had.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Zero: the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves ints at 0, longs at 0L and Strings null until setters fill them.
     */
    public MyInvoiceInfo() {
    }

    /**
     * Field order here must mirror writeToParcel exactly. createdate and updatetime are longs and
     * the rest are ints or Strings, so reordering on one side makes later reads pick up the wrong
     * values.
     */
    protected MyInvoiceInfo(Parcel in) {
        authStatus = in.readInt();
        createdate = in.readLong();
        creator = in.readString();
        custinvId = in.readString();
        drawType = in.readInt();
        invoiceType = in.readInt();
        isDefault = in.readInt();
        sorts = in.readInt();
        status = in.readInt();
        taxAddr = in.readString();
        taxBankAccount = in.readString();
        taxBankName = in.readString();
        taxName = in.readString();
        taxPhone = in.readString();
        taxTariff = in.readString();
        tenantid = in.readString();
        updateUser = in.readString();
        updatetime = in.readLong();
        userId = in.readString();
        // email is read last because it is written last. Adding a field after it on both sides
        // keeps the earlier positions intact.
        email = in.readString();
    }

    /**
     * flags is not consulted. Null Strings, such as an unset email, are written as null and read
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(authStatus);
        dest.writeLong(createdate);
        dest.writeString(creator);
        dest.writeString(custinvId);
        dest.writeInt(drawType);
        dest.writeInt(invoiceType);
        dest.writeInt(isDefault);
        dest.writeInt(sorts);
        dest.writeInt(status);
        dest.writeString(taxAddr);
        dest.writeString(taxBankAccount);
        dest.writeString(taxBankName);
        dest.writeString(taxName);
        dest.writeString(taxPhone);
        dest.writeString(taxTariff);
        dest.writeString(tenantid);
        dest.writeString(updateUser);
        dest.writeLong(updatetime);
        dest.writeString(userId);
        dest.writeString(email);
    }


    /**
     * Looked up by name by the platform. createFromParcel defers to the Parcel constructor, and
     * newArray allocates a null-filled array.
     */
    public static final Creator<MyInvoiceInfo> CREATOR = new Creator<MyInvoiceInfo>() {
        @Override
        public MyInvoiceInfo createFromParcel(Parcel in) {
            return new MyInvoiceInfo(in);
        }

        @Override
        public MyInvoiceInfo[] newArray(int size) {
            return new MyInvoiceInfo[size];
        }
    };

    /**
     * Returns an empty string when email is null, so callers can display or compare it without a
     * null check. The stored field itself stays null, and writeToParcel still writes null.
     */
    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCustinvId() {
        return custinvId;
    }

    public void setCustinvId(String custinvId) {
        this.custinvId = custinvId;
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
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

    public String getTaxAddr() {
        return taxAddr;
    }

    public void setTaxAddr(String taxAddr) {
        this.taxAddr = taxAddr;
    }

    public String getTaxBankAccount() {
        return taxBankAccount;
    }

    public void setTaxBankAccount(String taxBankAccount) {
        this.taxBankAccount = taxBankAccount;
    }

    public String getTaxBankName() {
        return taxBankName;
    }

    public void setTaxBankName(String taxBankName) {
        this.taxBankName = taxBankName;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public String getTaxPhone() {
        return taxPhone;
    }

    public void setTaxPhone(String taxPhone) {
        this.taxPhone = taxPhone;
    }

    public String getTaxTariff() {
        return taxTariff;
    }

    public void setTaxTariff(String taxTariff) {
        this.taxTariff = taxTariff;
    }

    public String getTenantid() {
        return tenantid;
    }

    public void setTenantid(String tenantid) {
        this.tenantid = tenantid;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
