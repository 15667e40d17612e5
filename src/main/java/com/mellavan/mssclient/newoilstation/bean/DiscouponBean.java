/*
 * Describes a discount coupon as strings plus an int overdue, with nested category, goods and shop
 * lists, and carries it through a Parcel. writeToParcel writes the fourteen strings and overdue,
 * and the Parcel constructor reads them back in the same order. The three lists are not written,
 * so a copy rebuilt from a parcel has them null. Each nested type parcels its own strings in the
 * same paired way, and toString prints every field, lists included.
 */
package com.mellavan.mssclient.newoilstation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiscouponBean implements Parcelable {
    /**
     * Dates and amounts are Strings here, so this class does no parsing or range check on them.
     */
    private String coupontype;
    private String swtid;
    private String endtime;
    private String begintime;
    private String recorddate;
    private String presentname;
    private String prsentnum;
    private String couponname;
    private String typecode;
    private String rechargepwd;
    private String schemename;
    private String consuamount;
    private String scontent;
    /**
     * The three lists are filled only through their setters; parceling skips them, so they read
     * null after a round trip.
     */
    private List<CategorydataBean> categorydata;
    private List<GoodsdataBean> goodsdata;
    private List<ShopdataBean> shopdata;
    private String remark;
    /**
     * Primitive int, so it defaults to 0; it is parceled with writeInt after all the strings.
     */
    private int overdue;

    /**
     * The only constructor takes a Parcel, so outside this package and its subclasses, instances
     * come through CREATOR. It reads the fourteen strings and then overdue, in writeToParcel's
     * order.
     */
    protected DiscouponBean(Parcel in) {
        coupontype = in.readString();
        swtid = in.readString();
        endtime = in.readString();
        begintime = in.readString();
        recorddate = in.readString();
        presentname = in.readString();
        prsentnum = in.readString();
        couponname = in.readString();
        typecode = in.readString();
        rechargepwd = in.readString();
        schemename = in.readString();
        consuamount = in.readString();
        scontent = in.readString();
        remark = in.readString();
        // Read last because writeToParcel writes overdue last; moving either call shifts every
        // value after it.
        overdue = in.readInt();
    }

    /**
     * remark is written after scontent rather than in field-declaration order. The Parcel
     * constructor follows this same order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coupontype);
        dest.writeString(swtid);
        dest.writeString(endtime);
        dest.writeString(begintime);
        dest.writeString(recorddate);
        dest.writeString(presentname);
        dest.writeString(prsentnum);
        dest.writeString(couponname);
        dest.writeString(typecode);
        dest.writeString(rechargepwd);
        dest.writeString(schemename);
        dest.writeString(consuamount);
        dest.writeString(scontent);
        dest.writeString(remark);
        dest.writeInt(overdue);
    }

    /**
     * Parcel uses this to rebuild instances; it must stay public static final and be named CREATOR
     * for the platform to find it.
     */
    public static final Creator<DiscouponBean> CREATOR = new Creator<DiscouponBean>() {
        @Override
        public DiscouponBean createFromParcel(Parcel in) {
            return new DiscouponBean(in);
        }

        @Override
        public DiscouponBean[] newArray(int size) {
            return new DiscouponBean[size];
        }
    };

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns 0 when never set.
     */
    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public String getCoupontype() {
        return coupontype;
    }

    public void setCoupontype(String coupontype) {
        this.coupontype = coupontype;
    }

    public String getSwtid() {
        return swtid;
    }

    public void setSwtid(String swtid) {
        this.swtid = swtid;
    }

    public String getEndtime() {
        return endtime;
    }

    /**
     * Stores the raw string; no date format is checked.
     */
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getRecorddate() {
        return recorddate;
    }

    public void setRecorddate(String recorddate) {
        this.recorddate = recorddate;
    }

    public String getPresentname() {
        return presentname;
    }

    public void setPresentname(String presentname) {
        this.presentname = presentname;
    }

    public String getPrsentnum() {
        return prsentnum;
    }

    public void setPrsentnum(String prsentnum) {
        this.prsentnum = prsentnum;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getRechargepwd() {
        return rechargepwd;
    }

    public void setRechargepwd(String rechargepwd) {
        this.rechargepwd = rechargepwd;
    }

    public String getSchemename() {
        return schemename;
    }

    public void setSchemename(String schemename) {
        this.schemename = schemename;
    }

    /**
     * Returns the amount as a raw string; callers convert it before any arithmetic.
     */
    public String getConsuamount() {
        return consuamount;
    }

    public void setConsuamount(String consuamount) {
        this.consuamount = consuamount;
    }

    public String getScontent() {
        return scontent;
    }

    public void setScontent(String scontent) {
        this.scontent = scontent;
    }

    /**
     * Returns the stored list itself; it is null after a parcel round trip, since the list is not
     * parceled.
     */
    public List<CategorydataBean> getCategorydata() {
        return categorydata;
    }

    public void setCategorydata(List<CategorydataBean> categorydata) {
        this.categorydata = categorydata;
    }

    public List<GoodsdataBean> getGoodsdata() {
        return goodsdata;
    }

    public void setGoodsdata(List<GoodsdataBean> goodsdata) {
        this.goodsdata = goodsdata;
    }

    public List<ShopdataBean> getShopdata() {
        return shopdata;
    }

    /**
     * Stores the list reference without copying.
     */
    public void setShopdata(List<ShopdataBean> shopdata) {
        this.shopdata = shopdata;
    }

    @Override
    public String toString() {
        // overdue is printed in quotes like the strings, for example overdue='0'; the lists print
        // through each element's toString.
        return "DiscouponBean{" +
                "coupontype='" + coupontype + '\'' +
                ", swtid='" + swtid + '\'' +
                ", endtime='" + endtime + '\'' +
                ", begintime='" + begintime + '\'' +
                ", recorddate='" + recorddate + '\'' +
                ", presentname='" + presentname + '\'' +
                ", prsentnum='" + prsentnum + '\'' +
                ", couponname='" + couponname + '\'' +
                ", typecode='" + typecode + '\'' +
                ", rechargepwd='" + rechargepwd + '\'' +
                ", schemename='" + schemename + '\'' +
                ", consuamount='" + consuamount + '\'' +
                ", scontent='" + scontent + '\'' +
                ", remark='" + remark + '\'' +
                ", overdue='" + overdue + '\'' +
                ", categorydata=" + categorydata +
                ", goodsdata=" + goodsdata +
                ", shopdata=" + shopdata +
                '}';
    }

    /**
     * Returns 0 because only strings and an int are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static nested Parcelable for one category entry; its Parcel constructor reads clsName and
     * then clsCode, the order in which writeToParcel writes them.
     */
    public static class CategorydataBean implements Parcelable {


        /**
         * clsName : 啤酒
         * clsCode : 00002
         */

        private String clsName;
        private String clsCode;

        protected CategorydataBean(Parcel in) {
            clsName = in.readString();
            clsCode = in.readString();
        }

        /**
         * Since both values are plain strings, writing them in any other order would swap clsName
         * and clsCode on the receiving side with no error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(clsName);
            dest.writeString(clsCode);
        }

        public static final Creator<CategorydataBean> CREATOR = new Creator<CategorydataBean>() {
            @Override
            public CategorydataBean createFromParcel(Parcel in) {
                return new CategorydataBean(in);
            }

            @Override
            public CategorydataBean[] newArray(int size) {
                // Array factory that Parcel uses for typed arrays of this type.
                return new CategorydataBean[size];
            }
        };

        public String getClsName() {
            return clsName;
        }

        public void setClsName(String clsName) {
            this.clsName = clsName;
        }

        public String getClsCode() {
            return clsCode;
        }

        public void setClsCode(String clsCode) {
            this.clsCode = clsCode;
        }

        @Override
        public String toString() {
            // Prints both strings, showing a null one as the text null.
            return "CategorydataBean{" +
                    "clsName='" + clsName + '\'' +
                    ", clsCode='" + clsCode + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Static nested Parcelable for one goods entry with four string fields, parceled in the order
     * gname, gcode, sku, spu.
     */
    public static class GoodsdataBean implements Parcelable {


        /**
         * gname : 背背佳水
         * gcode : 003649900160
         * sku : 3902026906
         * spu : 2017070503
         */

        private String gname;
        /**
         * Codes are Strings, so leading zeros like those in the sample survive.
         */
        private String gcode;
        private String sku;
        private String spu;

        /**
         * Reads the four strings in writeToParcel's order; because all are Strings, a mismatch
         * would go unnoticed and put values into the wrong fields.
         */
        protected GoodsdataBean(Parcel in) {
            gname = in.readString();
            gcode = in.readString();
            sku = in.readString();
            spu = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gname);
            dest.writeString(gcode);
            dest.writeString(sku);
            dest.writeString(spu);
        }

        public static final Creator<GoodsdataBean> CREATOR = new Creator<GoodsdataBean>() {
            @Override
            public GoodsdataBean createFromParcel(Parcel in) {
                return new GoodsdataBean(in);
            }

            @Override
            public GoodsdataBean[] newArray(int size) {
                return new GoodsdataBean[size];
            }
        };

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getGcode() {
            return gcode;
        }

        public void setGcode(String gcode) {
            this.gcode = gcode;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getSpu() {
            return spu;
        }

        public void setSpu(String spu) {
            this.spu = spu;
        }

        /**
         * Lists the four fields in declaration order; the outer toString uses this when it prints
         * goodsdata.
         */
        @Override
        public String toString() {
            return "GoodsdataBean{" +
                    "gname='" + gname + '\'' +
                    ", gcode='" + gcode + '\'' +
                    ", sku='" + sku + '\'' +
                    ", spu='" + spu + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Static nested Parcelable for one shop entry, parceled as scode and then sname.
     */
    public static class ShopdataBean implements Parcelable {


        /**
         * scode : 000291
         * sname : 柴桑L站
         */

        private String scode;
        private String sname;

        /**
         * Reads scode then sname, matching writeToParcel.
         */
        protected ShopdataBean(Parcel in) {
            scode = in.readString();
            sname = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(scode);
            dest.writeString(sname);
        }

        public static final Creator<ShopdataBean> CREATOR = new Creator<ShopdataBean>() {
            @Override
            public ShopdataBean createFromParcel(Parcel in) {
                return new ShopdataBean(in);
            }

            @Override
            public ShopdataBean[] newArray(int size) {
                return new ShopdataBean[size];
            }
        };

        /**
         * Returns null when a null scode was parceled, since readString returns null for a null
         * that was written.
         */
        public String getScode() {
            return scode;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        @Override
        public String toString() {
            // Prints scode and sname in declaration order.
            return "ShopdataBean{" +
                    "scode='" + scode + '\'' +
                    ", sname='" + sname + '\'' +
                    '}';
        }

        /**
         * Returns 0: no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
