/*
 * Models a response with a success flag, an error message and one invoice record in msg. The
 * caller checks isSuccess, then reads getMsg for the record or getErrormsg for the reason.
 * getErrormsg never returns null, while getMsg returns null when no record was set. MsgBean groups
 * the invoice values: identifiers and names as strings, times as longs, amounts and tax as
 * doubles, and status and sorts as ints.
 */
package com.mellavan.mssclient.bean;

public class InvoiceDetailInfo {
    private String errormsg;
    private MsgBean msg;
    /**
     * A primitive, so it is false when never set; a response that lacks this value reads as
     * failed.
     */
    private boolean success;

    public String getErrormsg() {
        // Turns null into "", so the message can go straight into a TextView or a string join.
        return errormsg == null ? "" : errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public MsgBean getMsg() {
        // Not defaulted: a failed or empty response leaves this null, so check it before reading
        // its fields.
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so it can be created without an outer InvoiceDetailInfo. It is a
     * separate type from InvoiceHistoryInfos.MsgBean even though many field names match.
     */
    public static class MsgBean {
        /**
         * The three time values are longs, and an unset one reads as 0.
         */
        private long updatetime;
        private String invoiceurl;
        private String invoicenumber;
        /**
         * Amounts are doubles, which are binary floating point, so a value like 0.1 is not stored
         * exactly and 0.1 plus 0.2 gives 0.30000000000000004. Format or round before showing or
         * comparing these values.
         */
        private double notaxamount;
        private String invoicetype;
        private long createtime;
        private String taxtariff;
        private String createuser;
        private long printtime;
        private double taxamount;
        /**
         * The o-prefixed fields are separate strings alongside invoicenumber and invoicecode. Each
         * getter returns its own field and none falls back to another.
         */
        private String oinvoicenumber;
        private String shortname;
        private String tenantid;
        private String oinvoicecode;
        private String taxname;
        private String drawtype;
        private String invoicecode;
        private String saleno;
        private String custdrawinvoiceid;
        /**
         * An int that reads as 0 when unset, so a stored 0 cannot be told apart from a missing
         * value.
         */
        private int status;
        private String memcardnum;
        private String updateuser;
        private String stncode;
        private double tax;
        private int sorts;

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public String getInvoiceurl() {
            // String getters in MsgBean return null when unset, unlike getErrormsg on the outer
            // class.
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

        public String getOinvoicenumber() {
            return oinvoicenumber;
        }

        public void setOinvoicenumber(String oinvoicenumber) {
            this.oinvoicenumber = oinvoicenumber;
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

        public String getOinvoicecode() {
            return oinvoicecode;
        }

        public void setOinvoicecode(String oinvoicecode) {
            this.oinvoicecode = oinvoicecode;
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

        public String getSaleno() {
            return saleno;
        }

        public void setSaleno(String saleno) {
            this.saleno = saleno;
        }

        public String getCustdrawinvoiceid() {
            return custdrawinvoiceid;
        }

        public void setCustdrawinvoiceid(String custdrawinvoiceid) {
            this.custdrawinvoiceid = custdrawinvoiceid;
        }

        public int getStatus() {
            // Returns the value as stored; the bean does not check it against any set of allowed
            // values.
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
            // Returns the stored double directly, with no rounding applied here.
            return tax;
        }

        public void setTax(double tax) {
            this.tax = tax;
        }

        public int getSorts() {
            return sorts;
        }

        public void setSorts(int sorts) {
            this.sorts = sorts;
        }
    }
}
