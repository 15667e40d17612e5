/*
 * Request body holding a user id, a return bill number and a device name, each with a getter and a
 * setter.
 */
package com.mellavan.mssclient.newoilstation.bean.body;

public class RefundBody {
    /**
     * userid : string(操作人)
     * returnbillno : string    (退货编号)
     * device : string          (操作终端：ios Android )
     */

    String userid;
    String returnbillno;
    String device;

    public RefundBody(String userid, String returnbillno, String device) {
        this.userid = userid;
        this.returnbillno = returnbillno;
        this.device = device;
    }


    /**
     * Takes returnbillno first and userid second, the reverse of the three-argument constructor,
     * and leaves device null.
     */
    public RefundBody(String returnbillno, String userid) {
        this.userid = userid;
        this.returnbillno = returnbillno;
    }

    /**
     * Leaves all three fields null for the setters to fill.
     */
    public RefundBody() {

    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getReturnbillno() {
        return returnbillno;
    }

    public void setReturnbillno(String returnbillno) {
        this.returnbillno = returnbillno;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
