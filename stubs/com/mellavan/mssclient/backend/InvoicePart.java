/*
 * Stand-in part: the no-car service's invoices for refuelling orders (NO_CAR_URL
 * "invoice/....action" and "api/queryAllowInvoiceOrderInfo.action", JSON requests, replies
 * {success, errormsg, msg}). Invoices are made from the members' orders that RefuelPart holds,
 * under a title of CarsPart's: an issued invoice marks its orders (isopenbill 1) so they are not
 * offered or invoiced again; a paper one only takes orders of the last 30 minutes (it is printed
 * at the station); a change application reissues the invoice at once under the new title.
 */
package com.mellavan.mssclient.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class InvoicePart implements BackendStandIn.Part {

    private static final long PAPER_WINDOW = 30 * 60 * 1000L;
    private static final String INVOICE_CODE = "011002400111";
    /** the reasons offered for a change of an issued invoice; flag 0 offers the change */
    private static final List<String> CHANGE_CAUSES = Arrays.asList("发票抬头信息填写错误", "发票抬头信息需要完善", "合并开票后需拆分重开");
    private static final int CHANGE_FLAG = 0;

    private final BackendStandIn backend;
    /** invoices by custdrawinvoiceid, in the order issued, with the ids of their orders */
    private final Map<String, JSONObject> invoices = new LinkedHashMap<>();
    private final Map<String, List<String>> invoiceOrders = new LinkedHashMap<>();
    /** each invoice's change application, by custdrawinvoiceid */
    private final Map<String, JSONObject> applications = new LinkedHashMap<>();

    InvoicePart(BackendStandIn backend) {
        this.backend = backend;
    }

    @Override
    public MockResponse http(HttpUrl url, RecordedRequest request, String body) throws Exception {
        if (!url.host().equals("login.example") || !url.encodedPath().startsWith("/nocar/")) {
            return null;
        }
        String action = url.pathSegments().get(url.pathSize() - 1);
        JSONObject data = JSON.parseObject(body);
        RefuelPart refuel = backend.part(RefuelPart.class);
        synchronized (refuel) {
            switch (action) {
                case "queryAllowInvoiceOrderInfo.action": {
                    BackendStandIn.User user = backend.findBySysUserCode(data.getString("memcardnum"));
                    if (user == null) {
                        return error("会员不存在");
                    }
                    boolean paper = "1".equals(data.getString("invoiceflag"));
                    List<JSONObject> allowed = new ArrayList<>();
                    for (JSONObject order : refuel.orders(user)) {
                        if (invoiceable(order, paper)) {
                            allowed.add(order);
                        }
                    }
                    JSONObject reply = page(allowed, data);
                    reply.put("notice", paper ? "纸质发票仅可开具30分钟内的加油订单，请到加油站领取"
                            : "电子发票开具后将发送至发票抬头的邮箱");
                    return BackendStandIn.json(reply);
                }
                case "openInvoice.action":
                case "mergeOpenInvoice.action": {
                    BackendStandIn.User user = backend.findBySysUserCode(data.getString("memcardnum"));
                    if (user == null) {
                        return error("会员不存在");
                    }
                    return open(refuel, user, data, false);
                }
                case "openPaperInvoice.action": {
                    // the paper request names no member: the orders tell whose they are
                    String first = String.valueOf(data.getString("orderId")).split(",")[0];
                    JSONObject order = refuel.orderById(first);
                    if (order == null) {
                        return error("订单不存在");
                    }
                    return open(refuel, backend.findBySysUserCode(order.getString("memcardnum")), data, true);
                }
                case "findCustDrawInvoiceInfoByParam.action": {
                    List<JSONObject> mine = new ArrayList<>();
                    for (JSONObject invoice : invoices.values()) {
                        if (invoice.getString("memcardnum").equals(data.getString("memcardnum"))) {
                            mine.add(0, invoice);
                        }
                    }
                    return BackendStandIn.json(page(mine, data));
                }
                case "findCustDrawInvoiceInfoById.action": {
                    String id = data.getString("custdrawinvoiceid");
                    JSONObject invoice = id == null ? null : invoices.get(id);
                    if (invoice == null) {
                        return error("发票不存在");
                    }
                    JSONArray orders = new JSONArray();
                    for (String orderId : invoiceOrders.get(id)) {
                        orders.add(invoicedOrder(refuel.orderById(orderId)));
                    }
                    JSONObject msg = new JSONObject();
                    msg.put("custInvoiceData", invoice);
                    msg.put("orderInfoListData", orders);
                    msg.put("applicationStatus", applications.get(id));
                    return success(msg);
                }
                case "findCustDrawInvoiceInfo.action": {
                    BackendStandIn.User user = backend.findBySysUserCode(data.getString("memcardnum"));
                    JSONObject order = user == null ? null : refuel.order(user, data.getString("saleno"));
                    if (order == null) {
                        return error("订单不存在");
                    }
                    for (Map.Entry<String, List<String>> entry : invoiceOrders.entrySet()) {
                        if (entry.getValue().contains(order.getString("id"))) {
                            JSONObject msg = new JSONObject(invoices.get(entry.getKey()));
                            msg.put("saleno", order.getString("saleno"));
                            return success(msg);
                        }
                    }
                    return error("该订单尚未开票");
                }
                case "invoicePromptMessage.action": {
                    JSONObject reply = new JSONObject();
                    reply.put("success", true);
                    reply.put("flag", CHANGE_FLAG);
                    reply.put("changecause", CHANGE_CAUSES);
                    return BackendStandIn.json(reply);
                }
                case "invoiceChangeApplication.action":
                    return change(data);
                default:
                    return null;
            }
        }
    }

    /** A finished order not yet invoiced; for paper, of the last 30 minutes too. */
    private static boolean invoiceable(JSONObject order, boolean paper) throws ParseException {
        if (order.getIntValue("orderstatus") != RefuelPart.DONE || order.getIntValue("isopenbill") == 1) {
            return false;
        }
        return !paper || System.currentTimeMillis() - millis(order.getString("finaltime")) <= PAPER_WINDOW;
    }

    /** Issues one invoice for the orders of orderId (comma-separated) under the title custinvId. */
    private MockResponse open(RefuelPart refuel, BackendStandIn.User user, JSONObject data, boolean paper) throws ParseException {
        JSONObject title = title(user, data.getString("custinvId"));
        if (title == null) {
            return error("发票抬头不存在");
        }
        List<String> ids = new ArrayList<>();
        int fen = 0;
        for (String id : String.valueOf(data.getString("orderId")).split(",")) {
            JSONObject order = refuel.orderById(id);
            if (order == null || !order.getString("memcardnum").equals(user.memcardnum)) {
                return error("订单不存在");
            }
            if (!invoiceable(order, paper)) {
                return error("订单" + order.getString("saleno") + (paper ? "已开票或已超过30分钟，不能开具纸质发票" : "已开票或尚未完成"));
            }
            ids.add(id);
            fen += order.getIntValue("sstotal") + order.getIntValue("bktotal");
        }
        JSONObject station = refuel.orderById(ids.get(0));
        long now = System.currentTimeMillis();
        JSONObject invoice = new JSONObject();
        String id = "D" + backend.sequence.incrementAndGet();
        invoice.put("custdrawinvoiceid", id);
        invoice.put("tenantid", data.getString("tenantid"));
        invoice.put("memcardnum", user.memcardnum);
        invoice.put("stncode", station.getString("stncode"));
        invoice.put("shortname", station.getString("stnname"));
        invoice.put("createtime", now);
        invoice.put("status", 1);
        invoice.put("auditingstatus", 0);
        BigDecimal amount = new BigDecimal(fen).movePointLeft(2);
        BigDecimal noTax = amount.divide(new BigDecimal("1.13"), 2, RoundingMode.HALF_UP);
        invoice.put("taxamount", amount.doubleValue());
        invoice.put("notaxamount", noTax.doubleValue());
        invoice.put("tax", amount.subtract(noTax).doubleValue());
        issue(invoice, title);
        invoices.put(id, invoice);
        invoiceOrders.put(id, ids);
        for (String orderId : ids) {
            refuel.orderById(orderId).put("isopenbill", 1);
        }
        JSONObject reply = new JSONObject();
        reply.put("success", true);
        reply.put("msg", "发票已开具：" + ids.size() + "条加油记录，共" + amount.toPlainString() + "元"
                + (paper ? "，请到加油站领取纸质发票" : "，将发送至" + title.getString("email")));
        return BackendStandIn.json(reply);
    }

    /** Gives the invoice the title's fields and a new number, printed now. */
    private void issue(JSONObject invoice, JSONObject title) {
        long now = System.currentTimeMillis();
        invoice.put("drawtype", String.valueOf(title.getIntValue("drawType")));
        invoice.put("invoicetype", String.valueOf(title.getIntValue("invoiceType")));
        invoice.put("taxname", title.getString("taxName"));
        invoice.put("taxtariff", title.getString("taxTariff"));
        invoice.put("taxaddr", title.getString("taxAddr"));
        invoice.put("taxphone", title.getString("taxPhone"));
        invoice.put("taxbankname", title.getString("taxBankName"));
        invoice.put("taxbankaccount", title.getString("taxBankAccount"));
        invoice.put("invoicecode", INVOICE_CODE);
        invoice.put("invoicenumber", String.format(Locale.ROOT, "%08d", backend.sequence.incrementAndGet()));
        invoice.put("invoiceurl", "http://login.example/nocar/invoice/download.action?id="
                + invoice.getString("custdrawinvoiceid") + "&number=" + invoice.getString("invoicenumber"));
        invoice.put("printtime", now);
        invoice.put("updatetime", now);
    }

    /** A change application: the invoice is reissued at once under the new title, once. */
    private MockResponse change(JSONObject data) {
        String id = data.getString("custdrawinvoiceid");
        JSONObject invoice = id == null ? null : invoices.get(id);
        BackendStandIn.User user = backend.findBySysUserCode(data.getString("memcardnum"));
        if (invoice == null || user == null || !invoice.getString("memcardnum").equals(user.memcardnum)) {
            return error("发票不存在");
        }
        if (!invoice.getString("invoicecode").equals(data.getString("invoicecode"))
                || !invoice.getString("invoicenumber").equals(data.getString("invoicenumber"))) {
            return error("发票代码或号码不符");
        }
        if (applications.containsKey(id)) {
            return error("该发票已申请过换开");
        }
        JSONObject title = title(user, data.getString("custinvId"));
        if (title == null) {
            return error("发票抬头不存在");
        }
        invoice.put("oinvoicecode", invoice.getString("invoicecode"));
        invoice.put("oinvoicenumber", invoice.getString("invoicenumber"));
        issue(invoice, title);
        invoice.put("auditingstatus", 3);
        JSONObject application = new JSONObject();
        application.put("auditingstatus", 3);
        application.put("auditingcontent", "换开原因：" + data.getString("remark") + "。已按新抬头重新开具");
        application.put("updatetime", invoice.getLongValue("updatetime"));
        applications.put(id, application);
        JSONObject reply = new JSONObject();
        reply.put("success", true);
        reply.put("msg", "换开成功");
        return BackendStandIn.json(reply);
    }

    private JSONObject title(BackendStandIn.User user, String custinvId) {
        for (JSONObject title : backend.part(CarsPart.class).titles(user.userid)) {
            if (title.getString("custinvId").equals(custinvId)) {
                return title;
            }
        }
        return null;
    }

    /** An order as an invoice's order list gives it: its times in milliseconds. */
    private static JSONObject invoicedOrder(JSONObject order) throws ParseException {
        JSONObject copy = new JSONObject(new LinkedHashMap<>(order));
        copy.remove("payDetailDTOs");
        copy.put("finaltime", millis(order.getString("finaltime")));
        copy.put("createtime", millis(order.getString("createtime")));
        return copy;
    }

    private static long millis(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }

    private static JSONObject page(List<JSONObject> all, JSONObject data) {
        int size = data.getIntValue("pageSize");
        int from = Math.min(all.size(), (data.getIntValue("pageNumber") - 1) * size);
        JSONObject reply = new JSONObject();
        reply.put("success", true);
        reply.put("total", all.size());
        reply.put("msg", new JSONArray(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)))));
        return reply;
    }

    private static MockResponse success(JSONObject msg) {
        JSONObject reply = new JSONObject();
        reply.put("success", true);
        reply.put("msg", msg);
        return BackendStandIn.json(reply);
    }

    private static MockResponse error(String errormsg) {
        JSONObject reply = new JSONObject();
        reply.put("success", false);
        reply.put("errormsg", errormsg);
        return BackendStandIn.json(reply);
    }
}
