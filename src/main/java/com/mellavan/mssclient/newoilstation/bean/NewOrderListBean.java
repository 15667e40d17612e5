/*
 * Holds a paged order-list response as plain data. NewOrderListBean carries a status code, a
 * message and an OrderDataBean, which carries paging counters and a list of OrderListInfoBean
 * entries, each of which may carry its own list of OcOrderdetailsBean line items. Every class
 * stores and returns values through paired getters and setters, with no validation, no derived
 * values and no defaults beyond Java's own. Any agreement between totals, page counts and amounts
 * is therefore left to whatever code fills the beans. The nested OrderDetail class models a line
 * item with its own field set and types.
 */
package com.mellavan.mssclient.newoilstation.bean;

import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Response wrapper for a paged order list, holding a numeric code, a message and the page data.
 * The class implements Serializable, as do the nested OrderDataBean and OrderListInfoBean
 * classes.
 */
public class NewOrderListBean implements Serializable {
    /**
     * No serialVersionUID is declared here or in the nested Serializable classes, so Java
     * serialization derives one from each class's shape. Adding, removing or retyping a field
     * changes it and stops older serialized instances from being read back. The code defaults to 0
     * when never set, so an explicit 0 cannot be told apart from a missing one.
     */
    private int code;
    /**
     * Null until setData runs, so reading getData().getList() needs a null check on both levels.
     */
    private OrderDataBean data;
    /**
     * Stored and returned unchanged; null when never set.
     */
    private String message;

    /**
     * Returns the raw int; no value is given a meaning or checked in this class.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this response.
     */
    public OrderDataBean getData() {
        return data;
    }

