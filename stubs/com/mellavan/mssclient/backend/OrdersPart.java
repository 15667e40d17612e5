/*
 * Stand-in for the shop server's calls on placed orders (shop.example/omsapp/api/, a part of
 * BackendStandIn) and for the photo upload service the after-sale screen names
 * (http://203.0.113.10/pmsapp/api/aliyun/oss/updateload). The orders are ShopPart's: listed by
 * state, shown, cancelled and deleted here. Besides them this part keeps each order's invoice (to
 * be issued, billingstatus 1, until a test's own call issues it), the members' after-sale
 * applications (待商家处理 "00" until withdrawn, 已关闭 "05") and the uploaded photos, which are
 * served at the addresses the upload gave.
 */
package com.mellavan.mssclient.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Answers requests for the upload host and for the order API paths, returning null for any other
 * request so it goes unanswered here; each API path's JSON body is parsed and passed to one
 * handler. Orders are read through the backend's ShopPart, while invoices, after-sale applications
 * and photos live in this object's own maps and list. An order's invoice is created on first
 * lookup when the order asked for one, and issue() sets billingstatus 3, which invoice/change
 * requires. Replies take two shapes: code/message/data from plain, errorCode/errorMsg/data from h.
 */
public class OrdersPart implements BackendStandIn.Part {

    /** the photo upload service's host, which takes the app's uploads without its signature */
    static final String UPLOAD_HOST = "203.0.113.10";
    /** the reasons a member may give for an after-sale application */
    private static final String[] REASONS = {"商品与页面描述不同", "不想要了", "商品损坏", "商品降价", "其他"};

    private final BackendStandIn backend;
    /** each order's invoice, by orderid */
    private final Map<String, JSONObject> invoices = new HashMap<>();
    /** the after-sale applications, in the order they came */
    private final List<JSONObject> applications = new ArrayList<>();
    /** the uploaded photos, by their address */
    private final Map<String, byte[]> photos = new HashMap<>();

    OrdersPart(BackendStandIn backend) {
        this.backend = backend;
    }

    private ShopPart shop() {
        return backend.part(ShopPart.class);
    }

    /** The invoicing service has issued the order's invoice (a test's own call), its tax at 13%. */
    public synchronized void issue(String orderid) {
        JSONObject invoice = invoices.get(orderid);
        BigDecimal noTax = invoice.getBigDecimal("taxamount").divide(new BigDecimal("1.13"), 2, RoundingMode.HALF_UP);
        invoice.put("billingstatus", 3);
        invoice.put("billingtime", now());
        invoice.put("notaxamount", noTax);
        invoice.put("tax", invoice.getBigDecimal("taxamount").subtract(noTax));
    }

