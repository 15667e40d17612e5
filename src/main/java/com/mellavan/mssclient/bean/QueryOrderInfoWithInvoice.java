/*
 * Holds a result with a message string, an error message, a success flag and a count, plus
 * MsgBean, a nested record of 36 order fields that can pass through an Android Parcel. The outer
 * class only stores and returns values, and its two string getters turn null into "". In MsgBean,
 * writeToParcel writes every field in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence, so the two methods must always change
 * together. The outer class does not implement Parcelable, and none of its fields refer to
 * MsgBean.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Until the setters run, the fields hold null, false and 0, so isSuccess reports false and
 * getTotal reports 0 for a fresh instance.
 */
public class QueryOrderInfoWithInvoice {
    private String msg;
    private String errormsg;
    private boolean success;
    private int total;

    /**
     * Returns "" instead of null, so callers can call String methods without a null check, but an
     * unset msg and an empty one look the same.
     */
    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrormsg() {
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so instances hold no reference to an outer QueryOrderInfoWithInvoice. Its
     * only declared constructor takes a Parcel, so there is no no-arg constructor for ordinary
     * code to call.
     */
    public static class MsgBean implements Parcelable {
        private int amn;
        /**
         * asn, bal and time are long and go through writeLong and readLong, while the other
         * numeric fields are int. Changing a field's width means changing both calls, because
         * reading 4 bytes where 8 were written shifts every later field.
         */
        private long asn;
        private long bal;
        private String createtime;
        private String createuser;
        private int ctc;
        private String delstatus;
        private int ds;
        private String emp;
        private String gcode;
        private String id;
        private String memcardnum;
        private String mqtime;
        private int nzn;
        private String paymode;
        private String posp;
        private int prc;
        private int psamttc;
        private String saleno;
        private String stnname;
        private int sorts;
        private int sstotal;
        private int yhtotal;

        private int ystotal;
        private int orderstatus;

        private String stncode;
        private String tenantid;
        private long time;
        private String ttype;
        private String unit;
        private String updatetime;
        private String updateuser;
        private int vol;
        private int vtot;
        private String oilno;
        private String carnum;

        /**
         * Like getOilno and getStnname, this returns "" for null. Most other String getters in
         * MsgBean return the raw field, which may be null.
         */
        public String getCarnum() {
            return carnum==null?"":carnum;
        }

        public void setCarnum(String carnum) {
            this.carnum = carnum;
        }

        public String getOilno() {
            return oilno==null?"":oilno;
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

        public int getYstotal() {
            return ystotal;
        }

        public void setYstotal(int ystotal) {
            this.ystotal = ystotal;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Parcel data carries no
         * field names, so a mismatch does not fail loudly but assigns values to the wrong fields.
         */
        protected MsgBean(Parcel in) {
            amn = in.readInt();
            asn = in.readLong();
            bal = in.readLong();
            createtime = in.readString();
            createuser = in.readString();
            ctc = in.readInt();
            delstatus = in.readString();
            ds = in.readInt();
            emp = in.readString();
            gcode = in.readString();
            id = in.readString();
            memcardnum = in.readString();
            mqtime = in.readString();
            nzn = in.readInt();
            paymode = in.readString();
            posp = in.readString();
            prc = in.readInt();
            psamttc = in.readInt();
            saleno = in.readString();
            sorts = in.readInt();
            stncode = in.readString();
            tenantid = in.readString();
            time = in.readLong();
            ttype = in.readString();
            unit = in.readString();
            updatetime = in.readString();
            updateuser = in.readString();
            vol = in.readInt();
            vtot = in.readInt();
            sstotal = in.readInt();
            yhtotal = in.readInt();
            ystotal = in.readInt();
            orderstatus = in.readInt();
            // stnname is read here, after the int totals, not at its declared position between
            // saleno and sorts. This matches writeToParcel, so a new field needs a read appended
            // here and a write at the same position there.
            stnname = in.readString();
            oilno = in.readString();
            carnum = in.readString();
        }

        /**
         * Android finds this static field by the name CREATOR when rebuilding MsgBean from a
         * Parcel. newArray only allocates an array of nulls of the requested size.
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

        public String getStnname() {
            return stnname == null ? "" : stnname;
        }

        public void setStnname(String stnname) {
            this.stnname = stnname;
        }

        public int getSstotal() {
            return sstotal;
        }

        public void setSstotal(int sstotal) {
            this.sstotal = sstotal;
        }

        public int getYhtotal() {
            return yhtotal;
        }

        public void setYhtotal(int yhtotal) {
            this.yhtotal = yhtotal;
        }

        public int getAmn() {
            return amn;
        }

        public void setAmn(int amn) {
            this.amn = amn;
        }

        public long getAsn() {
            return asn;
        }

        public void setAsn(long asn) {
            this.asn = asn;
        }

        public long getBal() {
            return bal;
        }

        public void setBal(long bal) {
            this.bal = bal;
        }

        /**
         * Unlike getCarnum, this getter and the later String getters return null when the field
         * was never set or was parcelled as null.
         */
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

        public int getCtc() {
            return ctc;
        }

        public void setCtc(int ctc) {
            this.ctc = ctc;
        }

        public String getDelstatus() {
            return delstatus;
        }

        public void setDelstatus(String delstatus) {
            this.delstatus = delstatus;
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

        public String getMemcardnum() {
            return memcardnum;
        }

        public void setMemcardnum(String memcardnum) {
            this.memcardnum = memcardnum;
        }

        public String getMqtime() {
            return mqtime;
        }

        public void setMqtime(String mqtime) {
            this.mqtime = mqtime;
        }

        public int getNzn() {
            return nzn;
        }

        public void setNzn(int nzn) {
            this.nzn = nzn;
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

        public int getPsamttc() {
            return psamttc;
        }

        public void setPsamttc(int psamttc) {
            this.psamttc = psamttc;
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

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getTtype() {
            return ttype;
        }

        public void setTtype(String ttype) {
            this.ttype = ttype;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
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

        public int getVol() {
            return vol;
        }

        public void setVol(int vol) {
            this.vol = vol;
        }

        public int getVtot() {
            return vtot;
        }

        public void setVtot(int vtot) {
            this.vtot = vtot;
        }

        /**
         * Writes the 36 fields in the order the Parcel constructor reads them, and ignores flags.
         * writeString accepts null and readString returns it, so null strings survive the round
         * trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(amn);
            dest.writeLong(asn);
            dest.writeLong(bal);
            dest.writeString(createtime);
            dest.writeString(createuser);
            dest.writeInt(ctc);
            dest.writeString(delstatus);
            dest.writeInt(ds);
            dest.writeString(emp);
            dest.writeString(gcode);
            dest.writeString(id);
            dest.writeString(memcardnum);
            dest.writeString(mqtime);
            dest.writeInt(nzn);
            dest.writeString(paymode);
            dest.writeString(posp);
            dest.writeInt(prc);
            dest.writeInt(psamttc);
            dest.writeString(saleno);
            dest.writeInt(sorts);
            dest.writeString(stncode);
            dest.writeString(tenantid);
            dest.writeLong(time);
            dest.writeString(ttype);
            dest.writeString(unit);
            dest.writeString(updatetime);
            dest.writeString(updateuser);
            dest.writeInt(vol);
            dest.writeInt(vtot);
            dest.writeInt(sstotal);
            dest.writeInt(yhtotal);
            dest.writeInt(ystotal);
            dest.writeInt(orderstatus);
            dest.writeString(stnname);
            dest.writeString(oilno);
            dest.writeString(carnum);
        }

        /**
         * 0 reports no special contents, such as file descriptors, inside the parcelled data.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