    public void setData(OrderDataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Paging block of the response. The four int counters are independent and all start at 0.
     * Nothing here checks that pageNum lies within totalPage, that list holds at most pageSize
     * entries, or that totalPage agrees with total and pageSize.
     */
    public static class OrderDataBean implements Serializable {
        private int pageNum;
        private int pageSize;
        private int total;
        private int totalPage;
        /**
         * Null until setList runs, which is a different state from an empty list, so a loop over
         * getList() needs a null check first.
         */
        private List<OrderListInfoBean> list;

        public int getPageNum() {
            return pageNum;
        }

        /**
         * Any int is accepted, including 0 and negatives; nothing here decides whether pages count
         * from 0 or 1.
         */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns the stored count as given; it is not recomputed from the size of list.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Stored as given; setting total or pageSize afterwards does not update it, so total 45
         * with pageSize 20 leaves totalPage at whatever was last set, not 3.
         */
        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Hands out the live list, not a copy, so adding or removing entries through it changes
         * this page's contents.
         */
        public List<OrderListInfoBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to it show up
         * here; null is accepted.
         */
        public void setList(List<OrderListInfoBean> list) {
            this.list = list;
        }

        /**
         * One order summary in the page. Its money fields mix int, double and BigDecimal, so sums
         * across them need explicit conversion. The int fields hold only whole numbers, while the
         * double fields carry binary rounding: 0.1 + 0.2 evaluates to 0.30000000000000004.
         */
        public static class OrderListInfoBean implements Serializable {
            private String address;
            private String approvedcause;
            private String approvedman;
            /**
             * Typed as Object, so it takes any value. Readers must test the runtime type before
             * casting, and a wrong cast fails with ClassCastException where it is read, not when
             * it is set.
             */
            private Object approvedtime;
            /**
             * Object-typed like approvedtime, with the same casting rule on read; null until set.
             */
            private Object begappointment;
            private String billno;
            private String businesstype;
            private String carno;
            /**
             * An int, so a fractional discount cannot be held: casting 2.75 to int before calling
             * setCashcoupondiscount stores 2. OrderDetail keeps a field of the same name as a
             * double.
             */
            private int cashcoupondiscount;
            private String channel;
            private String checkcode;
            private int coindiscount;
            private int coupondiscount;
            /**
             * Dates are kept as unparsed Strings, so their format is whatever was set. Comparing
             * them as Strings goes character by character, so "9" sorts after "10".
             */
            private String createdate;
            private String creator;
            /**
             * A double here but a BigDecimal in OrderDetail. When combining the two,
             * BigDecimal.valueOf(discountamount) keeps the short decimal form (0.1 stays 0.1),
             * whereas new BigDecimal(0.1) gives the full binary expansion.
             */
            private double discountamount;
            private int discountcompose;
            /**
             * Object-typed, so the casting rule of approvedtime applies.
             */
            private Object endappointment;
            private String externalkey;
            private double fee;
            /**
             * The getter is named isIsend, so JavaBeans introspection exposes this as property
             * "isend". It defaults to false, which cannot be told apart from an explicit false.
             */
            private boolean isend;
            private boolean isinvoice;
            private boolean issuccess;
            private String marking;
            private String mobile;
            private String name;
            private String nodename;
            private String orderReminder;
            private String orderid;
            private String ordersource;
            private String orderstatus;
            private String ordertype;
            private String ordervoucher;
            private String orgcode;
            private String orgno;
            /**
             * Stored independently of unpaid and totalamount; setting one never adjusts the
             * others.
             */
            private double paid;
            private String paytype;
            private String payway;
            private String phone;
            private String pickupsys;
            private String pickuptype;
            private String refundOrderId;
            private String refundStatus;
            private double refundamount;
            /**
             * An int while returnflag is a boolean; any int is accepted and no value is given a
             * meaning here.
             */
            private int refundflag;
            private String remark;
            private String returnBillNo;
            private boolean returnflag;
            /**
             * Object-typed like approvedtime; cast only after checking the runtime type.
             */
            private Object selftime;
            private String sendway;
            private String seqno;
            private int sort;
            private String sstncode;
            private String sstnname;
            /**
             * Unlike the double amounts, which default to 0.0, this BigDecimal is null until set,
             * so calling add or compareTo on getSstotal() without a check throws
             * NullPointerException.
             */
            private BigDecimal sstotal;
            private boolean status;
            private String stnPhone;
            private String stncode;
            private String stnid;
            private String stnname;
            private int stockverifition;
            /**
             * Object-typed; stockverifition beside it is a plain int and is not derived from this
             * value.
             */
            private Object stockverifitiontime;
            private String tenantid;
            private String terminatedtime;
            /**
             * Shares the null default of sstotal. Compare BigDecimal amounts with compareTo rather
             * than equals: new BigDecimal("1.0").equals(new BigDecimal("1.00")) is false, while
             * compareTo returns 0.
             */
            private BigDecimal totalamount;
            private String transdate;
            private String transid;
            private String transtime;
            /**
             * Stored as given and not derived from totalamount and paid, so totalamount 100 with
             * paid 60 leaves unpaid at whatever was set, not 40.
             */
            private double unpaid;
            private String updatedate;
            private String updater;
            private String userid;
            private int usescore;
            private double ydtotal;
            private String zipcode;
            /**
             * Typed with the imported OcOrderdetailsBean. It is null until setOcOrderdetails runs,
             * which is distinct from an empty list.
             */
            private List<OcOrderdetailsBean> ocOrderdetails;
            private String newInvoice;
            private String againInvoice;
            /**
             * Held apart from orderstatus; neither setter updates the other, so the hint and the
             * status can disagree.
             */
            private String orderStatusHint;

            public String getAgainInvoice() {
                return againInvoice;
            }

            public void setAgainInvoice(String againInvoice) {
                this.againInvoice = againInvoice;
            }

            public String getNewInvoice() {
                return newInvoice;
            }

            public void setNewInvoice(String newInvoice) {
                this.newInvoice = newInvoice;
            }

            public String getReturnBillNo() {
                return returnBillNo;
            }

            public void setReturnBillNo(String returnBillNo) {
                this.returnBillNo = returnBillNo;
            }


            public String getAddress() {
                return address;
            }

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

            /**
             * Plain stored String; no format or uniqueness is enforced here.
             */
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

            public int getCashcoupondiscount() {
                return cashcoupondiscount;
            }

            public void setCashcoupondiscount(int cashcoupondiscount) {
                this.cashcoupondiscount = cashcoupondiscount;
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

            public int getCoindiscount() {
                return coindiscount;
            }

            public void setCoindiscount(int coindiscount) {
                this.coindiscount = coindiscount;
            }

            public int getCoupondiscount() {
                return coupondiscount;
            }

            public void setCoupondiscount(int coupondiscount) {
                this.coupondiscount = coupondiscount;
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

            public double getDiscountamount() {
                return discountamount;
            }

            /**
             * Accepts any double, including negatives, NaN and infinity; no amount setter in this
             * class range-checks its input.
             */
            public void setDiscountamount(double discountamount) {
                this.discountamount = discountamount;
            }

            /**
             * An int with no meaning assigned in this class; any value is stored as given.
             */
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

            public double getFee() {
                return fee;
            }

            public void setFee(double fee) {
                this.fee = fee;
            }

            public boolean isIsend() {
                return isend;
            }

            public void setIsend(boolean isend) {
                this.isend = isend;
            }

            /**
             * Same isX naming as isIsend, which gives bean property "isinvoice".
             */
            public boolean isIsinvoice() {
                return isinvoice;
            }

            public void setIsinvoice(boolean isinvoice) {
                this.isinvoice = isinvoice;
            }

            /**
             * Defaults to false until set, like every boolean in this class.
             */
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
                return name;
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

            public String getOrderReminder() {
                return orderReminder;
            }

            public void setOrderReminder(String orderReminder) {
                this.orderReminder = orderReminder;
            }

            public String getOrderStatusHint() {
                return orderStatusHint;
            }

            public void setOrderStatusHint(String orderStatusHint) {
                this.orderStatusHint = orderStatusHint;
            }

            /**
             * No check ties orderid to the orderid of the line items in ocOrderdetails.
             */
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

            /**
             * The order status is a free String, so compare it with equals; == compares references
             * and can be false for equal text.
             */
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

            public double getPaid() {
                return paid;
            }

            public void setPaid(double paid) {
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
                return phone;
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

            public String getRefundOrderId() {
                return refundOrderId;
            }

            public void setRefundOrderId(String refundOrderId) {
                this.refundOrderId = refundOrderId;
            }

            public String getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(String refundStatus) {
                this.refundStatus = refundStatus;
            }

            /**
             * The refund amount is not bounded by paid here, so a refund larger than the paid
             * amount is stored as given.
             */
            public double getRefundamount() {
                return refundamount;
            }

            public void setRefundamount(double refundamount) {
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

            /**
             * Only stores the int; nothing here sorts the page list by it, so getList() keeps the
             * order setList received.
             */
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

            /**
             * Returns null when never set; see the field for how to handle that.
             */
            public BigDecimal getSstotal() {
                return sstotal;
            }

            public void setSstotal(BigDecimal sstotal) {
                this.sstotal = sstotal;
            }

            /**
             * A boolean separate from the String orderstatus; setting one never changes the other.
             */
            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public String getStnPhone() {
                return stnPhone;
            }

            public void setStnPhone(String stnPhone) {
                this.stnPhone = stnPhone;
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

            public Object getStockverifitiontime() {
                return stockverifitiontime;
            }

            public void setStockverifitiontime(Object stockverifitiontime) {
                this.stockverifitiontime = stockverifitiontime;
            }

            public String getTenantid() {
                return tenantid;
            }

            public void setTenantid(String tenantid) {
                this.tenantid = tenantid;
            }

            public String getTerminatedtime() {
                return terminatedtime;
            }

            public void setTerminatedtime(String terminatedtime) {
                this.terminatedtime = terminatedtime;
            }

            public BigDecimal getTotalamount() {
                return totalamount;
            }

            public void setTotalamount(BigDecimal totalamount) {
                this.totalamount = totalamount;
            }

            /**
             * Returns the date as the raw String that was set, with no parsing or normalisation.
             */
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

            /**
             * Returns the stored value, which is not recomputed from paid or totalamount.
             */
            public double getUnpaid() {
                return unpaid;
            }

            public void setUnpaid(double unpaid) {
                this.unpaid = unpaid;
            }

            public String getUpdatedate() {
                return updatedate;
            }

            public void setUpdatedate(String updatedate) {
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

            public int getUsescore() {
                return usescore;
            }

            public void setUsescore(int usescore) {
                this.usescore = usescore;
            }

            public double getYdtotal() {
                return ydtotal;
            }

            public void setYdtotal(double ydtotal) {
                this.ydtotal = ydtotal;
            }

            public String getZipcode() {
                return zipcode;
            }

            public void setZipcode(String zipcode) {
                this.zipcode = zipcode;
            }

            /**
             * Returns the live list reference, as getList does, so edits through it change this
             * order.
             */
            public List<OcOrderdetailsBean> getOcOrderdetails() {
                return ocOrderdetails;
            }

            /**
             * Stores the given list by reference; null is accepted.
             */
            public void setOcOrderdetails(List<OcOrderdetailsBean> ocOrderdetails) {
                this.ocOrderdetails = ocOrderdetails;
            }

            /**
             * Line-item record nested inside OrderListInfoBean. Unlike its enclosing classes it
             * does not implement Serializable, so ObjectOutputStream rejects it with
             * NotSerializableException. Its discount fields are doubles and its prices
             * BigDecimals, which differs from the same-named fields on OrderListInfoBean.
             */
            public static class OrderDetail {
                private String billno;
                /**
                 * A double here, whereas OrderListInfoBean holds its cashcoupondiscount as an int.
                 */
                private double cashcoupondiscount;
                private String catetoryCode;
                private double coindiscount;
                private double coupondiscount;
                private String createtime;
                private String creator;
                /**
                 * Null until set, like every BigDecimal field in this class.
                 */
                private BigDecimal currentprice;
                private BigDecimal discountamount;
                private String id;
                private boolean isgift;
                private String marking;
                private String orderid;
                private String orgcode;
                private int packingcoef;
                /**
                 * Separate from productpic below. The two differ only in letter case and each has
                 * its own getter and setter, so setting one leaves the other unchanged.
                 */
                private String productPic;
                private String productbarcode;
                private String productcode;
                private String productdesc;
                private String productid;
                private String productpic;
                private BigDecimal purchaseprice;
                /**
                 * Not tied to the price fields: totalamount is not computed from quantity and
                 * saleprice, so quantity 3 at saleprice 10.00 leaves totalamount as set, not
                 * 30.00.
                 */
                private int quantity;
                private BigDecimal saleprice;
                private String sku;
                private String skuinfo;
                private String smallunits;
                private int sort;
                private BigDecimal sstotal;
                private boolean status;
                private String stncode;
                private String tenantid;
                private BigDecimal totalamount;
                private String units;
                private String updatetime;
                private String updateuser;
                private String userid;
                private int usescore;

                public String getBillno() {
                    return billno;
                }

                public void setBillno(String billno) {
                    this.billno = billno;
                }

                public double getCashcoupondiscount() {
                    return cashcoupondiscount;
                }

                public void setCashcoupondiscount(double cashcoupondiscount) {
                    this.cashcoupondiscount = cashcoupondiscount;
                }

                public String getCatetoryCode() {
                    return catetoryCode;
                }

                public void setCatetoryCode(String catetoryCode) {
                    this.catetoryCode = catetoryCode;
                }

                public double getCoindiscount() {
                    return coindiscount;
                }

                public void setCoindiscount(double coindiscount) {
                    this.coindiscount = coindiscount;
                }

                public double getCoupondiscount() {
                    return coupondiscount;
                }

                public void setCoupondiscount(double coupondiscount) {
                    this.coupondiscount = coupondiscount;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public String getCreator() {
                    return creator;
                }

                public void setCreator(String creator) {
                    this.creator = creator;
                }

                public BigDecimal getCurrentprice() {
                    return currentprice;
                }

                public void setCurrentprice(BigDecimal currentprice) {
                    this.currentprice = currentprice;
                }

                public BigDecimal getDiscountamount() {
                    return discountamount;
                }

                public void setDiscountamount(BigDecimal discountamount) {
                    this.discountamount = discountamount;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * The isIsgift name gives bean property "isgift"; the default is false.
                 */
                public boolean isIsgift() {
                    return isgift;
                }

                public void setIsgift(boolean isgift) {
                    this.isgift = isgift;
                }

                public String getMarking() {
                    return marking;
                }

                public void setMarking(String marking) {
                    this.marking = marking;
                }

                public String getOrderid() {
                    return orderid;
                }

                public void setOrderid(String orderid) {
                    this.orderid = orderid;
                }

                public String getOrgcode() {
                    return orgcode;
                }

                public void setOrgcode(String orgcode) {
                    this.orgcode = orgcode;
                }

                public int getPackingcoef() {
                    return packingcoef;
                }

                public void setPackingcoef(int packingcoef) {
                    this.packingcoef = packingcoef;
                }

                /**
                 * Reads productPic, the capitalised one of the two picture fields.
                 */
                public String getProductPic() {
                    return productPic;
                }

                public void setProductPic(String productPic) {
                    this.productPic = productPic;
                }

                public String getProductbarcode() {
                    return productbarcode;
                }

                public void setProductbarcode(String productbarcode) {
                    this.productbarcode = productbarcode;
                }

                public String getProductcode() {
                    return productcode;
                }

                public void setProductcode(String productcode) {
                    this.productcode = productcode;
                }

                public String getProductdesc() {
                    return productdesc;
                }

                public void setProductdesc(String productdesc) {
                    this.productdesc = productdesc;
                }

                public String getProductid() {
                    return productid;
                }

                public void setProductid(String productid) {
                    this.productid = productid;
                }

                /**
                 * Reads productpic, not productPic; each holds its own value.
                 */
                public String getProductpic() {
                    return productpic;
                }

                public void setProductpic(String productpic) {
                    this.productpic = productpic;
                }

                public BigDecimal getPurchaseprice() {
                    return purchaseprice;
                }

                public void setPurchaseprice(BigDecimal purchaseprice) {
                    this.purchaseprice = purchaseprice;
                }

                /**
                 * Returns 0 when never set; negatives are stored as given.
                 */
                public int getQuantity() {
                    return quantity;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public BigDecimal getSaleprice() {
                    return saleprice;
                }

                public void setSaleprice(BigDecimal saleprice) {
                    this.saleprice = saleprice;
                }

                public String getSku() {
                    return sku;
                }

                public void setSku(String sku) {
                    this.sku = sku;
                }

                public String getSkuinfo() {
                    return skuinfo;
                }

                public void setSkuinfo(String skuinfo) {
                    this.skuinfo = skuinfo;
                }

                public String getSmallunits() {
                    return smallunits;
                }

                public void setSmallunits(String smallunits) {
                    this.smallunits = smallunits;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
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

                public String getTenantid() {
                    return tenantid;
                }

                public void setTenantid(String tenantid) {
                    this.tenantid = tenantid;
                }

                /**
                 * Returns only the stored amount; see quantity for why it may not match price
                 * times quantity.
                 */
                public BigDecimal getTotalamount() {
                    return totalamount;
                }

                public void setTotalamount(BigDecimal totalamount) {
                    this.totalamount = totalamount;
                }

                public String getUnits() {
                    return units;
                }

                public void setUnits(String units) {
                    this.units = units;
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

                public int getUsescore() {
                    return usescore;
                }

                /**
                 * Any int is accepted; the line-item score is not summed into the order's
                 * usescore.
                 */
                public void setUsescore(int usescore) {
                    this.usescore = usescore;
                }


            }
        }
    }
}
