/*
 * Stand-in for the Alipay SDK's PayTask (a payment service that no registry serves). There is no
 * cashier here: payV2 answers as when the user leaves the cashier without paying (resultStatus
 * 6001) and nothing is paid. Only a test may set paysNextOrder; the next payV2 then pays its order
 * as the cashier would: it sends the payment's asynchronous notice to the order's notify_url (the
 * merchant's server learns of the payment from that notice alone) and answers 9000 once the server
 * has taken it ("success"), 4000 otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayTask {

    /** Tests only: the next payV2 pays its order instead of being left unpaid. */
    public static volatile boolean paysNextOrder;

    /**
     * The activity is ignored, and no cashier screen is shown.
     */
    public PayTask(Activity activity) {
    }

    /**
     * It answers 6001 at once unless a test set paysNextOrder. The real SDK waits for the user at
     * its cashier.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paysNextOrder) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
            return result;
        }
        paysNextOrder = false;
        try {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            JSONObject biz = new JSONObject(order.get("biz_content"));
            String tradeNo = UUID.randomUUID().toString().replace("-", "");
            // This client posts the notice itself. In a real payment it comes from Alipay's
            // servers.
            String notice = "trade_status=TRADE_SUCCESS&trade_no=" + tradeNo
                    + "&out_trade_no=" + URLEncoder.encode(biz.getString("out_trade_no"), "UTF-8")
                    + "&total_amount=" + URLEncoder.encode(biz.getString("total_amount"), "UTF-8")
                    + "&passback_params=" + URLEncoder.encode(biz.optString("passback_params"), "UTF-8");
            if (!"success".equals(post(order.get("notify_url"), notice))) {
                throw new IllegalStateException("notice refused");
            }
            JSONObject response = new JSONObject();
            response.put("out_trade_no", biz.getString("out_trade_no"));
            response.put("trade_no", tradeNo);
            response.put("total_amount", biz.getString("total_amount"));
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
        } catch (Exception e) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
            result.put("result", "");
        }
        return result;
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            return null;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return body.toString("UTF-8");
    }
}
