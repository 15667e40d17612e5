/*
 * Stand-in part: the no-car refuelling service (NO_CAR_URL "api/....action", form or JSON requests,
 * replies {success, errormsg, msg}) with each member's refuelling orders, and the wallet service's
 * pay-password, free-confirm, SMS-code and device calls. The station's side (a car refuelled)
 * is addOrder; the records and invoice areas read the same orders (orders, order).
 */
package com.mellavan.mssclient.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.utils.MD5Utils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class RefuelPart implements BackendStandIn.Part {

    /** order statuses: awaiting confirmation, over the prepaid amount (to deduct the rest), done */
    public static final int TO_CONFIRM = 4;
    public static final int OVER_LIMIT = 15;
    public static final int DONE = 13;

    private final BackendStandIn backend;
    /** each member's refuelling orders, newest first, by memcardnum (sysUserCode) */
    private final Map<String, List<JSONObject>> orders = new ConcurrentHashMap<>();
    /** wallet SMS codes sent, by mobile */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** the device each member's wallet is used on, by sysUserCode: the first one asked about, then the one checked by SMS */
    public final Map<String, String> devices = new ConcurrentHashMap<>();

    RefuelPart(BackendStandIn backend) {
        this.backend = backend;
    }

    /** The wallet SMS code last sent to a number. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public List<JSONObject> orders(BackendStandIn.User user) {
        return orders.computeIfAbsent(user.memcardnum, k -> new ArrayList<>());
    }

    public synchronized JSONObject order(BackendStandIn.User user, String saleno) {
        for (JSONObject order : orders(user)) {
            if (order.getString("saleno").equals(saleno)) {
                return order;
            }
        }
        return null;
    }

    /** The order of an id, whoever's it is (the paper invoice request names no member). */
    public synchronized JSONObject orderById(String id) {
        for (List<JSONObject> memberOrders : orders.values()) {
            for (JSONObject order : memberOrders) {
                if (order.getString("id").equals(id)) {
                    return order;
                }
            }
        }
        return null;
    }

    /**
     * A car of the member refuelled (amounts in fen, vol in 1/100 L): over the prepaid amount the
     * prepaid part is paid and the rest waits; else it waits for confirmation, or is paid at once
     * under free confirmation.
     */
    public synchronized JSONObject addOrder(BackendStandIn.User user, String stnname, String oilno, int prc, int vol, int preamount) {
        int n = backend.sequence.incrementAndGet();
        int ystotal = prc * vol / 100;
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        JSONObject order = new JSONObject();
        order.put("id", "O" + n);
        order.put("saleno", "S" + n);
        order.put("memcardnum", user.memcardnum);
        order.put("stnname", stnname);
        order.put("oilno", oilno);
        order.put("prc", prc);
        order.put("vol", vol);
        order.put("ystotal", ystotal);
        order.put("yhtotal", 0);
        order.put("preamount", preamount);
        order.put("createtime", now);
        order.put("finaltime", now);
        order.put("isopenbill", 0);
        order.put("payDetailDTOs", new JSONArray());
        if (ystotal > preamount) {
            int paid = pay(user, preamount) ? preamount : 0;
            order.put("sstotal", paid);
            order.put("bktotal", ystotal - paid);
            order.put("orderstatus", OVER_LIMIT);
        } else {
            order.put("sstotal", ystotal);
            order.put("bktotal", 0);
            order.put("orderstatus", user.isFreeConfirm == 1 && pay(user, ystotal) ? DONE : TO_CONFIRM);
        }
        orders(user).add(0, order);
        return order;
    }

    /** Takes fen from the member's account, if it holds them. */
    private static boolean pay(BackendStandIn.User user, int fen) {
        JSONObject account = user.accounts.get(0);
        if (account.getIntValue("amount") < fen) {
            return false;
        }
        account.put("amount", account.getIntValue("amount") - fen);
        account.put("balance", account.getIntValue("amount"));
        return true;
    }

    // ---- login.example/nocar/api/<action>.action

    @Override
    public MockResponse http(HttpUrl url, RecordedRequest request, String body) {
        if (!url.host().equals("login.example") || !url.encodedPath().startsWith("/nocar/api/")) {
            return null;
        }
        JSONObject data;
        if (String.valueOf(request.getHeader("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
            data = new JSONObject();
            HttpUrl form = HttpUrl.get("http://form/?" + body);
            for (String name : form.queryParameterNames()) {
                data.put(name, form.queryParameter(name));
            }
        } else {
            data = JSON.parseObject(body);
        }
        BackendStandIn.User user = backend.findBySysUserCode(data.getString("memcardnum"));
        if (user == null) {
            return noCarError("会员不存在");
        }
        synchronized (this) {
            switch (url.pathSegments().get(url.pathSize() - 1)) {
                case "queryNotConfirmOrder.action": {
                    List<JSONObject> toConfirm = new ArrayList<>();
                    for (JSONObject order : orders(user)) {
                        if (order.getIntValue("orderstatus") == TO_CONFIRM || order.getIntValue("orderstatus") == 10) {
                            toConfirm.add(order);
                        }
                    }
                    return noCarList(toConfirm, toConfirm.size());
                }
                case "queryOrderInfo.action": {
                    List<JSONObject> all = orders(user);
                    int size = data.getIntValue("pageSize");
                    int from = Math.min(all.size(), (data.getIntValue("pageNumber") - 1) * size);
                    return noCarList(all.subList(from, Math.min(all.size(), from + size)), all.size());
                }
                case "confirmOrderInfo.action": {
                    JSONObject order = order(user, data.getString("saleno"));
                    if (order == null) {
                        return noCarError("订单不存在");
                    }
                    if (order.getIntValue("orderstatus") != TO_CONFIRM && order.getIntValue("orderstatus") != 10) {
                        return noCarError("订单已处理");
                    }
                    if (!pay(user, order.getIntValue("sstotal"))) {
                        return noCarError("账户余额不足");
                    }
                    order.put("orderstatus", DONE);
                    return noCarSuccess();
                }
                case "confirmEAccountPay.action": {
                    JSONObject order = order(user, data.getString("saleno"));
                    if (!data.getString("tradingPwd").equals(user.payPassword)) {
                        return noCarError("交易密码错误");
                    }
                    if (order == null || order.getIntValue("orderstatus") != OVER_LIMIT) {
                        return noCarError("订单不存在或已处理");
                    }
                    if (!pay(user, order.getIntValue("bktotal"))) {
                        return noCarError("账户余额不足");
                    }
                    order.put("orderstatus", DONE);
                    return noCarSuccess();
                }
                default:
                    return null;
            }
        }
    }

    private static MockResponse noCarSuccess() {
        JSONObject reply = new JSONObject();
        reply.put("success", true);
        return BackendStandIn.json(reply);
    }

    private static MockResponse noCarList(List<JSONObject> rows, int total) {
        JSONObject reply = new JSONObject();
        reply.put("success", true);
        reply.put("total", total);
        reply.put("msg", new JSONArray(new ArrayList<>(rows)));
        return BackendStandIn.json(reply);
    }

    private static MockResponse noCarError(String errormsg) {
        JSONObject reply = new JSONObject();
        reply.put("success", false);
        reply.put("errormsg", errormsg);
        return BackendStandIn.json(reply);
    }

    // ---- member.example/api/user/...: pay password, free confirmation, SMS code, device

    @Override
    public MockResponse wallet(String path, JSONObject data, BackendStandIn.User user) throws Exception {
        switch (path) {
            case "user/checkCsrPayPassword":
                if (!data.getString("password").equals(user.payPassword)) {
                    return backend.walletReply("CHECK_NOT_MATCH", "交易密码错误", null);
                }
                return backend.walletReply("0000", "验证成功", null);
            case "user/openFreeConfirm": {
                JSONObject pwdData = data.getJSONObject("pwdData");
                if (!pwdData.getString("password").equals(user.payPassword)) {
                    return backend.walletReply("CHECK_NOT_MATCH", "交易密码错误", null);
                }
                user.isFreeConfirm = pwdData.getIntValue("isFreeConfirm");
                return backend.walletReply("0000", "设置成功", null);
            }
            case "user/sendMobileCode":
                smsCodes.put(user.mobile, String.format("%06d", new SecureRandom().nextInt(1000000)));
                return backend.walletReply("0000", "发送成功", null);
            case "user/checkMobileCode": {
                String code = smsCodes.get(user.mobile);
                if (code == null || !MD5Utils.md5(code).equals(data.getString("smsCode"))) {
                    return backend.walletReply("CHECK_NOT_MATCH", "验证码错误", null);
                }
                smsCodes.remove(user.mobile);
                devices.put(user.memcardnum, data.getString("deviceId"));
                return backend.walletReply("0000", "验证成功", null);
            }
            case "user/checkCsrReplacDevice": {
                String device = devices.putIfAbsent(user.memcardnum, data.getString("deviceId"));
                JSONObject replac = new JSONObject();
                replac.put("mobilePhone", user.mobile);
                replac.put("isReplace", device != null && !device.equals(data.getString("deviceId")) ? 1 : 0);
                return backend.walletReply("0000", "成功", replac);
            }
            default:
                return null;
        }
    }
}
