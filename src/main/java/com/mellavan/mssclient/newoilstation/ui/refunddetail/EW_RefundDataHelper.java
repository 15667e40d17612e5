/*
 * Holds the refund detail being shown as one process-wide instance, reached through getInstance,
 * so that screens share the same refund state. setRefundDetailsBean is the main entry point. It
 * stores the bean, derives the refund number, refund type, detail list and total quantity from it,
 * and passes the order status to EW_OrderCommonUtils. The other fields are plain values that are
 * set and read directly. EW_RefundBaseActivity reads the status and the type to decide what to
 * display.
 */
package com.mellavan.mssclient.newoilstation.ui.refunddetail;

import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;
import com.mellavan.mssclient.newoilstation.bean.refund.RefundDetailsBean;
import com.mellavan.mssclient.newoilstation.ui.order.details.EW_OrderCommonUtils;
import com.mellavan.mssclient.newoilstation.util.EmptyUtils;

import java.util.List;

/**
 * 退款数据
 */
public class EW_RefundDataHelper {
    //退款状态
    private int refundStatus;

    private boolean isRefundSuccess;

    public List<OcOrderdetailsBean> getOcOrderdetailsBeans() {
        return ocOrderdetailsBeans;
    }

    public void setOcOrderdetailsBeans(List<OcOrderdetailsBean> ocOrderdetailsBeans) {
        this.ocOrderdetailsBeans = ocOrderdetailsBeans;
    }

    private List<OcOrderdetailsBean> ocOrderdetailsBeans;

    public RefundDetailsBean getRefundDetailsBean() {
        return refundDetailsBean;
    }

    public void setRefundDetailsBean(RefundDetailsBean refundDetailsBean) {
        this.refundDetailsBean = refundDetailsBean;
        // refundNo is updated even when the bean has no details, and set to null when the bean is
        // null.
        refundNo = refundDetailsBean != null ? refundDetailsBean.getReturnbillno() : null;

        // Without a non-empty detail list, the earlier count, type and list are left as they were.
        // The count is reset before summing, so a second call does not add to the first; for
        // example, details with quantities 2 and 3 give 5.
        if (EmptyUtils.isNotEmpty(refundDetailsBean) && EmptyUtils.isNotEmpty(refundDetailsBean.getDetail())) {
            refundCound = 0;

            setRefundType(refundDetailsBean.getOrdertype());

            ocOrderdetailsBeans = refundDetailsBean.getDetail();
            for (OcOrderdetailsBean ocOrderdetailsBean : ocOrderdetailsBeans) {
                refundCound += ocOrderdetailsBean.getQuantity();
            }

            // Both calls receive the bean's order status; this method does not set its own
            // refundStatus or isRefundSuccess fields directly.
            EW_OrderCommonUtils.seRefundSuccess(refundDetailsBean.getOrderstatus());

            EW_OrderCommonUtils.setRefundStatus(refundDetailsBean.getOrderstatus());
        }
    }

    private RefundDetailsBean refundDetailsBean;

    private int refundCound = 0;//退款数量

    private String refundNo;

    private String refundType;

    public String getRefundType() {
        // Falls back to "0" when EmptyUtils reports the stored type as empty, which lets
        // EW_RefundBaseActivity compare the result with equals.
        return EmptyUtils.isEmpty(refundType) ? "0" : refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    private String refundTypeStr;

    public int getRefundCound() {
        return refundCound;
    }

    public void setRefundCound(int refundCound) {
        this.refundCound = refundCound;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public boolean isRefundSuccess() {
        return isRefundSuccess;
    }

    public void setRefundSuccess(boolean refundSuccess) {
        isRefundSuccess = refundSuccess;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundTypeStr() {
        return refundTypeStr;
    }

    public void setRefundTypeStr(String refundTypeStr) {
        this.refundTypeStr = refundTypeStr;
    }

    private static volatile EW_RefundDataHelper singleton = null;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock
     * together make sure only one instance is created when threads race on first use.
     */
    public static EW_RefundDataHelper getInstance() {
        if (singleton == null) {
            synchronized (EW_RefundDataHelper.class) {
                if (singleton == null) {
                    singleton = new EW_RefundDataHelper();
                }
            }
        }
        return singleton;
    }
}
