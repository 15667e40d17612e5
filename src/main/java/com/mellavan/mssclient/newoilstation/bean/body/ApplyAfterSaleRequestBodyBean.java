/*
 * Collects the string fields of an after-sale request, set through a six-argument constructor, a
 * five-argument one without type, an empty one, or the setters; the class has no getters.
 */
package com.mellavan.mssclient.newoilstation.bean.body;

import java.io.Serializable;

/**
 * @业务描述： 申请售后的请求bean
 */
public class ApplyAfterSaleRequestBodyBean implements Serializable {
    /**
     * billno : string              要退的订单id
     * type : string
     * userid : string              操作人id
     * remark : string              申请备注
     * returnPics : string          退货图片
     * returncause : string         申请原因
     */

    private String billno;
    /**
     * Kept as a String, so the codes are the text "0" and "1", not numbers.
     */
    private String type;                //申请售后方式 0-退货 1-换货
    private String userid;              //申请人id（当前登录用户）
    private String remark;              //附加说明
    private String returnPics;          //申请售后图片
    private String returncause;         //退货原因


    /**
     * Takes type as the second argument, right after billno.
     */
    public ApplyAfterSaleRequestBodyBean(String billno,String type, String userid, String remark, String returnPics, String returncause) {
        this.billno = billno;
        this.type=type;
        this.userid = userid;
        this.remark = remark;
        this.returnPics = returnPics;
        this.returncause = returncause;
    }

    /**
     * Same as the six-argument form except for type, which stays null until setType is called.
     */
    public ApplyAfterSaleRequestBodyBean(String billno, String userid, String remark, String returnPics, String returncause) {
        this.billno = billno;
        this.userid = userid;
        this.remark = remark;
        this.returnPics = returnPics;
        this.returncause = returncause;
    }

    /**
     * Leaves every field null so the setters can fill them one at a time.
     */
    public ApplyAfterSaleRequestBodyBean() {

    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnPics(String returnPics) {
        this.returnPics = returnPics;
    }

    public void setReturncause(String returncause) {
        this.returncause = returncause;
    }
}
