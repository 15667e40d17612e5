/*
 * Stand-in for the shop's server (shop.example/omsapp/api/, a part of BackendStandIn): the goods of
 * the shop's station with their prices and stock, its shopping bag, the members' coupons, vouchers
 * and 易捷币, the quote of a cart, the placed orders, their payment and the pay state of a bill.
 * Placing an order takes its goods from stock and uses up its coupons and coins. A bill is paid
 * when it has nothing to pay, when the wallet has taken the pay order the shop asked it for
 * (PayPart.payOrder, handed to the app to pay with the pay password), or on a test's own call
 * (paid); the web pay only gives the address of its page and leaves the bill unpaid. A paid order
 * waits to be taken ("01") until the station hands it over ("06", a test's own call); an unpaid one
 * may be cancelled ("09": its goods, coupons and coins given back), a cancelled one deleted. The
 * order screens' calls on these orders are OrdersPart's.
 */
package com.mellavan.mssclient.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.constants.EW_Constant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class ShopPart implements BackendStandIn.Part {

    /** the shop's station, which the order and bag calls name */
    public static final String STATION = "30251497";
    public static final String STATION_NAME = "朝阳门加油站";
    public static final String STATION_PHONE = "010-65120000";
    public static final String STATION_ADDRESS = "北京市东城区朝阳门内大街1号";
    /** the shopping bag of the station, sold with an order on request */
    public static final String BAG = "1900";

    private final BackendStandIn backend;
    /** paid bills, by bill number */
    private final Set<String> paidBills = ConcurrentHashMap.newKeySet();
    /** the station's goods by id (the id is also the SKU code): name, prices, stock, coins */
    private final Map<String, JSONObject> goods = new LinkedHashMap<>();
    /** a member's coupons and vouchers (type coupon|voucher), by userid */
    private final Map<String, List<JSONObject>> coupons = new HashMap<>();
    /** a member's 易捷币, in yuan, by userid */
    private final Map<String, BigDecimal> coins = new HashMap<>();
    /** placed orders, in order */
    private final List<JSONObject> orders = new ArrayList<>();

    ShopPart(BackendStandIn backend) {
        this.backend = backend;
        addGood("1001", "农夫山泉 550ml", "2.00", "2.50", "0.50", 20);
        addGood("1002", "康师傅红烧牛肉面", "4.50", "5.00", "0", 10);
        addGood("1003", "清风抽纸 3包", "9.90", "12.00", "1.00", 0);
        addGood("1004", "壳牌机油 1L", "68.00", "80.00", "5.00", 3);
        addGood(BAG, "环保购物袋", "0.20", "0.20", "0", 1000);
    }

    private void addGood(String id, String name, String currPrice, String marketPrice, String coinNum, int stock) {
        JSONObject good = new JSONObject(true);
        good.put("id", id);
        good.put("skuCode", id);
        good.put("name", name);
        good.put("image", "http://shop.example/images/" + id + ".png");
        good.put("currPrice", new BigDecimal(currPrice));
        good.put("marketPrice", new BigDecimal(marketPrice));
        good.put("coinNum", new BigDecimal(coinNum));
        good.put("stockNum", stock);
        goods.put(id, good);
    }

    /** A payment of the bill went through (a test's own call). */
    public void paid(String billNo) {
        paidBills.add(billNo);
    }

    /** Sets what the station has of a good, as another buyer's order would (a test's own call). */
    public synchronized void stock(String id, int stock) {
        goods.get(id).put("stockNum", stock);
    }

    public synchronized int stock(String id) {
        return goods.get(id).getIntValue("stockNum");
    }

    /** The orders a member placed, for tests and the order screens. */
    public synchronized List<JSONObject> orders(String userid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : orders) {
            if (order.getString("userid").equals(userid)) {
                status(order);
                list.add(order);
            }
        }
        return list;
    }

    /** The placed order whose field (billno, orderid) has the value, its state up to date; or null. */
    synchronized JSONObject order(String field, String value) {
        for (JSONObject order : orders) {
            if (order.getString(field).equals(value)) {
                status(order);
                return order;
            }
        }
        return null;
    }

    /** The order's state: one waiting for payment is paid ("01") once its bill was paid. */
    synchronized String status(JSONObject order) {
        if (order.getString("orderstatus").equals("00") && isPaid(order.getString("billno"))) {
            Date now = new Date();
            order.put("orderstatus", "01");
            order.put("paytype", "1");
            order.put("transdate", new SimpleDateFormat("yyyyMMdd").format(now));
            order.put("transtime", new SimpleDateFormat("HHmmss").format(now));
        }
        return order.getString("orderstatus");
    }

    /** The station hands a paid order over (a test's own call). */
    public synchronized void handedOver(String billNo) {
        JSONObject order = order("billno", billNo);
        if (order.getString("orderstatus").compareTo("01") >= 0 && order.getString("orderstatus").compareTo("05") <= 0) {
            order.put("orderstatus", "06");
        }
    }

    /** Cancels an order that waits for payment: its goods back in stock, its coupons and coins back. */
    synchronized void cancel(JSONObject order) {
        order.put("orderstatus", "09");
        for (Object line : order.getJSONArray("ocOrderdetails")) {
            JSONObject good = goods.get(((JSONObject) line).getString("productid"));
            good.put("stockNum", good.getIntValue("stockNum") + ((JSONObject) line).getIntValue("quantity"));
        }
        String userid = order.getString("userid");
        coupons(userid).addAll(order.getJSONArray("usedCoupons").toJavaList(JSONObject.class));
        coins.put(userid, coins(userid).add(order.getBigDecimal("coindiscount")));
    }

    synchronized void delete(JSONObject order) {
        orders.remove(order);
    }

    /**
     * Places an order of units of one good for the member, to be picked up in the shop, the way the
     * order page places it (a test's own call); its bill number, or null when refused.
     */
    public synchronized String place(String userid, String productId, int units) {
        JSONObject commodity = new JSONObject();
        commodity.put("productid", productId);
        commodity.put("quantity", units);
        commodity.put("packingcoef", 1);
        JSONObject request = new JSONObject();
        request.put("userid", userid);
        request.put("stncode", STATION);
        request.put("pickuptype", "01");
        request.put("commoditys", new JSONArray(Collections.singletonList(commodity)));
        int before = orders.size();
        quote(request, true);
        return orders.size() > before ? orders.get(before).getString("billno") : null;
    }

    private boolean isPaid(String billNo) {
        return paidBills.contains(billNo) || backend.part(PayPart.class).paid(billNo);
    }

    /** A member's coupons and vouchers not used yet; every member starts with the same three. */
    public synchronized List<JSONObject> coupons(String userid) {
        List<JSONObject> list = coupons.get(userid);
        if (list == null) {
            list = new ArrayList<>();
            list.add(coupon("coupon", "满20减5", "5", "20"));
            list.add(coupon("coupon", "满50减10", "10", "50"));
            list.add(coupon("voucher", "3元代金券", "3", "0"));
            coupons.put(userid, list);
        }
        return list;
    }

    private JSONObject coupon(String type, String title, String amount, String threshold) {
        JSONObject coupon = new JSONObject(true);
        coupon.put("type", type);
        coupon.put("rechargePwd", "Q" + backend.sequence.incrementAndGet());
        coupon.put("buCode", STATION);
        coupon.put("title", title);
        coupon.put("presentName", STATION_NAME + title);
        coupon.put("beginTime", "2026.01.01");
        coupon.put("endTime", "2027.12.31");
        coupon.put("prsentNum", new BigDecimal(amount));
        coupon.put("consuAmount", new BigDecimal(threshold));
        return coupon;
    }

    private BigDecimal coins(String userid) {
        BigDecimal amount = coins.get(userid);
        return amount == null ? new BigDecimal("10.00") : amount;
    }

    @Override
    public MockResponse http(HttpUrl url, RecordedRequest request, String body) throws Exception {
        if (!url.host().equals("shop.example") || !url.encodedPath().startsWith("/omsapp/api/")) {
            return null;
        }
        switch (url.encodedPath().substring("/omsapp/api/".length())) {
            case "goods/goodsAppPages":
                return goodsPages(form(body));
            case "goods/getGoodsDetail":
                return goodsDetail(STATION.equals(url.queryParameter("siteid")) ? url.queryParameter("productid") : null);
            case "goods/getGoodsMobileDetail": {
                // {success, data{html}}: the detail page of the good
                JSONObject reply = new JSONObject();
                reply.put("success", goods.containsKey(url.queryParameter("productid")));
                if (reply.getBooleanValue("success")) {
                    JSONObject data = new JSONObject();
                    data.put("html", "http://shop.example/goods/" + url.queryParameter("productid") + ".html");
                    reply.put("data", data);
                }
                return BackendStandIn.json(reply);
            }
            case "station/getStnStatus": {
                // {code:200, data{dcstatus, dtstatus, dcmsg, dtmsg}}: 1 open, 0 not served here
                boolean open = STATION.equals(JSON.parseObject(body).getString("stnCode"));
                JSONObject data = new JSONObject();
                data.put("dcstatus", open ? 1 : 0);
                data.put("dtstatus", open ? 1 : 0);
                data.put("dcmsg", open ? "" : "该油站暂未开通配送到车服务");
                data.put("dtmsg", open ? "" : "该油站暂未开通进店提货服务");
                return reply(200, "成功", data);
            }
            case "goods/testingGoodsShop":
                return testingGoods(JSON.parseObject(body));
            case "goods/shoppingBag": {
                // {data{productid, packingcoef, currPrice, skuCode, choice}}, no data where no bag is sold
                JSONObject reply = new JSONObject();
                JSONObject bag = goods.get(BAG);
                if (STATION.equals(url.queryParameter("siteid"))) {
                    JSONObject data = new JSONObject();
                    data.put("productid", Integer.parseInt(BAG));
                    data.put("packingcoef", "1");
                    data.put("currPrice", bag.getBigDecimal("currPrice"));
                    data.put("skuCode", bag.getString("skuCode"));
                    data.put("choice", false);
                    reply.put("data", data);
                }
                return BackendStandIn.json(reply);
            }
            case "order/calculateOrder":
                return quote(JSON.parseObject(body), false);
            case "order/placeOrder":
                return quote(JSON.parseObject(body), true);
            case "pay/getPayChannel": {
                // {data:[{name, descs, pic, istop}]}: the wallet (recommended) and the web pay
                JSONArray channels = new JSONArray();
                channels.add(channel(EW_Constant.PAY_WALLTER, "加油钱包余额支付", true));
                channels.add(channel(EW_Constant.PAY_WX, "微信网页支付", false));
                JSONObject reply = new JSONObject();
                reply.put("data", channels);
                return BackendStandIn.json(reply);
            }
            case "pay/payNow":
                return payNow(JSON.parseObject(body));
            case "pay/payState": {
                // {billNo, userId} -> {code:"200", data:"true"|"false"}; codes are strings here
                JSONObject data = JSON.parseObject(body);
                JSONObject reply = new JSONObject();
                if (backend.findByUserId(data.getString("userId")) == null) {
                    reply.put("code", "401");
                    reply.put("message", "用户不存在");
                } else {
                    reply.put("code", "200");
                    reply.put("data", String.valueOf(isPaid(data.getString("billNo"))));
                }
                return BackendStandIn.json(reply);
            }
            default:
                return null;
        }
    }

    /** {stncode, userid} as a form -> {success, data{items[]}}: the goods the station sells. */
    private synchronized MockResponse goodsPages(Map<String, String> form) {
        JSONObject reply = new JSONObject();
        if (!STATION.equals(form.get("stncode"))) {
            reply.put("success", false);
            reply.put("message", "该油站暂无商品");
            return BackendStandIn.json(reply);
        }
        JSONArray items = new JSONArray();
        for (JSONObject good : goods.values()) {
            if (!good.getString("id").equals(BAG)) {
                items.add(good.clone());
            }
        }
        JSONObject data = new JSONObject();
        data.put("items", items);
        reply.put("success", true);
        reply.put("data", data);
        return BackendStandIn.json(reply);
    }

    /** -> {success, errorCode, message, data{NewGoodBean}}: one good, single spec and package. */
    private synchronized MockResponse goodsDetail(String productid) {
        JSONObject good = productid == null ? null : goods.get(productid);
        JSONObject reply = new JSONObject();
        reply.put("success", good != null);
        reply.put("errorCode", good == null ? "404" : "200");
        reply.put("message", good == null ? "商品不存在" : "成功");
        if (good != null) {
            JSONObject data = new JSONObject();
            data.put("id", good.getString("id"));
            data.put("skucode", good.getString("skuCode"));
            data.put("name", good.getString("name"));
            data.put("currPrice", good.getBigDecimal("currPrice"));
            data.put("marketPrice", good.getBigDecimal("marketPrice"));
            data.put("coinPrice", good.getBigDecimal("coinNum"));
            data.put("stockNum", good.getIntValue("stockNum"));
            data.put("images", JSONArray.parseArray("[\"" + good.getString("image") + "\"]"));
            JSONObject service = new JSONObject();
            service.put("name", "到店自提");
            data.put("serviceNames", new JSONArray(Collections.singletonList(service)));
            data.put("multiSpecs", 0);
            data.put("multiPackage", 0);
            reply.put("data", data);
        }
        return BackendStandIn.json(reply);
    }

    /**
     * {stnCode, productCodes:"[{skuCode:units}]"} -> {code:200, data{productStockList[]}}: the goods
     * the station can't give that many of (stockStatus 1) or doesn't sell (2).
     */
    private synchronized MockResponse testingGoods(JSONObject request) {
        if (!STATION.equals(request.getString("stnCode"))) {
            return reply(201, "该油站暂无商品", null);
        }
        JSONArray list = new JSONArray();
        for (Object entry : JSON.parseArray(request.getString("productCodes"))) {
            for (Map.Entry<String, Object> code : ((JSONObject) entry).entrySet()) {
                JSONObject shortage = shortage(code.getKey(), Integer.parseInt(String.valueOf(code.getValue())));
                if (shortage != null) {
                    list.add(shortage);
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("productStockList", list);
        return reply(200, "成功", data);
    }

    /** The good as a product that can't be had in that number, or null when it can. */
    private JSONObject shortage(String id, int units) {
        JSONObject good = goods.get(id);
        if (good != null && units <= good.getIntValue("stockNum")) {
            return null;
        }
        JSONObject item = new JSONObject();
        item.put("productId", id);
        item.put("productName", good == null ? id : good.getString("name"));
        item.put("productPic", good == null ? "" : good.getString("image"));
        item.put("stock", good == null ? 0 : good.getIntValue("stockNum"));
        item.put("quantity", units);
        item.put("stockStatus", good == null ? 2 : 1);
        return item;
    }

    /**
     * The quote of a cart (ShopDataBean) or, with place, the order (PlaceOnOrderBean): the goods'
     * total, less the coupon and vouchers named in orderCoupons that the total reaches, less the
     * 易捷币 the goods allow when isUseYJB. {code 200|201|202, message, data}: 201 an error to show,
     * 202 goods short of stock in data.invalidCommodity. A placed order is unpaid unless it has
     * nothing to pay (zeroPurchase).
     */
    private synchronized MockResponse quote(JSONObject request, boolean place) {
        String userid = request.getString("userid");
        if (backend.findByUserId(userid) == null) {
            return reply(201, "用户不存在", null);
        }
        if (!STATION.equals(request.getString("stncode"))) {
            return reply(201, "该油站暂无商品", null);
        }
        JSONArray commoditys = request.getJSONArray("commoditys");
        if (commoditys == null || commoditys.isEmpty()) {
            return reply(201, "请选择商品", null);
        }
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal coinLimit = BigDecimal.ZERO;
        JSONArray invalid = new JSONArray();
        JSONArray lines = new JSONArray();
        Map<String, Integer> units = new LinkedHashMap<>();
        for (int i = 0; i < commoditys.size(); i++) {
            JSONObject commodity = commoditys.getJSONObject(i);
            String id = commodity.getString("productid");
            int count = commodity.getIntValue("quantity") * Math.max(1, commodity.getIntValue("packingcoef"));
            units.merge(id, count, Integer::sum);
            JSONObject shortage = shortage(id, units.get(id));
            if (shortage != null) {
                invalid.add(shortage);
                continue;
            }
            JSONObject good = goods.get(id);
            BigDecimal amount = good.getBigDecimal("currPrice").multiply(BigDecimal.valueOf(count));
            total = total.add(amount);
            coinLimit = coinLimit.add(good.getBigDecimal("coinNum").multiply(BigDecimal.valueOf(count)));
            JSONObject line = new JSONObject(true);
            line.put("productid", id);
            line.put("productdesc", good.getString("name"));
            line.put("productpic", good.getString("image"));
            line.put("saleprice", good.getBigDecimal("currPrice"));
            line.put("quantity", count);
            lines.add(line);
        }
        if (!invalid.isEmpty()) {
            JSONObject data = new JSONObject();
            data.put("invalidCommodity", invalid);
            return reply(202, "部分商品库存不足", data);
        }

        List<String> named = new ArrayList<>();
        JSONArray orderCoupons = request.getJSONArray("orderCoupons");
        for (int i = 0; orderCoupons != null && i < orderCoupons.size(); i++) {
            named.add(orderCoupons.getJSONObject(i).getString("rechargePwd"));
        }
        JSONArray usableCoupons = new JSONArray();
        JSONArray usableVouchers = new JSONArray();
        List<JSONObject> used = new ArrayList<>();
        BigDecimal couponDiscount = BigDecimal.ZERO;
        BigDecimal voucherDiscount = BigDecimal.ZERO;
        for (JSONObject coupon : coupons(userid)) {
            if (coupon.getBigDecimal("consuAmount").compareTo(total) > 0) {
                continue;
            }
            boolean voucher = coupon.getString("type").equals("voucher");
            (voucher ? usableVouchers : usableCoupons).add(coupon);
            if (named.contains(coupon.getString("rechargePwd"))) {
                if (voucher) {
                    voucherDiscount = voucherDiscount.add(coupon.getBigDecimal("prsentNum"));
                    used.add(coupon);
                } else if (couponDiscount.signum() == 0) {
                    couponDiscount = coupon.getBigDecimal("prsentNum");
                    used.add(coupon);
                }
            }
        }
        BigDecimal left = total.subtract(couponDiscount).subtract(voucherDiscount).max(BigDecimal.ZERO);
        BigDecimal coins = coins(userid);
        BigDecimal coinAvailable = coins.min(coinLimit).min(left);
        BigDecimal coinDiscount = request.getBooleanValue("isUseYJB") ? coinAvailable : BigDecimal.ZERO;
        BigDecimal sstotal = left.subtract(coinDiscount);
        BigDecimal discount = total.subtract(sstotal);

        JSONObject data = new JSONObject(true);
        if (!place) {
            data.put("totalAmount", money(total));
            data.put("couponDiscount", money(couponDiscount));
            data.put("cashCouponDiscount", money(voucherDiscount));
            data.put("yjbDiscount", money(coinDiscount));
            data.put("yjbAvailableAmount", money(coinAvailable));
            data.put("yjbTotalAmount", money(coins));
            data.put("yjbBackAmount", money(sstotal.divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN)));
            data.put("discountAmount", money(discount));
            data.put("sstotal", money(sstotal));
            data.put("coupons", usableCoupons);
            data.put("cashCoupons", usableVouchers);
            return reply(200, "成功", data);
        }

        for (Map.Entry<String, Integer> taken : units.entrySet()) {
            JSONObject good = goods.get(taken.getKey());
            good.put("stockNum", good.getIntValue("stockNum") - taken.getValue());
        }
        coupons(userid).removeAll(used);
        this.coins.put(userid, coins.subtract(coinDiscount));
        String billno = "SO" + backend.sequence.incrementAndGet();
        JSONObject order = new JSONObject(true);
        order.put("billno", billno);
        order.put("orderid", String.valueOf(backend.sequence.incrementAndGet()));
        order.put("userid", userid);
        order.put("stncode", STATION);
        order.put("stnname", STATION_NAME);
        order.put("carno", request.getString("carNo"));
        order.put("pickuptype", request.getString("pickuptype"));
        order.put("remark", request.getString("remark"));
        order.put("orderstatus", sstotal.signum() == 0 ? "01" : "00");
        order.put("totalamount", money(total));
        order.put("discountamount", money(discount));
        order.put("coupondiscount", money(couponDiscount));
        order.put("cashcoupondiscount", money(voucherDiscount));
        order.put("coindiscount", money(coinDiscount));
        order.put("usedCoupons", new JSONArray(new ArrayList<>(used)));
        order.put("sstotal", money(sstotal));
        order.put("paytype", "");
        order.put("isinvoice", request.getBooleanValue("isinvoice"));
        order.put("orderInvoice", request.getJSONObject("orderInvoice"));
        order.put("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("ocOrderdetails", lines);
        orders.add(order);
        if (sstotal.signum() == 0) {
            paidBills.add(billno);
        }
        data.put("billno", billno);
        data.put("orderId", order.getString("orderid"));
        data.put("userId", userid);
        data.put("zeroPurchase", sstotal.signum() == 0);
        return reply(200, "下单成功", data);
    }

    private static JSONObject channel(String name, String descs, boolean istop) {
        JSONObject channel = new JSONObject(true);
        channel.put("name", name);
        channel.put("descs", descs);
        channel.put("pic", "");
        channel.put("istop", istop);
        return channel;
    }

    /**
     * {billNo, payment, userId, sysUserCode} -> {code 200|201, message, data{msg, web}}: for the
     * wallet, the wallet's signed reply to the shop's pay order of the bill's amount in fen (msg);
     * for the web pay, the address of its page (web).
     */
    private synchronized MockResponse payNow(JSONObject request) throws Exception {
        BackendStandIn.User user = backend.findByUserId(request.getString("userId"));
        JSONObject order = null;
        for (JSONObject placed : orders) {
            if (placed.getString("billno").equals(request.getString("billNo")) && user != null
                    && placed.getString("userid").equals(user.userid)) {
                order = placed;
            }
        }
        if (order == null) {
            return reply(201, "订单不存在", null);
        }
        if (isPaid(order.getString("billno"))) {
            return reply(201, "订单已支付", null);
        }
        if (!status(order).equals("00")) {
            return reply(201, "订单已取消", null);
        }
        JSONObject data = new JSONObject();
        if (EW_Constant.PAY_WALLTER.equals(request.getString("payment"))) {
            int fen = order.getBigDecimal("sstotal").movePointRight(2).intValueExact();
            data.put("msg", backend.part(PayPart.class).payOrder(user, order.getString("billno"), fen));
        } else if (EW_Constant.PAY_WX.equals(request.getString("payment"))) {
            data.put("web", "http://shop.example/pay/web?billNo=" + order.getString("billno"));
        } else {
            return reply(201, "不支持的支付方式", null);
        }
        return reply(200, "成功", data);
    }

    private static BigDecimal money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    private static MockResponse reply(int code, String message, JSONObject data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return BackendStandIn.json(reply);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8.name()),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name()));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return form;
    }
}
