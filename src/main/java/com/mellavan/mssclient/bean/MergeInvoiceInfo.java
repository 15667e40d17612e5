/*
 * Holds a success flag, an error message and a nested payload, and lets the whole tree pass
 * between Android components inside a Parcel. Each Parcelable type writes its fields in
 * writeToParcel and reads them back in its protected Parcel constructor, which its CREATOR calls.
 * The two sequences must keep the same order and matching types, because a Parcel stores values by
 * position and carries no field names. The outer object writes its payload with writeParcelable,
 * and the payload writes an order list with writeTypedList and an invoice record with
 * writeParcelable, so unparceling recurses through each nested CREATOR.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only constructor declared here takes a Parcel, so in the shown code new instances come from
 * CREATOR; the setters then change fields in place.
 */
public class MergeInvoiceInfo implements Parcelable {

    private boolean success;
    private String errormsg;

    private MsgBean msg;


    /**
     * Reads the three fields in the order writeToParcel wrote them: a byte for success, a nullable
     * string, then the payload. Swapping any two reads would shift every value read after them.
     */
    protected MergeInvoiceInfo(Parcel in) {
        // success travels as a single byte: true is written as 1 and false as 0, and on reading
        // any nonzero byte becomes true, so 1 round-trips to true and 0 to false.
        success = in.readByte() != 0;
        errormsg = in.readString();
        // readParcelable first reads the class name that writeParcelable stored and resolves it
        // with this class loader, then calls that class's CREATOR; a payload written as null comes
        // back as null.
        msg = in.readParcelable(MsgBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by its exact name when unparceling, so it must
     * stay named CREATOR. createFromParcel hands the Parcel to the protected constructor; newArray
     * only allocates an array of nulls of the requested length.
     */
    public static final Creator<MergeInvoiceInfo> CREATOR = new Creator<MergeInvoiceInfo>() {
        @Override
        public MergeInvoiceInfo createFromParcel(Parcel in) {
            return new MergeInvoiceInfo(in);
        }

        @Override
        public MergeInvoiceInfo[] newArray(int size) {
            return new MergeInvoiceInfo[size];
        }
    };

    /**
     * Returns "" in place of null so callers can show the message without a null check, but the
     * raw field, possibly null, is what writeToParcel sends.
     */
    public String getErrormsg() {
        return errormsg == null ? "" : errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public MsgBean getMsg() {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(errormsg);
        dest.writeParcelable(msg, flags);
    }

    @Override
    public int describeContents() {
        // 0 reports that no file descriptors are among the contents; the nested types report the
        // same.
        return 0;
    }

    /**
     * Payload of the merged result: an order list and a customer invoice record that go through
     * the Parcel, plus a status object declared below.
     */
    public static class MsgBean implements Parcelable {

        private ApplicationStatus applicationStatus;
        private List<OrderInfoListDataBean> orderInfoListData;
        private CustInvoiceDataBean custInvoiceData;


        /**
         * Reads the list first and the invoice record second, mirroring writeToParcel below;
         * applicationStatus is not touched here.
         */
        protected MsgBean(Parcel in) {
            // createTypedArrayList reads the element count written by writeTypedList and builds
            // each element with OrderInfoListDataBean.CREATOR; a stored count of -1 from a null
            // list gives null, and 0 gives an empty list.
            orderInfoListData = in.createTypedArrayList(OrderInfoListDataBean.CREATOR);
            // The class loader lets readParcelable find CustInvoiceDataBean from the class name
            // stored in the Parcel.
            custInvoiceData = in.readParcelable(CustInvoiceDataBean.class.getClassLoader());
        }

        /**
         * MergeInvoiceInfo's constructor reaches this CREATOR indirectly through readParcelable,
         * which resolves it by the stored class name.
         */
        public static final Creator<MsgBean> CREATOR = new Creator<MsgBean>() {
            @Override
            public MsgBean createFromParcel(Parcel in) {
                return new MsgBean(in);
            }

            @Override
            public MsgBean[] newArray(int size) {
                return new MsgBean[size];
            }
        };

        public CustInvoiceDataBean getCustInvoiceData() {
            return custInvoiceData;
        }

        public void setCustInvoiceData(CustInvoiceDataBean custInvoiceData) {
            this.custInvoiceData = custInvoiceData;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it show up in this object
         * and in the next writeToParcel.
         */
        public List<OrderInfoListDataBean> getOrderInfoListData() {
            return orderInfoListData;
        }

        public void setOrderInfoListData(List<OrderInfoListDataBean> orderInfoListData) {
            this.orderInfoListData = orderInfoListData;
        }

        public ApplicationStatus getApplicationStatus() {
            return applicationStatus;
        }

        public void setApplicationStatus(ApplicationStatus applicationStatus) {
            this.applicationStatus = applicationStatus;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(orderInfoListData);
            dest.writeParcelable(custInvoiceData, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * 发票状态
         */
        public static class ApplicationStatus {
            /**
             * A plain holder with no Parcel support. Its getter turns a null auditingcontent into
             * "", while auditingstatus and updatetime read 0 when unset.
             */
            private String auditingcontent;
            private int auditingstatus;
            private long updatetime;

            public String getAuditingcontent() {
                return auditingcontent == null ? "" : auditingcontent;
            }

            public void setAuditingcontent(String auditingcontent) {
                this.auditingcontent = auditingcontent;
            }

            public int getAuditingstatus() {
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
        }

        /**
         * A flat record of 28 fields parceled by position: 3 longs, 3 doubles, 2 ints and 20
         * strings. The fields are declared in the same order the constructor reads them and
         * writeToParcel writes them, which keeps the three easy to compare.
         */
        public static class CustInvoiceDataBean implements Parcelable {

            private long createtime;
            private String createuser;
            private String custdrawinvoiceid;
            private String drawtype;
            private String invoicecode;
            private String invoicenumber;
            private String invoicetype;
            private String invoiceurl;
            private String memcardnum;
            /**
             * The amounts are doubles and go through writeDouble and readDouble, so the exact
             * binary value survives the trip through the Parcel with no rounding.
             */
            private double notaxamount;
            private String oinvoicecode;
            private String oinvoicenumber;
            private long printtime;
            private String shortname;
            private int sorts;
            private int status;
            private String stncode;
            private double tax;
            private String taxaddr;
            private double taxamount;
            private String taxbankaccount;
            private String taxbankname;
            private String taxname;
            private String taxphone;
            private String taxtariff;
            private String tenantid;
            private long updatetime;
            private String updateuser;


            /**
             * Each read must use the same type as its matching write. Reading a string where a
             * long was written would misalign every field that follows, not just that one.
             */
            protected CustInvoiceDataBean(Parcel in) {
                createtime = in.readLong();
                createuser = in.readString();
                custdrawinvoiceid = in.readString();
                drawtype = in.readString();
                invoicecode = in.readString();
                invoicenumber = in.readString();
                invoicetype = in.readString();
                invoiceurl = in.readString();
                memcardnum = in.readString();
                // notaxamount is the first double; it sits between the string memcardnum and the
                // string oinvoicecode in both sequences.
                notaxamount = in.readDouble();
                oinvoicecode = in.readString();
                oinvoicenumber = in.readString();
                printtime = in.readLong();
                shortname = in.readString();
                // sorts and status are consecutive ints, so swapping their reads would not
                // misalign anything but would silently exchange their values.
                sorts = in.readInt();
                status = in.readInt();
                stncode = in.readString();
                tax = in.readDouble();
                taxaddr = in.readString();
                taxamount = in.readDouble();
                taxbankaccount = in.readString();
                taxbankname = in.readString();
                taxname = in.readString();
                taxphone = in.readString();
                taxtariff = in.readString();
                tenantid = in.readString();
                updatetime = in.readLong();
                updateuser = in.readString();
            }

            /**
             * Used by MsgBean through readParcelable; createFromParcel hands the Parcel to the
             * protected constructor above.
             */
            public static final Creator<CustInvoiceDataBean> CREATOR = new Creator<CustInvoiceDataBean>() {
                @Override
                public CustInvoiceDataBean createFromParcel(Parcel in) {
                    return new CustInvoiceDataBean(in);
                }

                @Override
                public CustInvoiceDataBean[] newArray(int size) {
                    return new CustInvoiceDataBean[size];
                }
            };

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public String getCreateuser() {
                return createuser;
            }

            public void setCreateuser(String createuser) {
                this.createuser = createuser;
            }

            public String getCustdrawinvoiceid() {
                return custdrawinvoiceid;
            }

            public void setCustdrawinvoiceid(String custdrawinvoiceid) {
                this.custdrawinvoiceid = custdrawinvoiceid;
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

            public String getInvoicenumber() {
                return invoicenumber;
            }

            public void setInvoicenumber(String invoicenumber) {
                this.invoicenumber = invoicenumber;
            }

            public String getInvoicetype() {
                return invoicetype;
            }

            public void setInvoicetype(String invoicetype) {
                this.invoicetype = invoicetype;
            }

            public String getInvoiceurl() {
                return invoiceurl;
            }

            public void setInvoiceurl(String invoiceurl) {
                this.invoiceurl = invoiceurl;
            }

            public String getMemcardnum() {
                return memcardnum;
            }

            public void setMemcardnum(String memcardnum) {
                this.memcardnum = memcardnum;
            }

            public double getNotaxamount() {
                return notaxamount;
            }

            public void setNotaxamount(double notaxamount) {
                this.notaxamount = notaxamount;
            }

            public String getOinvoicecode() {
                return oinvoicecode;
            }

            public void setOinvoicecode(String oinvoicecode) {
                this.oinvoicecode = oinvoicecode;
            }

            public String getOinvoicenumber() {
                return oinvoicenumber;
            }

            public void setOinvoicenumber(String oinvoicenumber) {
                this.oinvoicenumber = oinvoicenumber;
            }

            public long getPrinttime() {
                return printtime;
            }

            public void setPrinttime(long printtime) {
                this.printtime = printtime;
            }

            public String getShortname() {
                return shortname;
            }

            public void setShortname(String shortname) {
                this.shortname = shortname;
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

            public String getTaxaddr() {
                return taxaddr;
            }

            public void setTaxaddr(String taxaddr) {
                this.taxaddr = taxaddr;
            }

            public double getTaxamount() {
                return taxamount;
            }

            public void setTaxamount(double taxamount) {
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

            public long getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(long updatetime) {
                this.updatetime = updatetime;
            }

            public String getUpdateuser() {
                return updateuser;
            }

            public void setUpdateuser(String updateuser) {
                this.updateuser = updateuser;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // In a Parcel a long and a double take 8 bytes, an int takes 4, and each string
                // carries its own length, so one misplaced write shifts the offsets of everything
                // after it.
                dest.writeLong(createtime);
                dest.writeString(createuser);
                dest.writeString(custdrawinvoiceid);
                dest.writeString(drawtype);
                dest.writeString(invoicecode);
                dest.writeString(invoicenumber);
                dest.writeString(invoicetype);
                dest.writeString(invoiceurl);
                dest.writeString(memcardnum);
                dest.writeDouble(notaxamount);
                dest.writeString(oinvoicecode);
                dest.writeString(oinvoicenumber);
                dest.writeLong(printtime);
                dest.writeString(shortname);
                dest.writeInt(sorts);
                // status follows sorts as the second of the two ints, matching the constructor's
                // reads.
                dest.writeInt(status);
                dest.writeString(stncode);
                dest.writeDouble(tax);
                dest.writeString(taxaddr);
                dest.writeDouble(taxamount);
                dest.writeString(taxbankaccount);
                dest.writeString(taxbankname);
                dest.writeString(taxname);
                dest.writeString(taxphone);
                dest.writeString(taxtariff);
                dest.writeString(tenantid);
                dest.writeLong(updatetime);
                // updateuser is the last value written and the last one read; new fields appended
                // after it must be read after it too.
                dest.writeString(updateuser);
            }

            @Override
            public int describeContents() {
                return 0;
            }


        }

        /**
         * One entry in the merged order list, parceled with 19 fields in declaration order: 3
         * longs, 6 ints and 10 strings.
         */
        public static class OrderInfoListDataBean implements Parcelable {

            private String oilno;
            private String saleno;
            private int sstotal;
            private String eightcode;
            private int yhtotal;
            private String gname;
            private String oilcode;
            private long finaltime;
            private int ystotal;
            private String memcardnum;
            private String stncode;
            private String id;
            private long createtime;
            private int vol;
            private int prc;
            private int bktotal;
            private long asn;
            private String carnum;
            private String stnname;


            /**
             * Reads the fields in exactly the order writeToParcel writes them, one call per field.
             */
            protected OrderInfoListDataBean(Parcel in) {
                oilno = in.readString();
                saleno = in.readString();
                sstotal = in.readInt();
                eightcode = in.readString();
                yhtotal = in.readInt();
                gname = in.readString();
                oilcode = in.readString();
                finaltime = in.readLong();
                ystotal = in.readInt();
                memcardnum = in.readString();
                stncode = in.readString();
                id = in.readString();
                createtime = in.readLong();
                // vol, prc and bktotal are consecutive ints, so reading them in a different order
                // would exchange their values silently, with no exception raised.
                vol = in.readInt();
                prc = in.readInt();
                bktotal = in.readInt();
                asn = in.readLong();
                carnum = in.readString();
                stnname = in.readString();
            }

            /**
             * MsgBean passes this CREATOR to createTypedArrayList, so renaming or removing it
             * breaks unparceling of the whole order list.
             */
            public static final Creator<OrderInfoListDataBean> CREATOR = new Creator<OrderInfoListDataBean>() {
                @Override
                public OrderInfoListDataBean createFromParcel(Parcel in) {
                    return new OrderInfoListDataBean(in);
                }

                @Override
                public OrderInfoListDataBean[] newArray(int size) {
                    return new OrderInfoListDataBean[size];
                }
            };

            public String getOilno() {
                return oilno;
            }

            public void setOilno(String oilno) {
                this.oilno = oilno;
            }

            public String getSaleno() {
                return saleno;
            }

            public void setSaleno(String saleno) {
                this.saleno = saleno;
            }

            public int getSstotal() {
                return sstotal;
            }

            public void setSstotal(int sstotal) {
                this.sstotal = sstotal;
            }

            public String getEightcode() {
                return eightcode;
            }

            public void setEightcode(String eightcode) {
                this.eightcode = eightcode;
            }

            public int getYhtotal() {
                return yhtotal;
            }

            public void setYhtotal(int yhtotal) {
                this.yhtotal = yhtotal;
            }

            public String getGname() {
                return gname;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }

            public String getOilcode() {
                return oilcode;
            }

            public void setOilcode(String oilcode) {
                this.oilcode = oilcode;
            }

            public long getFinaltime() {
                return finaltime;
            }

            public void setFinaltime(long finaltime) {
                this.finaltime = finaltime;
            }

            public int getYstotal() {
                return ystotal;
            }

            public void setYstotal(int ystotal) {
                this.ystotal = ystotal;
            }

            public String getMemcardnum() {
                return memcardnum;
            }

            public void setMemcardnum(String memcardnum) {
                this.memcardnum = memcardnum;
            }

            public String getStncode() {
                return stncode;
            }

            public void setStncode(String stncode) {
                this.stncode = stncode;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public int getVol() {
                return vol;
            }

            public void setVol(int vol) {
                this.vol = vol;
            }

            public int getPrc() {
                return prc;
            }

            public void setPrc(int prc) {
                this.prc = prc;
            }

            public int getBktotal() {
                return bktotal;
            }

            public void setBktotal(int bktotal) {
                this.bktotal = bktotal;
            }

            public long getAsn() {
                return asn;
            }

            public void setAsn(long asn) {
                this.asn = asn;
            }

            public String getCarnum() {
                return carnum;
            }

            public void setCarnum(String carnum) {
                this.carnum = carnum;
            }

            public String getStnname() {
                return stnname;
            }

            public void setStnname(String stnname) {
                this.stnname = stnname;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(oilno);
                dest.writeString(saleno);
                dest.writeInt(sstotal);
                dest.writeString(eightcode);
                dest.writeInt(yhtotal);
                dest.writeString(gname);
                dest.writeString(oilcode);
                dest.writeLong(finaltime);
                dest.writeInt(ystotal);
                dest.writeString(memcardnum);
                dest.writeString(stncode);
                dest.writeString(id);
                dest.writeLong(createtime);
                dest.writeInt(vol);
                dest.writeInt(prc);
                dest.writeInt(bktotal);
                dest.writeLong(asn);
                dest.writeString(carnum);
                dest.writeString(stnname);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
