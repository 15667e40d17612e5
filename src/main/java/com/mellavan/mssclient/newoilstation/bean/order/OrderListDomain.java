/*
 * Bundles order headers, their line items, their discounts and one invoice record into one object
 * with plain getters and setters, holding each list by reference with no copying or checks. The
 * three lists are independent: nothing here links a detail or a discount to its order, so matching
 * them up is left to the caller.
 */
package com.mellavan.mssclient.newoilstation.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable grouping of order lists plus one IcInvoiceinfo. Serializing it also requires
 * OcOrderdetailsBean, OcOrderdiscountsBean and IcInvoiceinfo to be Serializable.
 */
public class OrderListDomain implements Serializable {
    private  List<OcOrderBean> ocOrder ;
    private  List<OcOrderdetailsBean> ocOrderdetails ;
    private  List<OcOrderdiscountsBean> ocOrderdiscounts ;
    private IcInvoiceinfo ocInvoiceinfo1 ;

    public IcInvoiceinfo getOcInvoiceinfo1() {
        return ocInvoiceinfo1;
    }

    public void setOcInvoiceinfo1(IcInvoiceinfo ocInvoiceinfo1) {
        this.ocInvoiceinfo1 = ocInvoiceinfo1;
    }

    public List<OcOrderdiscountsBean> getOcOrderdiscounts() {
        return ocOrderdiscounts;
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

    public List<OcOrderBean> getOcOrder() {
        return ocOrder;
    }

    public void setOcOrder(List<OcOrderBean> ocOrder) {
        this.ocOrder = ocOrder;
    }
}
