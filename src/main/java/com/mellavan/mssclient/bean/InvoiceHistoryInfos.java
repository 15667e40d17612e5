/*
 * Models a response with a success flag, an error message and a list of invoice records in msg.
 * The caller checks isSuccess, then iterates getMsg. getErrormsg turns null into "", but getMsg
 * returns the list as stored, which can be null when the data has no list. Its MsgBean has the
 * same shape as InvoiceDetailInfo.MsgBean, adds an audit status and tax bank, phone, account and
 * address strings, and has no saleno.
 */
package com.mellavan.mssclient.bean;

import java.util.List;

public class InvoiceHistoryInfos {
    private String errormsg;
    /**
     * False when never set, so missing data reads as failure.
     */
    private boolean success;
    /**
     * Can be null as well as empty; treat both as no records before indexing or iterating.
     */
    private List<MsgBean> msg;

    public String getErrormsg() {
        // Turns null into "", so the message never needs a null check.
        return errormsg == null ? "" : errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<MsgBean> getMsg() {
        // Returns the stored list itself, so changes made through the returned list also change
        // this object.
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * Static nested class distinct from InvoiceDetailInfo.MsgBean. A record of one type cannot be
     * assigned to the other even where fields match, so converting between them means copying
     * field by field through the setters.
     */
    public static class MsgBean {
        /**
         * An int that reads as 0 when unset, like status, so an absent value and 0 look the same.
         */
        private int auditingstatus;
        /**
         * Times are longs and read as 0 when unset.
         */
        private long updatetime;
        private String invoiceurl;
        private String invoicenumber;
        /**
         * Doubles are binary floating point, so money values are approximate; for example, 0.1
         * plus 0.2 gives 0.30000000000000004. Round before display or equality tests.
         */
        private double notaxamount;
        private String invoicetype;
        private long createtime;
        private String taxtariff;
        private String createuser;
        private long printtime;
        private double taxamount;
        private String shortname;
        private String tenantid;
        private String taxname;
        private String drawtype;
        private String invoicecode;
        private String custdrawinvoiceid;
        private int status;
        private String memcardnum;
        private String updateuser;
        private String stncode;
        private double tax;
        private int sorts;
        /**
         * The tax bank, phone, account and address strings exist only in this bean, not in the
         * detail bean.
         */
        private String taxbankname;
        private String taxphone;
        /**
         * Stored as independent strings next to invoicenumber and invoicecode; nothing here links
         * them or derives one from another.
         */
        private String oinvoicenumber;
        private String oinvoicecode;
        private String taxbankaccount;
        private String taxaddr;

        public int getAuditingstatus() {
            // Returns the value as stored; this bean does not map it to any label.
            return auditingstatus;
        }

        public void setAuditingstatus(int auditingstatus) {
            this.auditingstatus = auditingstatus;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public String getInvoiceurl() {
            // String getters here return null when unset, unlike getErrormsg on the outer class.
            return invoiceurl;
        }

        public void setInvoiceurl(String invoiceurl) {
            this.invoiceurl = invoiceurl;
        }

        public String getInvoicenumber() {
            return invoicenumber;
        }

        public void setInvoicenumber(String invoicenumber) {
            this.invoicenumber = invoicenumber;
        }

        public double getNotaxamount() {
            return notaxamount;
        }

        public void setNotaxamount(double notaxamount) {
            this.notaxamount = notaxamount;
        }

        public String getInvoicetype() {
            return invoicetype;
        }

        public void setInvoicetype(String invoicetype) {
            this.invoicetype = invoicetype;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getTaxtariff() {
            return taxtariff;
        }

        public void setTaxtariff(String taxtariff) {
            this.taxtariff = taxtariff;
        }

        public String getCreateuser() {
            return createuser;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        public long getPrinttime() {
            return printtime;
        }

        public void setPrinttime(long printtime) {
            this.printtime = printtime;
        }

        public double getTaxamount() {
            return taxamount;
        }

        public void setTaxamount(double taxamount) {
            this.taxamount = taxamount;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        public String getTenantid() {
            return tenantid;
        }

        public void setTenantid(String tenantid) {
            this.tenantid = tenantid;
        }

        public String getTaxname() {
            return taxname;
        }

        public void setTaxname(String taxname) {
            this.taxname = taxname;
        }

        public String getDrawtype() {
            return drawtype;
        }

        public void setDrawtype(String drawtype) {
            this.drawtype = drawtype;
        }

        public String getInvoicecode() {
            return invoicecode;
        }

        public void setInvoicecode(String invoicecode) {
            this.invoicecode = invoicecode;
        }

        public String getCustdrawinvoiceid() {
            return custdrawinvoiceid;
        }

        public void setCustdrawinvoiceid(String custdrawinvoiceid) {
            this.custdrawinvoiceid = custdrawinvoiceid;
        }

        public int getStatus() {
            // Returns the value as stored, with no check against a set of allowed values.
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMemcardnum() {
            return memcardnum;
        }

        public void setMemcardnum(String memcardnum) {
            this.memcardnum = memcardnum;
        }

        public String getUpdateuser() {
            return updateuser;
        }

        public void setUpdateuser(String updateuser) {
            this.updateuser = updateuser;
        }

        public String getStncode() {
            return stncode;
        }

        public void setStncode(String stncode) {
            this.stncode = stncode;
        }

        public double getTax() {
            return tax;
        }

        public void setTax(double tax) {
            this.tax = tax;
        }

        public int getSorts() {
            // Sorts is only stored; no code here orders the msg list by it.
            return sorts;
        }

        public void setSorts(int sorts) {
            this.sorts = sorts;
        }

        public String getTaxbankname() {
            return taxbankname;
        }

        public void setTaxbankname(String taxbankname) {
            this.taxbankname = taxbankname;
        }

        public String getTaxphone() {
            return taxphone;
        }

        public void setTaxphone(String taxphone) {
            this.taxphone = taxphone;
        }

        public String getOinvoicenumber() {
            return oinvoicenumber;
        }

        public void setOinvoicenumber(String oinvoicenumber) {
            this.oinvoicenumber = oinvoicenumber;
        }

        public String getOinvoicecode() {
            return oinvoicecode;
        }

        public void setOinvoicecode(String oinvoicecode) {
            this.oinvoicecode = oinvoicecode;
        }

        public String getTaxbankaccount() {
            return taxbankaccount;
        }

        public void setTaxbankaccount(String taxbankaccount) {
            this.taxbankaccount = taxbankaccount;
        }

        public String getTaxaddr() {
            // Like every getter in this bean, returns the raw field with no null check.
            return taxaddr;
        }

        public void setTaxaddr(String taxaddr) {
            this.taxaddr = taxaddr;
        }
    }
}
