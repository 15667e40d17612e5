/*
 * Holds one invoice record as a Serializable bean: billing status and time, buyer tax details,
 * contact fields, three money amounts and bookkeeping ids. Every member after the field list is a
 * plain getter or setter that stores or returns the field as is, with no conversion, validation or
 * defaulting. All meaning therefore comes from the values callers put in.
 */
package com.mellavan.mssclient.newoilstation.bean.order;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 发票信息
 */
public class IcInvoiceinfo implements Serializable {

    /**
     * address : 发票地址
     * billingstatus : 开票状态 （0-待开,1-开票中，2- 已开）
     * billingtime : 开票时间
     * billinguser : 开票人
     * billno : 开票单号
     * connents : 开票内容
     * createdate : 创建时间
     * creator : 创建人
     * email : 邮箱
     * id : 编号
     * ifEdit : 是否修改
     * invoicecode : 发票号码
     * invoicenumber : 发票代码
     * invtype : 发票类型
     * isbilling : 是否需要开票
     * mobilephone : 手机
     * notaxamount : 不含税金额
     * orderid : 订单号
     * pdfaddr : 电子发票pdf地址
     * receiveuser : 收票人
     * remark : 备注
     * requestnumber : 发票请求流水号
     * siteid : 站点id
     * sorts : 排序
     * status : 状态 (0-有效，1-无效)
     * tax : 税额
     * taxaddr : 地址
     * taxamount : 含税金额
     * taxbankaccount : 银行账号
     * taxbankname : 开户银行
     * taxname : 单位名称
     * taxphone : 固定电话
     * taxtariff : 纳税人识别号
     * tenantid : 企业id
     * title : title
     * updatetime : 更新时间
     * updateuser : 操作人
     * userid : 用户id
     */

    private String address;
    /**
     * A new instance starts at 0, the first code in the header list, so an unset record reads as
     * awaiting billing rather than unknown.
     */
    private int billingstatus;
    /**
     * Typed as Object, so the getter hands back whatever was stored, and a caller must check the
     * runtime type before treating it as a time.
     */
    private Object billingtime;
    private String billinguser;
    private String billno;
    private String connents;
    private String createdate;
    private String creator;
    private String email;
    private String id;
    /**
     * A String, not a boolean, so callers compare its text to read the yes or no that the header
     * describes.
     */
    private String ifEdit;
    private String invoicecode;
    private String invoicenumber;
    /**
     * invtype and isbilling are primitive ints, so an unset instance reports 0 for both rather
     * than null.
     */
    private int invtype;
    private int isbilling;
    /**
     * Phone numbers are Strings, so a leading zero or plus sign is kept.
     */
    private String mobilephone;
    /**
     * The three amounts are BigDecimal and are stored exactly as set, with no rounding or
     * cross-check. For example, notaxamount 100.00, tax 13.00 and taxamount 113.00 are kept as
     * three separate values, and changing one leaves the others untouched.
     */
    private BigDecimal notaxamount;
    private String orderid;
    private String pdfaddr;
    private String receiveuser;
    private String remark;
    private String requestnumber;
    private String siteid;
    private int sorts;
    /**
     * Starts at 0, which the header lists as the valid state, so a record whose status was never
     * set reads as valid.
     */
    private int status;
    private BigDecimal tax;
    private String taxaddr;
    private BigDecimal taxamount;
    private String taxbankaccount;
    private String taxbankname;
    private String taxname;
    private String taxphone;
    private String taxtariff;
    private String tenantid;
    private String title;
    private String updatetime;
    private String updateuser;
    private String userid;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the raw int code; mapping it to a label is left to callers.
     */
    public int getBillingstatus() {
        return billingstatus;
    }

    public void setBillingstatus(int billingstatus) {
        this.billingstatus = billingstatus;
    }

    /**
     * Returns the stored Object as is, possibly null; no conversion to a date happens here.
     */
    public Object getBillingtime() {
        return billingtime;
    }

    /**
     * Accepts any Object, so nothing stops one caller from storing a value of a different type
     * than other callers expect.
     */
    public void setBillingtime(Object billingtime) {
        this.billingtime = billingtime;
    }

    public String getBillinguser() {
        return billinguser;
    }

    public void setBillinguser(String billinguser) {
        this.billinguser = billinguser;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getConnents() {
        return connents;
    }

    public void setConnents(String connents) {
        this.connents = connents;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIfEdit() {
        return ifEdit;
    }

    public void setIfEdit(String ifEdit) {
        this.ifEdit = ifEdit;
    }

    public String getInvoicecode() {
        return invoicecode;
    }

    public void setInvoicecode(String invoicecode) {
        this.invoicecode = invoicecode;
    }

    public String getInvoicenumber() {
        return invoicenumber;
    }

    public void setInvoicenumber(String invoicenumber) {
        this.invoicenumber = invoicenumber;
    }

    public int getInvtype() {
        return invtype;
    }

    public void setInvtype(int invtype) {
        this.invtype = invtype;
    }

    public int getIsbilling() {
        return isbilling;
    }

    public void setIsbilling(int isbilling) {
        this.isbilling = isbilling;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    /**
     * Returns the stored BigDecimal reference itself, which may be null on an unset record;
     * BigDecimal is immutable, so sharing it cannot change this object.
     */
    public BigDecimal getNotaxamount() {
        return notaxamount;
    }

    public void setNotaxamount(BigDecimal notaxamount) {
        this.notaxamount = notaxamount;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPdfaddr() {
        return pdfaddr;
    }

    public void setPdfaddr(String pdfaddr) {
        this.pdfaddr = pdfaddr;
    }

    public String getReceiveuser() {
        return receiveuser;
    }

    public void setReceiveuser(String receiveuser) {
        this.receiveuser = receiveuser;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRequestnumber() {
        return requestnumber;
    }

    public void setRequestnumber(String requestnumber) {
        this.requestnumber = requestnumber;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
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

    /**
     * Null until set, so callers doing arithmetic on tax must check for null first, since no
     * BigDecimal method can be called on it.
     */
    public BigDecimal getTax() {
        return tax;
    }

    public void setTax(BigDecimal tax) {
        this.tax = tax;
    }

    public String getTaxaddr() {
        return taxaddr;
    }

    public void setTaxaddr(String taxaddr) {
        this.taxaddr = taxaddr;
    }

    public BigDecimal getTaxamount() {
        return taxamount;
    }

    public void setTaxamount(BigDecimal taxamount) {
        this.taxamount = taxamount;
    }

    public String getTaxbankaccount() {
        return taxbankaccount;
    }

    public void setTaxbankaccount(String taxbankaccount) {
        this.taxbankaccount = taxbankaccount;
    }

    public String getTaxbankname() {
        return taxbankname;
    }

    public void setTaxbankname(String taxbankname) {
        this.taxbankname = taxbankname;
    }

    public String getTaxname() {
        return taxname;
    }

    public void setTaxname(String taxname) {
        this.taxname = taxname;
    }

    public String getTaxphone() {
        return taxphone;
    }

    public void setTaxphone(String taxphone) {
        this.taxphone = taxphone;
    }

    /**
     * Kept as a String, so leading zeros or letters in the taxpayer number are preserved.
     */
    public String getTaxtariff() {
        return taxtariff;
    }

    public void setTaxtariff(String taxtariff) {
        this.taxtariff = taxtariff;
    }

    public String getTenantid() {
        return tenantid;
    }

    public void setTenantid(String tenantid) {
        this.tenantid = tenantid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdatetime() {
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


}
