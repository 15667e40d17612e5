/*
 * Holds a result made of a success flag, an error message, an error code and a nested message
 * record with access, status, authorization and sale values. It is a plain holder of getters and
 * setters with no parceling. Values come back exactly as they were set, except that two string
 * getters in the nested record return an empty string in place of null.
 */
package com.mellavan.mssclient.bean;

public class MemberInboxInfo {

    /**
     * A primitive boolean, so it reads false until setSuccess(true) is called; a result that was
     * never filled in therefore looks like a failure.
     */
    private boolean success;
    private MsgBean msg;
    private String errormsg;
    private String errorcode;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    /**
     * Returns null until setMsg is called, so callers must check it before reaching into the
     * nested record.
     */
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

    /**
     * Nested record reached through getMsg; it is a static nested class, so it can be created
     * without an enclosing MemberInboxInfo.
     */
    public static class MsgBean {

        private String accesstime;
        private String accessid;
        /**
         * A primitive int, so it reads 0 when never set, and that cannot be told apart from an
         * explicit status of 0.
         */
        private int status;
        private String authcode;
        private String statusmsg;
        private String saleno;

        public String getAuthcode() {
            return authcode;
        }

        public void setAuthcode(String authcode) {
            this.authcode = authcode;
        }

        public String getAccesstime() {
            // accesstime and saleno come back as "" when unset, while accessid, authcode and
            // statusmsg may still return null.
            return accesstime == null ? "" : accesstime;
        }

        public void setAccesstime(String accesstime) {
            this.accesstime = accesstime;
        }

        public String getStatusmsg() {
            return statusmsg;
        }

        public void setStatusmsg(String statusmsg) {
            this.statusmsg = statusmsg;
        }

        public String getSaleno() {
            return saleno == null ? "" : saleno;
        }

        public void setSaleno(String saleno) {
            this.saleno = saleno;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAccessid() {
            return accessid;
        }

        public void setAccessid(String accessid) {
            this.accessid = accessid;
        }
    }
}
