package com.mellavan.mssclient.newoilstation.refund;

import com.mellavan.mssclient.newoilstation.bean.base.HttpListResponse;
import com.mellavan.mssclient.newoilstation.bean.order.OcOrderdetailsBean;

import java.util.List;

/**
 * Reply of the refund list query: code 200 on success, and one page of the user's refunds.
 */
public class RefundListBean extends HttpListResponse<RefundListBean.DataBean> {

    /**
     * Status code of the reply; 200 means the query succeeded.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One refund: its bill number, status, type and the products it returns.
     */
    public static class DataBean {
        private String returnbillno;
        private String mdphone;
        /**
         * "00" to "06", see RefundAdapter.
         */
        private String orderstatus;
        /**
         * "0" refund only, "1" return and refund.
         */
        private String ordertype;
        /**
         * The returned products, one order detail line each.
         */
        private List<DetailBean> detail;

        public String getReturnbillno() {
            return returnbillno;
        }

        public String getMdphone() {
            return mdphone;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * One returned product: an order detail line.
         */
        public static class DetailBean extends OcOrderdetailsBean {
        }
    }
}
