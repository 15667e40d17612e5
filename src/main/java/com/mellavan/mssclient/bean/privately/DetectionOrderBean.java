/*
 * Read-only holder for the private-station order replies: code and message at the top, and a
 * nested ResultBean with the order's status and number.
 */
package com.mellavan.mssclient.bean.privately;

/**
 * 民营油站的下单、检测订单、撤销订单的回复：code "1000" 为成功，message 为说明，result 为订单的
 * 状态（ESTABLISH 待安排加油员，INIT 待支付）与订单号
 */
public class DetectionOrderBean {

    private String code;
    private String message;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String status;
        private String order_sn;

        public String getStatus() {
            return status;
        }

        /**
         * order_sn keeps the reply's key spelling as its field name.
         */
        public String getOrder_sn() {
            return order_sn;
        }
    }
}
