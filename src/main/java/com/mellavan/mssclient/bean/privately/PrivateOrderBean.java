/*
 * Maps the order detail reply to a code and one result object, which nests the station and the
 * user as objects of one field each. Every value inside result, times and amounts included, stays
 * the server's string; nothing here parses, formats or checks them, so a screen that computes with
 * them must parse each one and cope with null or empty text.
 */
package com.mellavan.mssclient.bean.privately;

/**
 * 民营油站订单详情（getOrderInfo）：code "1000" 为成功。时间为毫秒数的字符串，金额为元的字符串，
 * status 为 ESTABLISH（待安排加油员）、INIT（已加油待支付）、CLOSED（超时关闭）等
 */
public class PrivateOrderBean {

    private String code;
    private ResultPrivateOrderBean result;

    public String getCode() {
        return code;
    }

    public ResultPrivateOrderBean getResult() {
        return result;
    }

    /**
     * Field names copy the reply's snake_case keys, so renaming a field changes which key it is
     * filled from.
     */
    public static class ResultPrivateOrderBean {
        private StationBean station;
        private UserBean user;
        private String status;
        private String add_time;
        private String pay_time;
        private String hold_oil_name;
        private String oil_num_name;
        private String oil_num_money;
        private String weight;
        private String total_amount;
        private String discount_amount;
        private String buyer_pay_amount;

        public StationBean getStation() {
            return station;
        }

        public UserBean getUser() {
            return user;
        }

        public String getStatus() {
            return status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getHold_oil_name() {
            return hold_oil_name;
        }

        public String getOil_num_name() {
            return oil_num_name;
        }

        public String getOil_num_money() {
            return oil_num_money;
        }

        public String getWeight() {
            return weight;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public String getBuyer_pay_amount() {
            return buyer_pay_amount;
        }

        /**
         * Only station_name is kept from the station object.
         */
        public static class StationBean {
            private String station_name;

            public String getStation_name() {
                return station_name;
            }
        }

        /**
         * Only car_brand is kept from the user object.
         */
        public static class UserBean {
            private String car_brand;

            public String getCar_brand() {
                return car_brand;
            }
        }
    }
}
