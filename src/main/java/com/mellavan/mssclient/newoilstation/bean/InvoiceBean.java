/*
 * Holds one invoice record's fields and moves them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor form a matched pair: the writer emits 21 values
 * (strings, ints and one byte), and the constructor reads them back in the same order. The five
 * Object-typed fields are never written, so after a round trip through CREATOR they come back
 * null. The isClicked selection flag is carried in the parcel along with the record data.
 */
package com.mellavan.mssclient.newoilstation.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceBean implements Parcelable {

    private String custinvid;
    private String tenantid;
    private String userid;
    private int drawtype;
    /**
     * Declared as Object, so the type placed here decides what toString prints; this field and the
     * other Object fields (approvalview, isdefault, createdate, updatetime) are left out of the
     * parcel.
     */
    private Object invoicetype;
    private String taxname;
    private String taxtariff;
    private String taxphone;
    private String taxaddr;
    private String taxbankname;
    private String taxbankaccount;
    private int authstatus;
    private Object approvalview;
    private Object isdefault;
    private String creator;
    private String updateuser;
    private int status;
    private int sorts;
    private String invoiceemail;
    private String name;
    private String mobile;
    private String mailbox;
    private Object createdate;
    private Object updatetime;
    private int expandid;
    /**
     * Selection state kept beside the record data; unlike the Object fields, it survives
     * parcelling as the final byte.
     */
    private boolean isClicked;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    /**
     * The only declared constructor, so Java supplies no no-argument one and instances are built
     * here, including through CREATOR. Reads must follow the exact order of writeToParcel: adding,
     * removing or reordering a field in one method without the other shifts every later read onto
     * the wrong value.
     */
    public InvoiceBean(Parcel in) {
        custinvid = in.readString();
        tenantid = in.readString();
        userid = in.readString();
        drawtype = in.readInt();
        taxname = in.readString();
        taxtariff = in.readString();
        taxphone = in.readString();
        taxaddr = in.readString();
        taxbankname = in.readString();
        taxbankaccount = in.readString();
        authstatus = in.readInt();
        creator = in.readString();
        updateuser = in.readString();
        status = in.readInt();
        sorts = in.readInt();
        invoiceemail = in.readString();
        name = in.readString();
        mobile = in.readString();
        mailbox = in.readString();
        expandid = in.readInt();
        // Any nonzero byte reads as true; the writer only ever emits 1 or 0.
        isClicked = in.readByte() != 0;
    }

    public String getCustinvid() {
        return custinvid;
    }

    public void setCustinvid(String custinvid) {
        this.custinvid = custinvid;
    }

    public String getTenantid() {
        return tenantid;
    }

    public void setTenantid(String tenantid) {
        this.tenantid = tenantid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getDrawtype() {
        return drawtype;
    }

    public void setDrawtype(int drawtype) {
        this.drawtype = drawtype;
    }

    public Object getInvoicetype() {
        return invoicetype;
    }

    public void setInvoicetype(Object invoicetype) {
        this.invoicetype = invoicetype;
    }

    public String getTaxname() {
        return taxname;
    }

    public void setTaxname(String taxname) {
        this.taxname = taxname;
    }

    public String getTaxtariff() {
        return taxtariff;
    }

    public void setTaxtariff(String taxtariff) {
        this.taxtariff = taxtariff;
    }

    public String getTaxphone() {
        return taxphone;
    }

    public void setTaxphone(String taxphone) {
        this.taxphone = taxphone;
    }

    public String getTaxaddr() {
        return taxaddr;
    }

    public void setTaxaddr(String taxaddr) {
        this.taxaddr = taxaddr;
    }

    public String getTaxbankname() {
        return taxbankname;
    }

    public void setTaxbankname(String taxbankname) {
        this.taxbankname = taxbankname;
    }

    public String getTaxbankaccount() {
        return taxbankaccount;
    }

    public void setTaxbankaccount(String taxbankaccount) {
        this.taxbankaccount = taxbankaccount;
    }

    public int getAuthstatus() {
        return authstatus;
    }

    public void setAuthstatus(int authstatus) {
        this.authstatus = authstatus;
    }

    public Object getApprovalview() {
        return approvalview;
    }

    public void setApprovalview(Object approvalview) {
        this.approvalview = approvalview;
    }

    public Object getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(Object isdefault) {
        this.isdefault = isdefault;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSorts() {
        return sorts;
    }

    public void setSorts(int sorts) {
        this.sorts = sorts;
    }

    public String getInvoiceemail() {
        return invoiceemail;
    }

    public void setInvoiceemail(String invoiceemail) {
        this.invoiceemail = invoiceemail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public Object getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Object createdate) {
        this.createdate = createdate;
    }

    public Object getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }

    public int getExpandid() {
        return expandid;
    }

    public void setExpandid(int expandid) {
        this.expandid = expandid;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    /**
     * The flags argument is not consulted; the output is the same whatever flags are passed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(custinvid);
        dest.writeString(tenantid);
        dest.writeString(userid);
        dest.writeInt(drawtype);
        dest.writeString(taxname);
        dest.writeString(taxtariff);
        dest.writeString(taxphone);
        dest.writeString(taxaddr);
        dest.writeString(taxbankname);
        dest.writeString(taxbankaccount);
        dest.writeInt(authstatus);
        dest.writeString(creator);
        dest.writeString(updateuser);
        dest.writeInt(status);
        dest.writeInt(sorts);
        dest.writeString(invoiceemail);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(mailbox);
        dest.writeInt(expandid);
        // Maps true to 1 and false to 0, matching the nonzero test in the constructor.
        dest.writeByte((byte) (isClicked ? 1 : 0));
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances;
     * createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Creator<InvoiceBean> CREATOR = new Creator<InvoiceBean>() {
        @Override
        public InvoiceBean createFromParcel(Parcel in) {
            return new InvoiceBean(in);
        }

        @Override
        public InvoiceBean[] newArray(int size) {
            return new InvoiceBean[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance on every call.
     */
    public static Parcelable.Creator<InvoiceBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while int, boolean and Object fields are
        // not. A null String still gets quotes, because string concatenation turns null into the
        // text null: for example, a null name prints as name='null'.
        return "InvoiceBean{" +
                "custinvid='" + custinvid + '\'' +
                ", tenantid='" + tenantid + '\'' +
                ", userid='" + userid + '\'' +
                ", drawtype=" + drawtype +
                ", invoicetype=" + invoicetype +
                ", taxname='" + taxname + '\'' +
                ", taxtariff='" + taxtariff + '\'' +
                ", taxphone='" + taxphone + '\'' +
                ", taxaddr='" + taxaddr + '\'' +
                ", taxbankname='" + taxbankname + '\'' +
                ", taxbankaccount='" + taxbankaccount + '\'' +
                ", authstatus=" + authstatus +
                ", approvalview=" + approvalview +
                ", isdefault=" + isdefault +
                ", creator='" + creator + '\'' +
                ", updateuser='" + updateuser + '\'' +
                ", status=" + status +
                ", sorts=" + sorts +
                ", invoiceemail='" + invoiceemail + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mailbox='" + mailbox + '\'' +
                ", createdate=" + createdate +
                ", updatetime=" + updatetime +
                ", expandid=" + expandid +
                ", isClicked=" + isClicked +
                '}';
    }
}
