/*
 * Stand-in part: the wallet's payment of a merchant's order (EwalletPayActivity). A merchant's
 * server asks the wallet for a pay order of an amount (payOrder, the merchant's side: the shop
 * hands its app the wallet's signed reply, Base64, as approveId); the member's app lists the
 * accounts that may pay it (user/getPayAccountList) and pays it with the pay password
 * (payment/pay), which takes the amount from the account once, and only with the right password.
 */
package com.mellavan.mssclient.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;

public class PayPart implements BackendStandIn.Part {

    private final BackendStandIn backend;
    /** pay orders by approveId */
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();

    PayPart(BackendStandIn backend) {
        this.backend = backend;
    }

    /**
     * A merchant's order of fen for the member, to be paid from the wallet: the wallet's signed
     * reply holding its approveId, as the merchant's server passes it on to its app.
     */
    public String payOrder(BackendStandIn.User user, String orderNo, int fen) throws Exception {
        JSONObject order = new JSONObject();
        order.put("approveId", "PA" + backend.sequence.incrementAndGet());
        order.put("orderNo", orderNo);
        order.put("amount", fen);
        order.put("sysUserCode", user.memcardnum);
        order.put("paid", false);
        orders.put(order.getString("approveId"), order);
        JSONObject payload = new JSONObject();
        payload.put("approveId", order.getString("approveId"));
        return backend.walletReply("0000", "下单成功", payload).getBody().readUtf8();
    }

    /** Whether the wallet has taken the payment of the merchant's order (the merchant's query). */
    public boolean paid(String orderNo) {
        for (JSONObject order : orders.values()) {
            if (order.getString("orderNo").equals(orderNo) && order.getBooleanValue("paid")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MockResponse wallet(String path, JSONObject data, BackendStandIn.User user) throws Exception {
        switch (path) {
            case "user/getPayAccountList": {
                JSONObject order = orders.get(String.valueOf(data.getString("approveId")));
                if (order == null || order.getBooleanValue("paid") || !order.getString("sysUserCode").equals(user.memcardnum)) {
                    return backend.walletReply("1012", "支付订单不存在或已支付", null);
                }
                if (!user.walletOpened) {
                    return backend.walletReply("1005", "未开通加油钱包", null);
                }
                return backend.walletReply("0000", "成功", BackendStandIn.resultList(user.accounts));
            }
            case "payment/pay":
                return pay(data);
            default:
                return null;
        }
    }

    /** The call names no member: the pay order does. */
    private synchronized MockResponse pay(JSONObject data) throws Exception {
        JSONObject order = orders.get(String.valueOf(data.getString("approveId")));
        if (order == null || order.getBooleanValue("paid")) {
            return backend.walletReply("1012", "支付订单不存在或已支付", null);
        }
        if (data.getIntValue("amount") != order.getIntValue("amount")) {
            return backend.walletReply("1013", "支付金额有误", null);
        }
        BackendStandIn.User user = backend.findBySysUserCode(order.getString("sysUserCode"));
        if (user.payPassword == null || !user.payPassword.equals(data.getString("tradingPwd"))) {
            return backend.walletReply("1011", "交易密码错误", null);
        }
        JSONObject account = null;
        for (JSONObject own : user.accounts) {
            if (own.getString("accId").equals(data.getString("accId"))) {
                account = own;
            }
        }
        if (account == null) {
            return backend.walletReply("1008", "账户不存在", null);
        }
        int fen = order.getIntValue("amount");
        if (account.getIntValue("amount") < fen) {
            return backend.walletReply("1014", "账户余额不足", null);
        }
        account.put("amount", account.getIntValue("amount") - fen);
        account.put("balance", account.getIntValue("amount"));
        order.put("paid", true);
        backend.part(RechargePart.class).record(account, order.getString("orderNo"), "消费", -fen);
        return backend.walletReply("0000", "支付成功", null);
    }
}
