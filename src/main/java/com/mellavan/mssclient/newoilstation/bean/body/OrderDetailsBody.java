/*
 * Request body with four constructors, each filling a different subset of billno, orderid,
 * updater, remark, returncause and type; unset strings stay null, and there are no getters or
 * setters.
 */
package com.mellavan.mssclient.newoilstation.bean.body;

public class OrderDetailsBody {
    String billno;
    String orderid;
    String updater;
    /**
     * billno : 请求的订单编号
     * updater : 操作人
     * remark : 撤销订单原因
     * returncause : 退货原因
     */
    String remark;
    String returncause;
    int type;

    public OrderDetailsBody(String billno) {
        this.billno = billno;
    }

    public OrderDetailsBody(String orderid,String updater) {
        this.orderid = orderid;
        this.updater = updater;
    }

    /**
     * type is a primitive int, so the other three constructors leave it at 0.
     */
    public OrderDetailsBody(int type) {
        this.type = type;
    }

    public OrderDetailsBody(String billno, String updater, String remark, String returncause) {
        this.billno = billno;
        this.updater = updater;
        this.remark = remark;
        this.returncause = returncause;
    }
}
