/*
 * Stand-in part: the private stations' order service (h5.fuel-station.example/api/external/...,
 * form POSTs signed with "sign" as utils.AndroidSignUtil signs, replies {code:"1000" on success,
 * message, result}). A member orders at a private station (addOrder); the order waits for an
 * attendant (ESTABLISH) for at most CountDownUtil.WAIT_MINUTES, after which it is CLOSED; the member
 * may cancel it while it waits (CANCEL). The station's side is refuel (the car is filled: INIT, to
 * pay) and close. The payMoney page is the provider's cashier, which never pays by itself: only a
 * test's own call (paid) makes an order PAID.
 */
package com.mellavan.mssclient.backend;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.utils.AndroidSignUtil;
import com.mellavan.mssclient.utils.CountDownUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class PrivateStationPart implements BackendStandIn.Part {

    public static final String ESTABLISH = "ESTABLISH";
    public static final String INIT = "INIT";
    public static final String CLOSED = "CLOSED";
    public static final String CANCEL = "CANCEL";
    public static final String PAID = "PAID";
    /** the discount of a private station, fen a litre */
    static final int DISCOUNT_PER_LITRE = 20;

    private final BackendStandIn backend;
    /** every order, oldest first, as PrivateOrderBean.ResultPrivateOrderBean fields (and user_account) */
    private final List<JSONObject> orders = new ArrayList<>();

    PrivateStationPart(BackendStandIn backend) {
        this.backend = backend;
    }

    /** An order as the service holds it now, or null. */
    public synchronized JSONObject order(String orderSn) {
        for (JSONObject order : orders) {
            if (order.getString("order_sn").equals(orderSn)) {
                timeOut(order);
                return order;
            }
        }
        return null;
    }

    /** The attendant filled the car (litres): the waiting order is to pay, at the station's price less its discount. */
    public synchronized void refuel(String orderSn, String litres) {
        JSONObject order = waiting(orderSn);
        String oil = order.getString("hold_oil_name");
        int price = backend.part(StationsPart.class).price(order.getJSONObject("station").getString("station_id"), oil.replace("号", ""));
        BigDecimal weight = new BigDecimal(litres);
        BigDecimal total = yuan(price).multiply(weight).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal discount = yuan(DISCOUNT_PER_LITRE).multiply(weight).setScale(2, BigDecimal.ROUND_HALF_UP);
        order.put("oil_num_name", oil);
        order.put("oil_num_money", yuan(price).toPlainString());
        order.put("weight", weight.toPlainString());
        order.put("total_amount", total.toPlainString());
        order.put("discount_amount", discount.toPlainString());
        order.put("buyer_pay_amount", total.subtract(discount).toPlainString());
        order.put("status", INIT);
    }

    /** The station closes a waiting order. */
    public synchronized void close(String orderSn) {
        waiting(orderSn).put("status", CLOSED);
    }

    /** A payment of the order went through (a test's own call). */
    public synchronized void paid(String orderSn) {
        JSONObject order = order(orderSn);
        if (order == null || !INIT.equals(order.getString("status"))) {
            throw new IllegalStateException(orderSn + " is not to pay");
        }
        order.put("status", PAID);
        order.put("pay_time", String.valueOf(System.currentTimeMillis()));
    }

    private JSONObject waiting(String orderSn) {
        JSONObject order = order(orderSn);
        if (order == null || !ESTABLISH.equals(order.getString("status"))) {
            throw new IllegalStateException(orderSn + " is not waiting");
        }
        return order;
    }

    private static void timeOut(JSONObject order) {
        if (ESTABLISH.equals(order.getString("status"))
                && System.currentTimeMillis() - order.getLongValue("add_time") > CountDownUtil.WAIT_MINUTES * 60 * 1000L) {
            order.put("status", CLOSED);
        }
    }

    private static BigDecimal yuan(int fen) {
        return new BigDecimal(fen).movePointLeft(2);
    }

    @Override
    public synchronized MockResponse http(HttpUrl url, RecordedRequest request, String body) {
        if (!url.host().equals("h5.fuel-station.example") || !url.encodedPath().startsWith("/api/external/")) {
            return null;
        }
        HttpUrl fields = HttpUrl.get("http://form/?" + body);
        Map<String, String> params = new TreeMap<>();
        for (String name : fields.queryParameterNames()) {
            params.put(name, fields.queryParameter(name));
        }
        String sign = params.remove("sign");
        if (sign == null || !sign.equals(AndroidSignUtil.getSign(null, params))) {
            return reply("1001", "签名错误", null);
        }
        String account = params.get("user_account");
        BackendStandIn.User user = account == null ? null : backend.findByUserId(account);
        if (user == null) {
            return reply("1002", "用户不存在", null);
        }
        String action = url.pathSegments().get(url.pathSize() - 1);
        if (action.equals("addOrder")) {
            return addOrder(user, params);
        }
        if (action.equals("check")) {
            JSONObject ongoing = ongoing(account);
            return ongoing == null ? reply("2001", "暂无进行中的订单", null) : reply("1000", "有进行中的订单", brief(ongoing));
        }
        JSONObject order = order(params.get("order_sn"));
        if (order == null || !order.getString("user_account").equals(account)) {
            return reply("1003", "订单不存在", null);
        }
        switch (action) {
            case "getOrderInfo":
                return reply("1000", "成功", order);
            case "cancelOrder":
                if (!ESTABLISH.equals(order.getString("status"))) {
                    return reply("2004", "订单当前状态不可取消", null);
                }
                order.put("status", CANCEL);
                return reply("1000", "订单已取消", brief(order));
            default:
                return null;
        }
    }

    private MockResponse addOrder(BackendStandIn.User user, Map<String, String> params) {
        String stationName = backend.part(StationsPart.class).privateStationName(params.get("station_id"));
        if (stationName == null) {
            return reply("2003", "油站不存在", null);
        }
        if (ongoing(user.userid) != null) {
            return reply("2002", "您有进行中的订单，请先完成", null);
        }
        JSONObject station = new JSONObject();
        station.put("station_id", params.get("station_id"));
        station.put("station_name", stationName);
        JSONObject buyer = new JSONObject();
        buyer.put("phone", params.get("phone"));
        buyer.put("car_brand", params.get("car_brand"));
        JSONObject order = new JSONObject();
        order.put("order_sn", "P" + backend.sequence.incrementAndGet());
        order.put("user_account", user.userid);
        order.put("station", station);
        order.put("user", buyer);
        order.put("hold_oil_name", params.get("oil_name"));
        order.put("is_full", params.get("is_full"));
        order.put("add_time", String.valueOf(System.currentTimeMillis()));
        order.put("status", ESTABLISH);
        orders.add(order);
        return reply("1000", "下单成功", brief(order));
    }

    private JSONObject ongoing(String account) {
        for (JSONObject order : orders) {
            timeOut(order);
            if (order.getString("user_account").equals(account)
                    && (ESTABLISH.equals(order.getString("status")) || INIT.equals(order.getString("status")))) {
                return order;
            }
        }
        return null;
    }

    private static JSONObject brief(JSONObject order) {
        JSONObject result = new JSONObject();
        result.put("order_sn", order.getString("order_sn"));
        result.put("status", order.getString("status"));
        return result;
    }

    private static MockResponse reply(String code, String message, JSONObject result) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("message", message);
        if (result != null) {
            reply.put("result", result);
        }
        return BackendStandIn.json(reply);
    }
}
