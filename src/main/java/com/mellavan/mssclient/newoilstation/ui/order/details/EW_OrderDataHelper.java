/*
 * Holds the order shown on the details screen in one process-wide instance, so every caller of
 * getInstance reads and writes the same state. setOcOrder takes the order list from a details
 * response, keeps its first entry as the current order, and copies the status, pickup type, pay
 * type and invoice flag from it. Detail and discount lists, ids and invoice info are set
 * separately by the caller. Several getters substitute defaults or map stored codes to display
 * labels instead of returning the raw field.
 */
package com.mellavan.mssclient.newoilstation.ui.order.details;

import com.mellavan.mssclient.newoilstation.bean.order.IcInvoiceinfo;
import com.mellavan.mssclient.newoilstation.bean.order.OcOrderBean;
import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;
import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdiscountsBean;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.util.List;

public class EW_OrderDataHelper {
    private String billno;
    private String orderId;
    private String userId;
    private String orderStatus;
    private int orderStatusForward;
    private int invoiceStatus;
    private  String pickupType ;
    private String payType;
    private List<OcOrderBean> ocOrderBeanList;
    private OcOrderBean ocOrderBean;
    private  String isinvoice ;
    private IcInvoiceinfo ocInvoiceinfo1;

    /**
     * Volatile, so a thread that sees this non-null after the double-checked creation in
     * getInstance also sees a fully built object.
     */
    private static volatile EW_OrderDataHelper singleton;

    public IcInvoiceinfo getOcInvoiceinfo1() {
        return ocInvoiceinfo1;
    }

    public void setOcInvoiceinfo1(IcInvoiceinfo ocInvoiceinfo1) {
        this.ocInvoiceinfo1 = ocInvoiceinfo1;
    }

    public List<OcOrderBean> getOcOrderBeanList() {
        return ocOrderBeanList;
    }

    public void setOcOrderBeanList(List<OcOrderBean> ocOrderBeanList) {
        this.ocOrderBeanList = ocOrderBeanList;
    }

    public static EW_OrderDataHelper getSingleton() {
        return singleton;
    }

    /**
     * Replaces or clears the shared instance; after it is set to null, the next getInstance
     * creates a fresh, empty helper.
     */
    public static void setSingleton(EW_OrderDataHelper singleton) {
        EW_OrderDataHelper.singleton = singleton;
    }

    /**
     * The outer check skips the lock once an instance exists. The inner check, made under the
     * lock, stops two threads that both saw null from each creating one.
     */
    public static EW_OrderDataHelper getInstance() {
        if (singleton == null) {
            synchronized (EW_OrderDataHelper.class) {

                if (singleton == null) {
                    singleton = new EW_OrderDataHelper();
                }
            }
        }
        return singleton;
    }

    private List<OcOrderdetailsBean> ocOrderdetails;
    private List<OcOrderdiscountsBean> ocOrderdiscounts;


    /**
     * Returns "06" when no status is stored or it is empty.
     */
    public String getOrderStatus() {
        return EmptyUtils.isNotEmpty(orderStatus) ? orderStatus : "06";
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Exposes only the first discount entry; returns null when EmptyUtils.isNotBigEmpty rejects
     * the list.
     */
    public OcOrderdiscountsBean getOcOrderdiscounts() {
        return EmptyUtils.isNotBigEmpty(ocOrderdiscounts)?ocOrderdiscounts.get(0):null;
    }

    public void setOcOrderdiscounts(List<OcOrderdiscountsBean> ocOrderdiscounts) {
        this.ocOrderdiscounts = ocOrderdiscounts;
    }

    public List<OcOrderdetailsBean> getOcOrderdetails() {
        return ocOrderdetails;
    }

    public void setOcOrderdetails(List<OcOrderdetailsBean> ocOrderdetails) {
        this.ocOrderdetails = ocOrderdetails;
    }

    public OcOrderBean getOcOrder() {
        return ocOrderBean ;
    }

    /**
     * Expects a non-empty list, since get(0) throws on an empty one. The status is stored before
     * it is passed to EW_OrderCommonUtils, so those calls see the new order's status.
     */
    public void setOcOrder(List<OcOrderBean> ocOrder) {
        this.ocOrderBean = ocOrder.get(0);
        this.ocOrderBeanList=ocOrder;
        this.orderStatus = ocOrderBean.getOrderstatus();
        this.pickupType = ocOrderBean.getPickuptype();
        EW_OrderCommonUtils.setOrderForward(orderStatus);
        EW_OrderCommonUtils.setInvoiceStatus(orderStatus,
                ocOrderBean.getNewInvoice(),ocOrderBean.getAgainInvoice());
        setPayType(ocOrderBean.getPaytype());
        // Keeps the invoice flag as one of two fixed display strings, not as a boolean.
        setIsinvoice(ocOrderBean.isIsinvoice() ?"开发票":"不开发票");
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getOrderStatusForward() {
        return orderStatusForward;
    }

    public void setOrderStatusForward(int orderStatusForward) {
        this.orderStatusForward = orderStatusForward;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getPickupType() {
        // Falls back to "01" when no pickup type is stored.
        return  EmptyUtils.isNotEmpty(pickupType) ? pickupType : "01" ;
    }

    public void setPickupType(String pickupType) {
        this.pickupType = pickupType;
    }

    public String getPayType() {
        // Exactly "0" gives one label and any other code gives the other; a null code throws,
        // because equals is called on it.
        return  payType.equals("0")?"微信支付":"电子钱包"  ;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getIsinvoice() {
        return isinvoice;
    }

    public void setIsinvoice(String isinvoice) {
        this.isinvoice = isinvoice;
    }
}