    /** A member's after-sale applications, oldest first, for tests. */
    public synchronized List<JSONObject> applications(String userid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject application : applications) {
            if (application.getString("userid").equals(userid)) {
                list.add(application);
            }
        }
        return list;
    }

    /** An uploaded photo's bytes, or null. */
    public synchronized byte[] photo(String url) {
        return photos.get(url);
    }

    @Override
    public synchronized MockResponse http(HttpUrl url, RecordedRequest request, String body) {
        if (url.host().equals(UPLOAD_HOST)) {
            if (url.encodedPath().equals("/pmsapp/api/aliyun/oss/updateload")) {
                return upload(request);
            }
            byte[] photo = photos.get(url.toString());
            return photo == null ? null : new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(photo));
        }
        if (!url.host().equals("shop.example") || !url.encodedPath().startsWith("/omsapp/api/")) {
            return null;
        }
        switch (url.encodedPath().substring("/omsapp/api/".length())) {
            case "order/getOrderList":
                return orderList(JSON.parseObject(body));
            case "order/getOrderDetails":
                return orderDetails(JSON.parseObject(body));
            case "order/cancelOrder":
                return cancelOrDelete(JSON.parseObject(body), true);
            case "order/delOrder":
                return cancelOrDelete(JSON.parseObject(body), false);
            case "invoice/apply":
                return invoice(JSON.parseObject(body), false);
            case "invoice/change":
                return invoice(JSON.parseObject(body), true);
            case "invoice/detail":
                return invoiceDetail(JSON.parseObject(body));
            case "reason/findOrderReturnReasonListNoPage":
                return reasons(JSON.parseObject(body));
            case "returnOrder/save":
                return save(JSON.parseObject(body));
            case "returnOrder/list":
                return applicationList(JSON.parseObject(body));
            case "returnDetail/queryList": {
                // {returnbillno, device} -> H<RefundDetailsBean>
                JSONObject application = application(JSON.parseObject(body).getString("returnbillno"));
                return application == null ? h(201, "售后单不存在", null) : h(200, "成功", application);
            }
            case "returnOrder/withdraw":
                return withdraw(JSON.parseObject(body), false);
            case "returnOrder/unconfirm":
                return withdraw(JSON.parseObject(body), true);
            default:
                return null;
        }
    }

    /**
     * {pageSize, pageIndex (from 1), orderstatus, userid} -> {code, message, data{pageNum, pageSize,
     * total, totalPage, list[]}}: the member's orders, newest first; orderstatus "" all, "00" to pay,
     * "03" to take (01 to 05), "11" completed (06).
     */
    private MockResponse orderList(JSONObject request) {
        String userid = request.getString("userid");
        if (backend.findByUserId(userid) == null) {
            return plain(201, "用户不存在", null);
        }
        String filter = request.getString("orderstatus") == null ? "" : request.getString("orderstatus");
        List<JSONObject> orders = shop().orders(userid);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            String status = orders.get(i).getString("orderstatus");
            if (filter.isEmpty() || filter.equals(status) || (filter.equals("03") && taking(status))
                    || (filter.equals("11") && status.equals("06"))) {
                rows.add(row(orders.get(i)));
            }
        }
        int size = Math.max(1, request.getIntValue("pageSize"));
        int index = Math.max(1, request.getIntValue("pageIndex"));
        JSONObject data = new JSONObject(true);
        data.put("pageNum", index);
        data.put("pageSize", size);
        data.put("total", rows.size());
        data.put("totalPage", (rows.size() + size - 1) / size);
        data.put("list", new JSONArray(new ArrayList<>(rows.subList(Math.min(rows.size(), (index - 1) * size),
                Math.min(rows.size(), index * size)))));
        return plain(200, "成功", data);
    }

    /** paid and waiting to be taken (delivered or picked up) */
    private static boolean taking(String status) {
        return status.compareTo("01") >= 0 && status.compareTo("05") <= 0;
    }

    /** An order as the list shows it, with its after-sale and invoice state. */
    private JSONObject row(JSONObject order) {
        JSONObject row = new JSONObject(true);
        for (String field : new String[]{"billno", "orderid", "userid", "orderstatus", "pickuptype", "stncode", "stnname",
                "carno", "remark", "createdate", "totalamount", "sstotal", "ocOrderdetails"}) {
            row.put(field, order.get(field));
        }
        String status = order.getString("orderstatus");
        boolean pickUp = "01".equals(order.getString("pickuptype"));
        row.put("orderStatusHint", status.equals("00") ? "待付款" : taking(status) ? (pickUp ? "待自提" : "待配送")
                : status.equals("06") ? "已完成" : status.equals("09") ? "已取消" : "已关闭");
        row.put("orderReminder", pickUp ? "请到" + ShopPart.STATION_NAME + "出示订单号提货"
                : "商品将送到" + order.getString("carno") + "车上");
        row.put("address", ShopPart.STATION_ADDRESS);
        JSONObject application = null;
        for (JSONObject each : applications) {
            if (each.getString("billno").equals(order.getString("billno"))) {
                application = each;
            }
        }
        row.put("returnflag", application != null && !closed(application));
        row.put("returnBillNo", application == null ? "" : application.getString("returnbillno"));
        row.put("refundStatus", application == null ? "" : application.getString("orderstatus"));
        JSONObject invoice = invoice(order);
        row.put("newInvoice", invoice == null ? "0" : "1");
        row.put("againInvoice", invoice == null ? "0" : invoice.getString("billingstatus"));
        return row;
    }

    /** refused ("04") or withdrawn ("05"): the order may be applied for again */
    private static boolean closed(JSONObject application) {
        return application.getString("orderstatus").equals("04") || application.getString("orderstatus").equals("05");
    }

    /** {billno, type} -> H{ocOrder[], ocOrderdetails[], ocOrderdiscounts[], ocInvoiceinfo1}. */
    private MockResponse orderDetails(JSONObject request) {
        JSONObject order = shop().order("billno", request.getString("billno"));
        if (order == null) {
            return h(201, "订单不存在", null);
        }
        BackendStandIn.User user = backend.findByUserId(order.getString("userid"));
        JSONObject ocOrder = row(order);
        ocOrder.remove("ocOrderdetails");
        for (String field : new String[]{"coupondiscount", "cashcoupondiscount", "coindiscount", "paytype", "transdate",
                "transtime", "isinvoice"}) {
            ocOrder.put(field, order.get(field));
        }
        ocOrder.put("ydtotal", order.get("totalamount"));
        ocOrder.put("fee", BigDecimal.ZERO);
        ocOrder.put("nodename", order.getString("stnname"));
        ocOrder.put("stnPhone", ShopPart.STATION_PHONE);
        ocOrder.put("name", user.username);
        ocOrder.put("phone", user.mobile);
        JSONObject data = new JSONObject(true);
        data.put("ocOrder", new JSONArray(new ArrayList<>(Collections.singletonList(ocOrder))));
        data.put("ocOrderdetails", order.get("ocOrderdetails"));
        data.put("ocOrderdiscounts", new JSONArray());
        data.put("ocInvoiceinfo1", invoice(order));
        return h(200, "成功", data);
    }

    /**
     * Cancels an order waiting for payment, or deletes a cancelled or closed one. The order list sends
     * {orderid, userid} and reads {code, message}; the order detail sends {orderid, updater, type} and
     * reads {errorCode, errorMsg, data}: each is answered in the form it reads.
     */
    private MockResponse cancelOrDelete(JSONObject request, boolean cancel) {
        boolean detail = request.containsKey("type");
        JSONObject order = shop().order("orderid", request.getString("orderid"));
        String status = order == null ? "" : order.getString("orderstatus");
        String error = null;
        if (order == null || !order.getString("userid").equals(request.getString(detail ? "updater" : "userid"))) {
            error = "订单不存在";
        } else if (cancel && !status.equals("00")) {
            error = status.compareTo("06") <= 0 ? "订单已支付，不能取消" : "订单已取消";
        } else if (!cancel && status.compareTo("07") < 0) {
            error = "订单未取消，不能删除";
        } else if (cancel) {
            shop().cancel(order);
        } else {
            shop().delete(order);
        }
        String message = error != null ? error : cancel ? "订单已取消" : "订单已删除";
        if (detail) {
            return h(error == null ? 200 : 201, message, error == null ? message : null);
        }
        return plain(error == null ? 200 : 201, message, null);
    }

    /** The order's invoice: the one applied for, else the one asked for when it was placed; or null. */
    private JSONObject invoice(JSONObject order) {
        JSONObject invoice = invoices.get(order.getString("orderid"));
        JSONObject asked = order.getJSONObject("orderInvoice");
        if (invoice == null && order.getBooleanValue("isinvoice") && asked != null) {
            invoice = newInvoice(order, asked);
            invoice.put("connents", "1");
            invoices.put(order.getString("orderid"), invoice);
        }
        return invoice;
    }

    private JSONObject newInvoice(JSONObject order, JSONObject fields) {
        JSONObject invoice = new JSONObject(true);
        invoice.put("id", "INV" + backend.sequence.incrementAndGet());
        invoice.put("orderid", order.getString("orderid"));
        invoice.put("billno", order.getString("billno"));
        invoice.put("userid", order.getString("userid"));
        for (String field : new String[]{"title", "taxtariff", "taxname", "taxbankname", "taxbankaccount", "taxphone",
                "address", "connents", "receiveuser", "mobilephone", "email", "casecadeInvoiceinfo"}) {
            invoice.put(field, fields.getString(field));
        }
        invoice.put("invtype", fields.getIntValue("invtype"));
        invoice.put("taxamount", order.getBigDecimal("sstotal"));
        invoice.put("billingstatus", 1);
        invoice.put("createdate", now());
        return invoice;
    }

    /**
     * {orderId, billno, userid, invtype, title, taxtariff, taxamount, connents, receiveuser,
     * mobilephone, email, ... [casecadeInvoiceinfo]} -> {code:"200"|"201", message}: an invoice for
     * what a completed order paid; applied for once, changed (a new one in its place) once issued.
     */
    private MockResponse invoice(JSONObject request, boolean change) {
        JSONObject order = shop().order("orderid", request.getString("orderId"));
        JSONObject current = order == null ? null : invoice(order);
        String amount = request.getString("taxamount");
        String error = null;
        if (order == null || !order.getString("userid").equals(request.getString("userid"))) {
            error = "订单不存在";
        } else if (!order.getString("orderstatus").equals("06")) {
            error = "订单未完成，暂不能开票";
        } else if (request.getString("title") == null || request.getString("title").isEmpty()) {
            error = "请选择发票抬头";
        } else if (amount == null || !amount.matches("\\d+(\\.\\d+)?")
                || new BigDecimal(amount).compareTo(order.getBigDecimal("sstotal")) != 0) {
            error = "开票金额与实付金额不符";
        } else if (!change && current != null) {
            error = "该订单已申请发票";
        } else if (change && (current == null || current.getIntValue("billingstatus") != 3)) {
            error = "发票尚未开具，不能换开";
        } else {
            invoices.put(order.getString("orderid"), newInvoice(order, request));
        }
        return plain(error == null ? "200" : "201", error == null ? (change ? "换开申请已提交" : "开票申请已提交") : error, null);
    }

    /** {userid, orderId} -> {code, message, data{invoice}}. */
    private MockResponse invoiceDetail(JSONObject request) {
        JSONObject order = shop().order("orderid", request.getString("orderId"));
        if (order == null || !order.getString("userid").equals(request.getString("userid"))) {
            return plain(201, "订单不存在", null);
        }
        JSONObject invoice = invoice(order);
        return invoice == null ? plain(201, "该订单暂无发票", null) : plain(200, "成功", invoice);
    }

    /** {type: 0 the member's, 1 the store's} -> H<List<{name}>>. */
    private MockResponse reasons(JSONObject request) {
        Integer type = request.getInteger("type");
        if (type == null || (type != 0 && type != 1)) {
            return h(201, "原因类型错误", null);
        }
        JSONArray list = new JSONArray();
        for (String reason : REASONS) {
            JSONObject item = new JSONObject();
            item.put("name", reason);
            list.add(item);
        }
        return h(200, "成功", list);
    }

    /** Form parts named file -> H<List<String>>: each photo kept, under an address of its own. */
    private MockResponse upload(RecordedRequest request) {
        String type = request.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        JSONArray urls = new JSONArray();
        if (at >= 0) {
            String raw = new String(request.getBody().readByteArray(), StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote("--" + type.substring(at + "boundary=".length())))) {
                int end = part.indexOf("\r\n\r\n");
                String headers = end < 0 ? "" : new String(part.substring(0, end).getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8);
                if (!headers.contains("name=\"file\"")) {
                    continue;
                }
                Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                String url = HttpUrl.parse("http://" + UPLOAD_HOST + "/pmsapp/oss/" + backend.sequence.incrementAndGet()
                        + "-" + (name.find() ? name.group(1) : "photo")).toString();
                photos.put(url, part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                urls.add(url);
            }
        }
        return urls.isEmpty() ? h(201, "请选择图片", null) : h(200, "上传成功", urls);
    }

    /**
     * {billno, type ("0" refund only, "1" goods back), userid, returncause, remark, returnPics:"[urls]"}
     * -> H<String>: an application (待商家处理) for a paid order that has no open one, with one of
     * the reasons offered; its photos are ones uploaded here.
     */
    private MockResponse save(JSONObject request) {
        JSONObject order = shop().order("billno", request.getString("billno"));
        String cause = request.getString("returncause");
        JSONArray pics = JSON.parseArray(request.getString("returnPics"));
        pics = pics == null ? new JSONArray() : pics;
        String error = null;
        if (order == null || !order.getString("userid").equals(request.getString("userid"))) {
            error = "订单不存在";
        } else if (!taking(order.getString("orderstatus")) && !order.getString("orderstatus").equals("06")) {
            error = "订单当前状态不能申请售后";
        } else if (!Arrays.asList(REASONS).contains(cause)) {
            error = "请选择退款原因";
        } else if (row(order).getBooleanValue("returnflag")) {
            error = "该订单已有售后申请";
        }
        for (Object pic : pics) {
            if (error == null && !photos.containsKey(String.valueOf(pic))) {
                error = "图片未上传";
            }
        }
        if (error != null) {
            return h(201, error, null);
        }
        JSONObject application = new JSONObject(true);
        application.put("returnbillno", "RT" + backend.sequence.incrementAndGet());
        application.put("billno", order.getString("billno"));
        application.put("userid", order.getString("userid"));
        application.put("ordertype", "1".equals(request.getString("type")) ? "1" : "0");
        application.put("orderstatus", "00");
        application.put("returncause", cause);
        application.put("remark", request.getString("remark"));
        application.put("returnPics", pics);
        application.put("createtime", now());
        application.put("totalamount", order.getBigDecimal("sstotal"));
        application.put("detail", order.get("ocOrderdetails"));
        application.put("carno", order.getString("carno") == null ? "" : order.getString("carno"));
        application.put("stncode", order.getString("stncode"));
        application.put("stnname", order.getString("stnname"));
        application.put("mdphone", ShopPart.STATION_PHONE);
        application.put("mdaddress", ShopPart.STATION_ADDRESS);
        applications.add(application);
        return h(200, "成功", "售后申请已提交，请等待商家处理");
    }

    /** {device, userid, startno (page from 1), pagesize} -> {code, message, data:[…]}, newest first. */
    private MockResponse applicationList(JSONObject request) {
        if (backend.findByUserId(request.getString("userid")) == null) {
            return plain(201, "用户不存在", null);
        }
        List<JSONObject> mine = applications(request.getString("userid"));
        int size = Math.max(1, request.getIntValue("pagesize"));
        int start = (Math.max(1, request.getIntValue("startno")) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = mine.size() - 1 - start; i >= 0 && i > mine.size() - 1 - start - size; i--) {
            page.add(mine.get(i));
        }
        return plain(200, "成功", page);
    }

    private JSONObject application(String returnbillno) {
        for (JSONObject application : applications) {
            if (application.getString("returnbillno").equals(returnbillno)) {
                return application;
            }
        }
        return null;
    }

    /**
     * {returnbillno, userid}: a pending application withdrawn (已关闭, "05"); the refund list reads
     * {code, message} (withdraw), the application's detail H<String> (unconfirm).
     */
    private MockResponse withdraw(JSONObject request, boolean detail) {
        JSONObject application = application(request.getString("returnbillno"));
        String error = null;
        if (application == null || !application.getString("userid").equals(request.getString("userid"))) {
            error = "售后单不存在";
        } else if (!application.getString("orderstatus").equals("00")) {
            error = "该申请已处理，不能撤销";
        } else {
            application.put("orderstatus", "05");
        }
        String message = error == null ? "撤销成功" : error;
        if (detail) {
            return h(error == null ? 200 : 201, message, error == null ? message : null);
        }
        return plain(error == null ? 200 : 201, message, null);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static MockResponse plain(Object code, String message, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return BackendStandIn.json(reply);
    }

    private static MockResponse h(int errorCode, String errorMsg, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("errorCode", errorCode);
        reply.put("errorMsg", errorMsg);
        reply.put("data", data);
        return BackendStandIn.json(reply);
    }
}
