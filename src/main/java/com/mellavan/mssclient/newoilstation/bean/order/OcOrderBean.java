/*
 * Holds one order record as a plain mutable Serializable bean: each field is written and read
 * through its own setter and getter, with no validation, no cross-field checks and no computed
 * totals. Amounts are BigDecimal, several time and appointment values are untyped Object, and the
 * line items sit in an untyped list. Four getters (address, createdate, name, phone) replace an
 * empty value with the placeholder text 暂无, while their setters store the raw value, so the
 * placeholder appears only on read. Nothing else ties the fields together, so setters and getters
 * may be called in any order.
 */
package com.mellavan.mssclient.newoilstation.bean.order;

import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * With standard Java serialization, every field value must itself be serializable at write time,
 * which matters for the Object-typed fields and the ocOrderdetails list, whose element type is not
 * fixed here. No serialVersionUID is declared, so Java derives one from the class members, and
 * adding, removing or retyping a field changes it, so data written before the change no longer
 * reads back.
 */
public class OcOrderBean implements Serializable {
  private  String  newInvoice;
   private   String againInvoice;
    private   String  channel ;
    private   String  orgcode ;
    private   String  remark ;
    private   String  userid ;
    private   String  stnid ;
    private   String  name ;
    private   String  mobile ;
    private   String  phone ;
    private   String  zipcode ;
    private   String  address ;
    private   String  creator ;
    private   String  createdate ;
    /**
     * Primitive flag, so an unset status reads as false and callers cannot tell "never set" from
     * "false"; isinvoice, returnflag, issuccess and isend behave the same way.
     */
    private   boolean  status ;
    private   String  updater ;
    /**
     * Typed as Object, so the getter returns whatever was stored with no conversion, and a caller
     * expecting a string or a date must check and cast it itself; begappointment, selftime,
     * endappointment and approvedtime work the same way.
     */
    private   Object  updatedate ;
    private   String  tenantid ;
    private   String  stncode ;
    /**
     * Primitive int defaulting to 0, so an order whose sort was never set sorts as 0; refundflag,
     * discountcompose and stockverifition also read as 0 when unset.
     */
    private   int  sort ;
    /**
     * Wildcard list: the bean does not fix the element type, so readers must cast each element,
     * and it is separate from the typed ocOrderdetails list in OrderListDomain.
     */
    private   List<?>  ocOrderdetails ;
    private   String  orderstatus ;
    private   String   carno;
    private   String   ordervoucher  ;
    private   String   orgno  ;

    private   String   businesstype  ;
    private   String   ordertype  ;

    /**
     * Money fields such as this one are BigDecimal and start as null, not zero, so arithmetic on
     * them, for example fee.add(paid), throws NullPointerException until both values have been
     * set.
     */
    private  BigDecimal  fee  ;
    private  String  marking  ;
    /**
     * Transaction date and time are two separate strings with no parsing or format check, so their
     * layout is whatever the producer supplied.
     */
    private  String  transdate  ;
    private  String  transtime  ;
    private  String  ordersource  ;
    private  String  checkcode  ;
    private  String  transid ;

    private  BigDecimal  discountamount  ;
    private  String  approvedman  ;
    private  String  nodename  ;
    private boolean   isinvoice ;
    private  Object  begappointment  ;
    private  int  discountcompose  ;
    private  String  pickuptype  ;
    private  int  stockverifition  ;
    private  String  stockverifitiontime  ;
    private  String  billno ;
    /**
     * Stored independently of fee, discountamount, paid and unpaid; nothing in this bean keeps
     * these amounts consistent, so a caller that changes one must update the others itself.
     */
    private  BigDecimal   totalamount;
    /**
     * An int, whereas returnflag is a boolean; the bean places no range on it, so any int value is
     * kept as given.
     */
    private  int    refundflag  ;
    private  String  payway  ;
    private  String  sstncode  ;
    private BigDecimal refundamount ;
    private String  sstnname ;
    private String  orderid ;
    private  BigDecimal   sstotal  ;
    private  String  sendway  ;
    private  String  pickupsys  ;
    private boolean  returnflag ;
    private  String   seqno  ;
    private  String   stnname  ;
    private String   approvedcause  ;
    private  String  paytype  ;
    private BigDecimal  unpaid       ;
    private Object  selftime  ;
    private Object  endappointment ;
    private BigDecimal  paid  ;
    private String  externalkey  ;
    private boolean  issuccess ;
    private Object  approvedtime  ;
    private boolean  isend ;
    private BigDecimal cashcoupondiscount;

