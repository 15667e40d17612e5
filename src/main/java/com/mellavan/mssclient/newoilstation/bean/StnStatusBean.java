/*
 * Holds a station status response made of a code, a message and a StnStatusItemBean with two int
 * statuses and two messages. Everything is set and read through plain accessors with no
 * validation.
 */
package com.mellavan.mssclient.newoilstation.bean;

public class StnStatusBean {
    private int code;
    private String message;
    /**
     * Package-private, so classes in this package can assign data directly, bypassing setData.
     */
    StnStatusItemBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public StnStatusItemBean getData() {
        return data;
    }

    public void setData(StnStatusItemBean data) {
        this.data = data;
    }

    public static class StnStatusItemBean {
        /**
         * Package-private like data; both ints default to 0 when unset.
         */
        int dtstatus;
        int dcstatus;
        private String dtmsg;
        private String dcmsg;

        public int getDtstatus() {
            return dtstatus;
        }

        public void setDtstatus(int dtstatus) {
            this.dtstatus = dtstatus;
        }

        public int getDcstatus() {
            return dcstatus;
        }

        public void setDcstatus(int dcstatus) {
            this.dcstatus = dcstatus;
        }

        public String getDtmsg() {
            return dtmsg;
        }

        public void setDtmsg(String dtmsg) {
            this.dtmsg = dtmsg;
        }

        public String getDcmsg() {
            return dcmsg;
        }

        public void setDcmsg(String dcmsg) {
            this.dcmsg = dcmsg;
        }
    }
}
