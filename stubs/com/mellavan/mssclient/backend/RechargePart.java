/*
 * Stand-in for the wallet's recharge servers (part of BackendStandIn): the merchant's pay methods,
 * recharge orders, the payment gateway's unified order for each channel, the payment providers'
 * notices and the account's transactions. A recharge order raises the account's balance only when
 * its provider's notice reports it paid; the app's own result screens don't tell the server.
 */
package com.mellavan.mssclient.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.constants.EW_Constant;

import org.apache.commons.codec.binary.Hex;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class RechargePart implements BackendStandIn.Part {

    private static final String GATEWAY = "/api/payment/api/";
    /** the channels of the unified order: payType of the recharge order, by the gateway's name */
    private static final Map<String, String> CHANNELS = new LinkedHashMap<>();

    static {
        CHANNELS.put("aliPay", "02");
        CHANNELS.put("unionPay", "04");
        CHANNELS.put("yufuPay", "06");
    }

    private final BackendStandIn backend;
    /** recharge orders by btradeNo */
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    /** each account's transactions, oldest first, by accId */
    private final Map<String, List<JSONObject>> transactions = new ConcurrentHashMap<>();

    RechargePart(BackendStandIn backend) {
        this.backend = backend;
    }

    @Override
    public MockResponse wallet(String path, JSONObject data, BackendStandIn.User user) throws Exception {
        switch (path) {
            case "payment/getPayConfigByMchCode": {
                JSONArray methods = new JSONArray();
                methods.add(payMethod("ZFBZF", "支付宝支付", "推荐支付宝用户使用"));
                methods.add(payMethod("YLZF", "银联支付", "支持银联卡支付"));
                methods.add(payMethod("YFZF", "渝富支付", "预付卡支付"));
                methods.add(payMethod("WXZF", "微信支付", "推荐微信用户使用"));
                methods.add(payMethod("JYKZF", "加油卡转入", "加油卡余额转入钱包"));
                JSONObject reply = new JSONObject();
                reply.put("pdata", methods.toJSONString());
                return backend.walletReply("0000", "成功", null, reply);
            }
            case "payment/creatChargeOrder":
                return createOrder(data, user);
            case "payment/queryTransaction": {
                JSONObject account = account(user, data.getString("accId"));
                if (account == null) {
                    return backend.walletReply("1008", "账户不存在", null);
                }
                List<JSONObject> rows = new ArrayList<>(transactions.getOrDefault(account.getString("accId"), new ArrayList<>()));
                Collections.reverse(rows);
                return backend.walletReply("0000", "成功", BackendStandIn.resultList(rows));
            }
            default:
                return null;
        }
    }

    private static JSONObject payMethod(String paytype, String pname, String detail) {
        JSONObject method = new JSONObject();
        method.put("paytype", paytype);
        method.put("pname", pname);
        method.put("detail", detail);
        return method;
    }

    /** The account of the member: the one of accId, or the first when none is named. */
    private static JSONObject account(BackendStandIn.User user, String accId) {
        if (user == null || !user.walletOpened) {
            return null;
        }
        for (JSONObject account : user.accounts) {
            if (accId == null || accId.isEmpty() || accId.equals(account.getString("accId"))) {
                return account;
            }
        }
        return null;
    }

    private MockResponse createOrder(JSONObject data, BackendStandIn.User user) throws Exception {
        JSONObject account = account(user, data.getString("accId"));
        if (account == null || data.getString("accId") == null) {
            return backend.walletReply("1008", "账户不存在", null);
        }
        String btradeNo = data.getString("btradeNo");
        String thdMchCode = data.getString("thdMchCode");
        BigDecimal amount = data.getBigDecimal("amount");
        if (amount == null || amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 0) {
            return backend.walletReply("1009", "充值金额有误", null);
        }
        if (btradeNo == null || orders.containsKey(btradeNo)) {
            return backend.walletReply("1010", "订单号重复", null);
        }
        String attach = thdMchCode + "," + EW_Constant.MCH_CODE + "," + user.memcardnum + ",bjeaccount";
        if (!attach.equals(openAttach(data.getString("attach"), thdMchCode + btradeNo))) {
            return backend.walletReply("1007", "附加信息校验失败", null);
        }
        JSONObject order = new JSONObject();
        order.put("btradeNo", btradeNo);
        order.put("thdMchCode", thdMchCode);
        order.put("payType", data.getString("payType"));
        order.put("amount", amount.intValueExact());
        order.put("sysUserCode", user.memcardnum);
        order.put("accId", account.getString("accId"));
        order.put("attach", data.getString("attach"));
        order.put("approveid", "AP" + backend.sequence.incrementAndGet());
        order.put("paid", false);
        orders.put(btradeNo, order);
        JSONObject payload = new JSONObject();
        payload.put("approveid", order.getString("approveid"));
        payload.put("btradeNo", btradeNo);
        return backend.walletReply("0000", "下单成功", payload);
    }

    /** The attach as the order sealed it (hex of Blowfish under thdMchCode + btradeNo), or null. */
    private static String openAttach(String attach, String key) {
        try {
            Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish"));
            return new String(cipher.doFinal(Hex.decodeHex(attach.toCharArray())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public MockResponse http(HttpUrl url, RecordedRequest request, String body) throws Exception {
        if (!url.host().equals("member.example") || !url.encodedPath().startsWith(GATEWAY)) {
            return null;
        }
        String call = url.encodedPath().substring(GATEWAY.length());
        if (call.startsWith("unifiedOrder/") && CHANNELS.containsKey(call.substring("unifiedOrder/".length()))) {
            return unifiedOrder(call.substring("unifiedOrder/".length()), JSON.parseObject(body));
        }
        if (call.equals("notify/aliPay")) {
            return new MockResponse().setBody(aliPayNotice(form(body)) ? "success" : "fail");
        }
        return null;
    }

    /** The order the app names, if it is unpaid, of this channel, of total_fee and sealed with its attach. */
    private JSONObject payableOrder(String channel, String orderNo, BigDecimal fen, String attach) {
        JSONObject order = orderNo == null ? null : orders.get(orderNo);
        if (order == null || order.getBooleanValue("paid") || !CHANNELS.get(channel).equals(order.getString("payType"))
                || fen == null || fen.compareTo(new BigDecimal(order.getIntValue("amount"))) != 0
                || !order.getString("attach").equals(attach)) {
            return null;
        }
        return order;
    }

    private MockResponse unifiedOrder(String channel, JSONObject request) throws Exception {
        JSONObject order = payableOrder(channel, request.getString("orderNo"), request.getBigDecimal("total_fee"),
                request.getString("attach"));
        JSONObject reply = new JSONObject();
        if (order == null) {
            reply.put("code", "FAIL");
            reply.put("msg", "订单不存在或已支付");
            return BackendStandIn.json(reply);
        }
        String orderNo = order.getString("btradeNo");
        String yuan = new BigDecimal(order.getIntValue("amount")).movePointLeft(2).setScale(2).toPlainString();
        String msg;
        if (channel.equals("aliPay")) {
            // an Alipay order string: its fields URL-encoded, the provider's notice going to notify_url
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", orderNo);
            biz.put("total_amount", yuan);
            biz.put("subject", request.getString("body"));
            biz.put("passback_params", order.getString("attach"));
            // A real Alipay app-pay order string also carries sign_type and a sign over these
            // fields, and the Alipay SDK needs them; this stub puts out the fields alone, with no
            // sign_type and no sign.
            msg = "app_id=" + EW_Constant.APP_ID
                    + "&biz_content=" + URLEncoder.encode(biz.toJSONString(), "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + URLEncoder.encode("http://member.example" + GATEWAY + "notify/aliPay", "UTF-8")
                    + "&timestamp=" + URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "UTF-8")
                    + "&version=1.0";
        } else if (channel.equals("unionPay")) {
            JSONObject orderInfo = new JSONObject(true);
            orderInfo.put("merId", request.getString("merId"));
            orderInfo.put("orderId", orderNo);
            orderInfo.put("txnAmt", order.getIntValue("amount"));
            orderInfo.put("customerIp", request.getString("remoteAddr"));
            msg = orderInfo.toJSONString();
        } else {
            // the YuFu H5 cashier: a page whose form goes to the cashier at once
            msg = "<html><body onload=\"document.forms[0].submit()\">"
                    + "<form method=\"post\" action=\"http://member.example/yufu/cashier\">"
                    + "<input type=\"hidden\" name=\"orderNo\" value=\"" + orderNo + "\"/>"
                    + "<input type=\"hidden\" name=\"totalFee\" value=\"" + order.getIntValue("amount") + "\"/>"
                    + "<input type=\"hidden\" name=\"redirectUrl\" value=\"" + request.getString("redirecturl") + "\"/>"
                    + "</form></body></html>";
        }
        reply.put("code", "SUCCESS");
        reply.put("msg", msg);
        return BackendStandIn.json(reply);
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** Alipay's notice: a successful trade of an unpaid order of its amount pays the order in. */
    private synchronized boolean aliPayNotice(Map<String, String> notice) {
        if (!"TRADE_SUCCESS".equals(notice.get("trade_status")) || notice.get("total_amount") == null) {
            return false;
        }
        JSONObject order = payableOrder("aliPay", notice.get("out_trade_no"),
                new BigDecimal(notice.get("total_amount")).movePointRight(2), notice.get("passback_params"));
        if (order == null) {
            return false;
        }
        BackendStandIn.User user = backend.findBySysUserCode(order.getString("sysUserCode"));
        JSONObject account = account(user, order.getString("accId"));
        if (account == null) {
            return false;
        }
        int fen = order.getIntValue("amount");
        account.put("amount", account.getIntValue("amount") + fen);
        account.put("balance", account.getIntValue("balance") + fen);
        order.put("paid", true);
        record(account, order.getString("btradeNo"), "充值", fen);
        return true;
    }

    /** A transaction of the account (fen taken out negative), with the balance it left. */
    void record(JSONObject account, String tradeNo, String tradeName, int fen) {
        JSONObject row = new JSONObject();
        row.put("tradeNo", tradeNo);
        row.put("tradeName", tradeName);
        row.put("amount", fen);
        row.put("balance", account.getIntValue("amount"));
        row.put("tradeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        transactions.computeIfAbsent(account.getString("accId"), k -> new ArrayList<>()).add(row);
    }
}