    private BigDecimal coindiscount ;
    private BigDecimal  coupondiscount ;

    private BigDecimal  ydtotal ;
    /**
     * Held as BigDecimal here, whereas OcOrderdetailsBean keeps its usescore as an int, so moving
     * a value between the two needs an explicit conversion such as intValue(), which drops any
     * fraction.
     */
    private BigDecimal  usescore ;

     private String   stnPhone;
     private String   terminatedtime;

    public String getNewInvoice() {
        return newInvoice;
    }

    public void setNewInvoice(String newInvoice) {
        this.newInvoice = newInvoice;
    }

    public String getAgainInvoice() {
        return againInvoice;
    }

    public void setAgainInvoice(String againInvoice) {
        this.againInvoice = againInvoice;
    }

    public BigDecimal getCashcoupondiscount() {
        return cashcoupondiscount;
    }

    public void setCashcoupondiscount(BigDecimal cashcoupondiscount) {
        this.cashcoupondiscount = cashcoupondiscount;
    }

    public BigDecimal getCoupondiscount() {
        return coupondiscount;
    }

    public void setCoupondiscount(BigDecimal coupondiscount) {
        this.coupondiscount = coupondiscount;
    }

    public BigDecimal getCoindiscount() {
        return coindiscount;
    }

    public void setCoindiscount(BigDecimal coindiscount) {
        this.coindiscount = coindiscount;
    }

    public String getStnPhone() {
        return stnPhone;
    }

    public void setStnPhone(String stnPhone) {
        this.stnPhone = stnPhone;
    }

    public String getTerminatedtime() {
        return terminatedtime;
    }

    public void setTerminatedtime(String terminatedtime) {
        this.terminatedtime = terminatedtime;
    }

    public String getAddress() {
        // Returns the placeholder 暂无 when EmptyUtils reports the stored address as empty, so
        // callers never receive the empty value here. Copying getAddress() into another bean's
        // setAddress() therefore stores the placeholder as if it were a real address.
        return  EmptyUtils.isNotEmpty(address)?address:"暂无";
    }

    /**
     * Stores the value as given, including null or empty; the placeholder substitution happens
     * only in getAddress.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getApprovedcause() {
        return approvedcause;
    }

    public void setApprovedcause(String approvedcause) {
        this.approvedcause = approvedcause;
    }

    public String getApprovedman() {
        return approvedman;
    }

    public void setApprovedman(String approvedman) {
        this.approvedman = approvedman;
    }

    public Object getApprovedtime() {
        return approvedtime;
    }

    public void setApprovedtime(Object approvedtime) {
        this.approvedtime = approvedtime;
    }

    public Object getBegappointment() {
        return begappointment;
    }

    public void setBegappointment(Object begappointment) {
        this.begappointment = begappointment;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getBusinesstype() {
        return businesstype;
    }

    public void setBusinesstype(String businesstype) {
        this.businesstype = businesstype;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCheckcode() {
        return checkcode;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }

    public String getCreatedate() {
        // Same fallback as getAddress, so an empty createdate reads as 暂无, and code that parses
        // the result as a date must first test for the placeholder.
        return  EmptyUtils.isNotEmpty(createdate)?createdate:"暂无";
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

    public BigDecimal getDiscountamount() {
        return discountamount;
    }

    public void setDiscountamount(BigDecimal discountamount) {
        this.discountamount = discountamount;
    }

    public int getDiscountcompose() {
        return discountcompose;
    }

    public void setDiscountcompose(int discountcompose) {
        this.discountcompose = discountcompose;
    }

    public Object getEndappointment() {
        return endappointment;
    }

    public void setEndappointment(Object endappointment) {
        this.endappointment = endappointment;
    }

    public String getExternalkey() {
        return externalkey;
    }

    public void setExternalkey(String externalkey) {
        this.externalkey = externalkey;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    /**
     * Named isIsend so that JavaBeans introspection sees a boolean property called isend;
     * isIsinvoice, isIssuccess, isReturnflag and isStatus follow the same isX pattern, so renaming
     * them changes the property names seen by introspection.
     */
    public boolean isIsend() {
        return isend;
    }

    public void setIsend(boolean isend) {
        this.isend = isend;
    }

    public boolean isIsinvoice() {
        return isinvoice;
    }

    public void setIsinvoice(boolean isinvoice) {
        this.isinvoice = isinvoice;
    }

    public boolean isIssuccess() {
        return issuccess;
    }

