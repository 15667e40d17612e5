/*
 * Models the response of an order query: an outer object holds a success flag, an error message, a
 * notice, a total and a list of order records. Each record (MsgBean) in turn carries a list of
 * payment entries (PayDetailDTOsBean). Only the two nested types are Parcelable, so single records
 * can be passed between Android components but the outer response cannot. Each Parcelable keeps
 * one invariant: its Parcel constructor reads fields in exactly the order and with exactly the
 * types its writeToParcel writes them. A record's list of payment entries is written after all of
 * the record's scalar fields. The outer getters for errormsg and notice never return null, while
 * every nested getter returns the raw field.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Does not implement Parcelable, so the response as a whole cannot be written to a Parcel; only
 * individual MsgBean items can.
 */
public class QueryOrderInfo {

    private String errormsg;
    /**
     * Kept independently of msg; nothing here ties total to msg.size(), so the two can differ.
     */
    private int total;
    private boolean success;
    private String notice;
    /**
     * Can be null; getMsg returns it unchanged rather than substituting an empty list, so callers
     * should check before iterating.
     */
    private List<MsgBean> msg;

    /**
     * A null notice is returned as an empty string; the same rule applies to getErrormsg.
     */
    public String getNotice() {
        return notice==null?"":notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getErrormsg() {
        return errormsg==null?"":errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    /**
     * False unless set, since a boolean field defaults to false.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * One order record. Its only constructor takes a Parcel, so inside this class instances are
     * created only by CREATOR from parcelled data. Its getters return fields as stored, so string
     * values can be null.
     */
    public static class MsgBean implements Parcelable {

        /**
         * asn and time are the only long fields and must stay paired with readLong/writeLong.
         * Reading either one with readInt would misalign every value after it.
         */
        private long asn;
        private String carnum;
        private String createtime;
        private int ctc;
        private int ds;
        private String emp;
        private String equipmentid;
        private String finaltime;
        private String gcode;
        private String id;
        private String invoiceerrcause;
        private int isopenbill;
        private String memcardnum;
        private String memlevel;
        private String memlevelname;
        private int nzn;
        private String oilcode;
        private String oilno;
        private int orderstatus;
        private String paymode;
        private String posp;
        private int prc;
        private int preamount;
        private String saleno;
        private int sstotal;
        private String stncode;
        private String stnname;
        private long time;
        private String username;
        private int vol;
        private int yhtotal;
        private int ystotal;
        private int bktotal;
        /**
         * Written after all scalar fields and read back through PayDetailDTOsBean.CREATOR, so it
         * can be null after a round trip if it was null when written.
         */
        private List<PayDetailDTOsBean> payDetailDTOs;

        /**
         * The only field left out of both the Parcel constructor and writeToParcel, so a copy
         * rebuilt from a Parcel always has it false, whatever the original held.
         */
        private boolean ischecked;

        /**
         * Reads 33 scalar fields and then the payment list, in the same order and with the same
         * types as writeToParcel. For example, ctc and ds are read with readInt directly after the
         * two strings carnum and createtime, exactly as they are written.
         */
        protected MsgBean(Parcel in) {
            asn = in.readLong();
            carnum = in.readString();
            createtime = in.readString();
            ctc = in.readInt();
            ds = in.readInt();
            emp = in.readString();
            equipmentid = in.readString();
            finaltime = in.readString();
            gcode = in.readString();
            id = in.readString();
            invoiceerrcause = in.readString();
            isopenbill = in.readInt();
            memcardnum = in.readString();
            memlevel = in.readString();
            memlevelname = in.readString();
            nzn = in.readInt();
            oilcode = in.readString();
            oilno = in.readString();
            orderstatus = in.readInt();
            paymode = in.readString();
            posp = in.readString();
            prc = in.readInt();
            preamount = in.readInt();
            saleno = in.readString();
            sstotal = in.readInt();
            stncode = in.readString();
            stnname = in.readString();
            time = in.readLong();
            username = in.readString();
            vol = in.readInt();
            yhtotal = in.readInt();
            ystotal = in.readInt();
            // bktotal is the last scalar in both methods. A new field can go anywhere as long as
            // its read and write sit at the same position.
            bktotal = in.readInt();
            // Pairs with writeTypedList in writeToParcel. A list written as null comes back as
            // null, and an empty list comes back as an empty ArrayList.
            payDetailDTOs = in.createTypedArrayList(PayDetailDTOsBean.CREATOR);
        }

        /**
         * Android requires this exact public static field name to recreate MsgBean objects and
         * arrays from a Parcel.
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

        /**
         * This flag exists only in memory, so passing a record through a Parcel resets it to
         * false.
         */
        public boolean ischecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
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

        /**
         * Returns null when the field was never set or was parcelled as null, unlike the outer
         * class's string getters.
         */
        public String getCarnum() {
            return carnum;
        }

        public void setCarnum(String carnum) {
            this.carnum = carnum;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getCtc() {
            return ctc;
        }

        public void setCtc(int ctc) {
            this.ctc = ctc;
        }

        public int getDs() {
            return ds;
        }

        public void setDs(int ds) {
            this.ds = ds;
        }

        public String getEmp() {
            return emp;
        }

        public void setEmp(String emp) {
            this.emp = emp;
        }

        public String getEquipmentid() {
            return equipmentid;
        }

        public void setEquipmentid(String equipmentid) {
            this.equipmentid = equipmentid;
        }

        public String getFinaltime() {
            return finaltime;
        }

        public void setFinaltime(String finaltime) {
            this.finaltime = finaltime;
        }

        public String getGcode() {
            return gcode;
        }

        public void setGcode(String gcode) {
            this.gcode = gcode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInvoiceerrcause() {
            return invoiceerrcause;
        }

        public void setInvoiceerrcause(String invoiceerrcause) {
            this.invoiceerrcause = invoiceerrcause;
        }

        public int getIsopenbill() {
            return isopenbill;
        }

        public void setIsopenbill(int isopenbill) {
            this.isopenbill = isopenbill;
        }

        public String getMemcardnum() {
            return memcardnum;
        }

        public void setMemcardnum(String memcardnum) {
            this.memcardnum = memcardnum;
        }

        public String getMemlevel() {
            return memlevel;
        }

        public void setMemlevel(String memlevel) {
            this.memlevel = memlevel;
        }

        public String getMemlevelname() {
            return memlevelname;
        }

        public void setMemlevelname(String memlevelname) {
            this.memlevelname = memlevelname;
        }

        public int getNzn() {
            return nzn;
        }

        public void setNzn(int nzn) {
            this.nzn = nzn;
        }

        public String getOilcode() {
            return oilcode;
        }

        public void setOilcode(String oilcode) {
            this.oilcode = oilcode;
        }

        public String getOilno() {
            return oilno;
        }

        public void setOilno(String oilno) {
            this.oilno = oilno;
        }

        public int getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(int orderstatus) {
            this.orderstatus = orderstatus;
        }

        public String getPaymode() {
            return paymode;
        }

        public void setPaymode(String paymode) {
            this.paymode = paymode;
        }

        public String getPosp() {
            return posp;
        }

        public void setPosp(String posp) {
            this.posp = posp;
        }

        public int getPrc() {
            return prc;
        }

        public void setPrc(int prc) {
            this.prc = prc;
        }

        public int getPreamount() {
            return preamount;
        }

        public void setPreamount(int preamount) {
            this.preamount = preamount;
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

        public String getStncode() {
            return stncode;
        }

        public void setStncode(String stncode) {
            this.stncode = stncode;
        }

        public String getStnname() {
            return stnname;
        }

        public void setStnname(String stnname) {
            this.stnname = stnname;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getVol() {
            return vol;
        }

        public void setVol(int vol) {
            this.vol = vol;
        }

        public int getYhtotal() {
            return yhtotal;
        }

        public void setYhtotal(int yhtotal) {
            this.yhtotal = yhtotal;
        }

        public int getYstotal() {
            return ystotal;
        }

        public void setYstotal(int ystotal) {
            this.ystotal = ystotal;
        }

        /**
         * May return null, for example after unparcelling a record whose list was null when
         * written.
         */
        public List<PayDetailDTOsBean> getPayDetailDTOs() {
            return payDetailDTOs;
        }

        public void setPayDetailDTOs(List<PayDetailDTOsBean> payDetailDTOs) {
            this.payDetailDTOs = payDetailDTOs;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is not used. The write order is the contract the Parcel constructor
         * relies on, and ischecked is deliberately absent from it.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(asn);
            parcel.writeString(carnum);
            parcel.writeString(createtime);
            parcel.writeInt(ctc);
            parcel.writeInt(ds);
            parcel.writeString(emp);
            parcel.writeString(equipmentid);
            parcel.writeString(finaltime);
            parcel.writeString(gcode);
            parcel.writeString(id);
            parcel.writeString(invoiceerrcause);
            parcel.writeInt(isopenbill);
            parcel.writeString(memcardnum);
            parcel.writeString(memlevel);
            parcel.writeString(memlevelname);
            parcel.writeInt(nzn);
            parcel.writeString(oilcode);
            parcel.writeString(oilno);
            parcel.writeInt(orderstatus);
            parcel.writeString(paymode);
            parcel.writeString(posp);
            parcel.writeInt(prc);
            parcel.writeInt(preamount);
            parcel.writeString(saleno);
            parcel.writeInt(sstotal);
            parcel.writeString(stncode);
            parcel.writeString(stnname);
            parcel.writeLong(time);
            parcel.writeString(username);
            parcel.writeInt(vol);
            parcel.writeInt(yhtotal);
            parcel.writeInt(ystotal);
            parcel.writeInt(bktotal);
            // Each entry is written through PayDetailDTOsBean.writeToParcel, so that class's own
            // read/write ordering also has to stay consistent for this record to unparcel
            // correctly.
            parcel.writeTypedList(payDetailDTOs);
        }

        /**
         * One payment entry belonging to a record. It parcels 16 fields, of which amount and sorts
         * are the only ints and everything else is a string.
         */
        public static class PayDetailDTOsBean implements Parcelable {

            private String accountid;
            /**
             * Read and written with readInt/writeInt as the second value. Changing its type to
             * long would require changing both methods together.
             */
            private int amount;
            private String createtime;
            private String createuser;
            private String delstatus;
            private String discountsdetail;
            private String discountsname;
            private String id;
            private String paytypecode;
            private String paytypename;
            private String saleno;
            private int sorts;
            private String tenantid;
            private String updatetime;
            private String updateuser;
            private String payorderno;     //支付订单号

            /**
             * Mirrors writeToParcel field by field. Removing or reordering one read makes every
             * following string take its neighbour's value, for example createuser would receive
             * createtime.
             */
            protected PayDetailDTOsBean(Parcel in) {
                accountid = in.readString();
                amount = in.readInt();
                createtime = in.readString();
                createuser = in.readString();
                delstatus = in.readString();
                discountsdetail = in.readString();
                discountsname = in.readString();
                id = in.readString();
                paytypecode = in.readString();
                paytypename = in.readString();
                saleno = in.readString();
                sorts = in.readInt();
                tenantid = in.readString();
                updatetime = in.readString();
                updateuser = in.readString();

                 // Last in both the reads and the writes, so a field appended after it must be
                 // appended in both methods.
                 payorderno = in.readString();
            }

            /**
             * Used by MsgBean's createTypedArrayList to rebuild each entry, so this field must
             * keep the name CREATOR.
             */
            public static final Creator<PayDetailDTOsBean> CREATOR = new Creator<PayDetailDTOsBean>() {
                @Override
                public PayDetailDTOsBean createFromParcel(Parcel in) {
                    return new PayDetailDTOsBean(in);
                }

                @Override
                public PayDetailDTOsBean[] newArray(int size) {
                    return new PayDetailDTOsBean[size];
                }
            };

            public String getAccountid() {
                return accountid;
            }

            public void setAccountid(String accountid) {
                this.accountid = accountid;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getCreateuser() {
                return createuser;
            }

            public void setCreateuser(String createuser) {
                this.createuser = createuser;
            }

            public String getDelstatus() {
                return delstatus;
            }

            public void setDelstatus(String delstatus) {
                this.delstatus = delstatus;
            }

            public String getDiscountsdetail() {
                return discountsdetail;
            }

            public void setDiscountsdetail(String discountsdetail) {
                this.discountsdetail = discountsdetail;
            }

            public String getDiscountsname() {
                return discountsname;
            }

            public void setDiscountsname(String discountsname) {
                this.discountsname = discountsname;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPaytypecode() {
                return paytypecode;
            }

            public void setPaytypecode(String paytypecode) {
                this.paytypecode = paytypecode;
            }

            public String getPaytypename() {
                return paytypename;
            }

            public void setPaytypename(String paytypename) {
                this.paytypename = paytypename;
            }

            public String getSaleno() {
                return saleno;
            }

            public void setSaleno(String saleno) {
                this.saleno = saleno;
            }

            public int getSorts() {
                return sorts;
            }

            public void setSorts(int sorts) {
                this.sorts = sorts;
            }

            public String getTenantid() {
                return tenantid;
            }

            public void setTenantid(String tenantid) {
                this.tenantid = tenantid;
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

            /**
             * Returns null if unset, since no empty-string substitution is done here.
             */
            public String getPayorderno() {
                return payorderno;
            }

            public void setPayorderno(String payorderno) {
                this.payorderno = payorderno;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes in the exact sequence the Parcel constructor reads; the flags argument is
             * ignored.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(accountid);
                parcel.writeInt(amount);
                parcel.writeString(createtime);
                parcel.writeString(createuser);
                parcel.writeString(delstatus);
                parcel.writeString(discountsdetail);
                parcel.writeString(discountsname);
                parcel.writeString(id);
                parcel.writeString(paytypecode);
                parcel.writeString(paytypename);
                parcel.writeString(saleno);
                parcel.writeInt(sorts);
                parcel.writeString(tenantid);
                parcel.writeString(updatetime);
                parcel.writeString(updateuser);
                parcel.writeString(payorderno);
            }
        }
    }
}
