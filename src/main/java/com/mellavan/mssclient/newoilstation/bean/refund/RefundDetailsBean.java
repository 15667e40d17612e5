/*
 * Holds one refund record as a plain serializable data holder: order and refund identifiers,
 * station codes and names, contact numbers, amounts as BigDecimal, and the list of order lines in
 * detail. Setters store values unchanged. Only the store address and refund cause getters
 * substitute the placeholder text "暂无" when EmptyUtils.isNotEmpty rejects the stored value, so
 * screens can bind those two without their own empty checks. Every other getter returns the raw
 * field, null included.
 */
package com.mellavan.mssclient.newoilstation.bean.refund;

import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including detail, so a serialized instance
 * that holds order lines needs those line objects to be serializable as well, or writing fails
 * with NotSerializableException.
 */
public class RefundDetailsBean implements Serializable {

    private String id;
    private String userid;
    private String createtime;
    private String paytype;//支付方式
    private String pickuptype;//配送方式
    /**
     * The three amounts totalamount, coin and ticket start as null and have no default, so callers
     * doing arithmetic on them must handle null themselves.
     */
    private BigDecimal totalamount;
    private String discountcompose;
    private BigDecimal coin;
    private BigDecimal ticket;
    private String mdphone;
    private String stncode;
    private String returnstnname;
    private String returnbillno;
    private String orderstatus;
    private String phone;
    private String stnname;
    private String returnstncode;
    private String ordertype;
    private String carno;
    private String mdaddress;//门店地址
    private String returncause;
    private String billno;

    private List<OcOrderdetailsBean> detail;

    /**
     * Returns the raw car number with no placeholder, unlike the address and cause getters below.
     */
    public String getCarno() {
        return carno;
    }

    /**
     * The placeholder is applied on each read and the field keeps whatever was set, so a later
     * setMdaddress with real text is returned as it is.
     */
    public String getMdaddress() {
        return EmptyUtils.isNotEmpty(mdaddress) ? mdaddress : "暂无";
    }

    public void setMdaddress(String mdaddress) {
        this.mdaddress = mdaddress;
    }

    /**
     * Same fallback as getMdaddress: a stored cause that EmptyUtils.isNotEmpty rejects comes back
     * as "暂无", otherwise the stored text is returned.
     */
    public String getReturncause() {
        return EmptyUtils.isNotEmpty(returncause) ? returncause : "暂无";
    }

    public void setReturncause(String returncause) {
        this.returncause = returncause;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPickuptype() {
        return pickuptype;
    }

    public void setPickuptype(String pickuptype) {
        this.pickuptype = pickuptype;
    }

    public BigDecimal getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(BigDecimal totalamount) {
        this.totalamount = totalamount;
    }

    public String getDiscountcompose() {
        return discountcompose;
    }

    public void setDiscountcompose(String discountcompose) {
        this.discountcompose = discountcompose;
    }

    public BigDecimal getCoin() {
        return coin;
    }

    public void setCoin(BigDecimal coin) {
        this.coin = coin;
    }

    public BigDecimal getTicket() {
        return ticket;
    }

    public void setTicket(BigDecimal ticket) {
        this.ticket = ticket;
    }

    public String getMdphone() {
        return mdphone;
    }

    public void setMdphone(String mdphone) {
        this.mdphone = mdphone;
    }

    public String getStncode() {
        return stncode;
    }

    public void setStncode(String stncode) {
        this.stncode = stncode;
    }

    public String getReturnstnname() {
        return returnstnname;
    }

    public void setReturnstnname(String returnstnname) {
        this.returnstnname = returnstnname;
    }

    public String getReturnbillno() {
        return returnbillno;
    }

    public void setReturnbillno(String returnbillno) {
        this.returnbillno = returnbillno;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStnname() {
        return stnname;
    }

    public void setStnname(String stnname) {
        this.stnname = stnname;
    }

    public String getReturnstncode() {
        return returnstncode;
    }

    public void setReturnstncode(String returnstncode) {
        this.returnstncode = returnstncode;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    /**
     * Returns the held list object itself, so changes made through the returned list are seen by
     * this bean.
     */
    public List<OcOrderdetailsBean> getDetail() {
        return detail;
    }

    public void setDetail(List<OcOrderdetailsBean> detail) {
        this.detail = detail;
    }
}