    public void setIssuccess(boolean issuccess) {
        this.issuccess = issuccess;
    }

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        // Tests with EmptyUtils.isEmpty and the branches swapped: a name that it reports as empty
        // becomes 暂无, and any other stored name is returned unchanged.
        return EmptyUtils.isEmpty(name)?"暂无":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdersource() {
        return ordersource;
    }

    public void setOrdersource(String ordersource) {
        this.ordersource = ordersource;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getOrdervoucher() {
        return ordervoucher;
    }

    public void setOrdervoucher(String ordervoucher) {
        this.ordervoucher = ordervoucher;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getOrgno() {
        return orgno;
    }

    public void setOrgno(String orgno) {
        this.orgno = orgno;
    }

    public BigDecimal getPaid() {
        return paid;
    }

    public void setPaid(BigDecimal paid) {
        this.paid = paid;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getPhone() {
        // Only phone gets the 暂无 fallback; getMobile returns its field raw and can return null.
        return  EmptyUtils.isNotEmpty(phone)?phone:"暂无";
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPickupsys() {
        return pickupsys;
    }

    public void setPickupsys(String pickupsys) {
        this.pickupsys = pickupsys;
    }

    public String getPickuptype() {
        return pickuptype;
    }

    public void setPickuptype(String pickuptype) {
        this.pickuptype = pickuptype;
    }

    public BigDecimal getRefundamount() {
        return refundamount;
    }

    public void setRefundamount(BigDecimal refundamount) {
        this.refundamount = refundamount;
    }

    public int getRefundflag() {
        return refundflag;
    }

    public void setRefundflag(int refundflag) {
        this.refundflag = refundflag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isReturnflag() {
        return returnflag;
    }

    public void setReturnflag(boolean returnflag) {
        this.returnflag = returnflag;
    }

    public Object getSelftime() {
        return selftime;
    }

    public void setSelftime(Object selftime) {
        this.selftime = selftime;
    }

    public String getSendway() {
        return sendway;
    }

    public void setSendway(String sendway) {
        this.sendway = sendway;
    }

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSstncode() {
        return sstncode;
    }

    public void setSstncode(String sstncode) {
        this.sstncode = sstncode;
    }

    public String getSstnname() {
        return sstnname;
    }

    public void setSstnname(String sstnname) {
        this.sstnname = sstnname;
    }

    public BigDecimal getSstotal() {
        return sstotal;
    }

    public void setSstotal(BigDecimal sstotal) {
        this.sstotal = sstotal;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getStncode() {
        return stncode;
    }

    public void setStncode(String stncode) {
        this.stncode = stncode;
    }

    public String getStnid() {
        return stnid;
    }

    public void setStnid(String stnid) {
        this.stnid = stnid;
    }

    public String getStnname() {
        return stnname;
    }

    public void setStnname(String stnname) {
        this.stnname = stnname;
    }

    public int getStockverifition() {
        return stockverifition;
    }

    public void setStockverifition(int stockverifition) {
        this.stockverifition = stockverifition;
    }

    public String getStockverifitiontime() {
        return stockverifitiontime;
    }

    public void setStockverifitiontime(String stockverifitiontime) {
        this.stockverifitiontime = stockverifitiontime;
    }

    public String getTenantid() {
        return tenantid;
    }

    public void setTenantid(String tenantid) {
        this.tenantid = tenantid;
    }

    public BigDecimal getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(BigDecimal totalamount) {
        this.totalamount = totalamount;
    }

    public String getTransdate() {
        return transdate;
    }

    public void setTransdate(String transdate) {
        this.transdate = transdate;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getTranstime() {
        return transtime;
    }

    public void setTranstime(String transtime) {
        this.transtime = transtime;
    }

    public BigDecimal getUnpaid() {
        return unpaid;
    }

    public void setUnpaid(BigDecimal unpaid) {
        this.unpaid = unpaid;
    }

    public Object getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(Object updatedate) {
        this.updatedate = updatedate;
    }

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public BigDecimal getUsescore() {
        return usescore;
    }

    public void setUsescore(BigDecimal usescore) {
        this.usescore = usescore;
    }

    public BigDecimal getYdtotal() {
        return ydtotal;
    }

    public void setYdtotal(BigDecimal ydtotal) {
        this.ydtotal = ydtotal;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen by this
     * bean; it is null until setOcOrderdetails is called.
     */
    public List<?> getOcOrderdetails() {
        return ocOrderdetails;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setOcOrderdetails(List<?> ocOrderdetails) {
        this.ocOrderdetails = ocOrderdetails;
    }

}
