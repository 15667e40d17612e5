/*
 * Models a result that reports oil prices: a success flag, an error message and a list of price
 * entries. Each entry names a station, an oil code and name, an integer price and a validity date,
 * and holds a nested specification record. The three classes nest inside one another as plain
 * holders with getters and setters, and none is Parcelable. Only getErrormsg replaces null with an
 * empty string; getMsg and every nested getter return whatever was set, including null.
 */
package com.mellavan.mssclient.bean;

import java.util.List;

public class OilPriceInfo {

    private String errormsg;
    private boolean success;
    /**
     * Null until set, so code iterating it needs its own null check. An empty list is a separate
     * case from null.
     */
    private List<MsgBean> msg;

    /**
     * A missing message yields an empty string, so it can be shown or tested with isEmpty
     * directly. It is independent of success, so the two are read separately.
     */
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

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * One price entry. price is stored as an int and returned unchanged, and validdate is kept as
     * a String that nothing here parses.
     */
    public static class MsgBean {

        private String icoilcode;
        /**
         * Specification for this entry. It is null until set, and getOilSpecificationDTO returns
         * it as is.
         */
        private OilSpecificationDTOBean oilSpecificationDTO;
        private String oilcode;
        private String oilname;
        private String oilpriceid;
        private int price;
        private String selfmark;
        private String stncode;
        private String stnname;
        /**
         * tenantid appears on the entry and again on its specification. They are separate fields,
         * and nothing here keeps them equal.
         */
        private String tenantid;
        private String validdate;

        public String getIcoilcode() {
            return icoilcode;
        }

        public void setIcoilcode(String icoilcode) {
            this.icoilcode = icoilcode;
        }

        public OilSpecificationDTOBean getOilSpecificationDTO() {
            return oilSpecificationDTO;
        }

        public void setOilSpecificationDTO(OilSpecificationDTOBean oilSpecificationDTO) {
            this.oilSpecificationDTO = oilSpecificationDTO;
        }

        public String getOilcode() {
            return oilcode;
        }

        public void setOilcode(String oilcode) {
            this.oilcode = oilcode;
        }

        public String getOilname() {
            return oilname;
        }

        public void setOilname(String oilname) {
            this.oilname = oilname;
        }

        public String getOilpriceid() {
            return oilpriceid;
        }

        public void setOilpriceid(String oilpriceid) {
            this.oilpriceid = oilpriceid;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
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

        public String getTenantid() {
            return tenantid;
        }

        public void setTenantid(String tenantid) {
            this.tenantid = tenantid;
        }

        public String getValiddate() {
            return validdate;
        }

        public void setValiddate(String validdate) {
            this.validdate = validdate;
        }

        public String getSelfmark() {
            return selfmark;
        }

        public void setSelfmark(String selfmark) {
            this.selfmark = selfmark;
        }

        /**
         * Specification details attached to a price entry: codes, names, a description and a
         * tenant id, all Strings with plain accessors.
         */
        public static class OilSpecificationDTOBean {

            private String gcode;
            private String gname;
            private String gnamedesc;
            private String hxproductcode;
            private String hxproductname;
            private String standardcode;
            private String tenantid;

            public String getGcode() {
                return gcode;
            }

            public void setGcode(String gcode) {
                this.gcode = gcode;
            }

            public String getGname() {
                return gname;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }

            public String getGnamedesc() {
                return gnamedesc;
            }

            public void setGnamedesc(String gnamedesc) {
                this.gnamedesc = gnamedesc;
            }

            public String getHxproductcode() {
                return hxproductcode;
            }

            public void setHxproductcode(String hxproductcode) {
                this.hxproductcode = hxproductcode;
            }

            public String getHxproductname() {
                return hxproductname;
            }

            public void setHxproductname(String hxproductname) {
                this.hxproductname = hxproductname;
            }

            public String getStandardcode() {
                return standardcode;
            }

            public void setStandardcode(String standardcode) {
                this.standardcode = standardcode;
            }

            public String getTenantid() {
                return tenantid;
            }

            public void setTenantid(String tenantid) {
                this.tenantid = tenantid;
            }
        }
    }
}
