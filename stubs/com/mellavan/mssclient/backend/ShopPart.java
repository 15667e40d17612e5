/*
 * Stand-in for the shop's server (shop.example/omsapp/api/, a part of BackendStandIn): the pay
 * state of a bill. A bill is unpaid until a test's own call (paid) marks it paid, as a payment
 * would.
 */
package com.mellavan.mssclient.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class ShopPart implements BackendStandIn.Part {

    private final BackendStandIn backend;
    /** paid bills, by bill number */
    private final Set<String> paidBills = ConcurrentHashMap.newKeySet();

    ShopPart(BackendStandIn backend) {
        this.backend = backend;
    }

    /** A payment of the bill went through (a test's own call). */
    public void paid(String billNo) {
        paidBills.add(billNo);
    }

    @Override
    public MockResponse http(HttpUrl url, RecordedRequest request, String body) {
        if (!url.host().equals("shop.example")) {
            return null;
        }
        if (url.encodedPath().equals("/omsapp/api/pay/payState")) {
            // {billNo, userId} -> {code:"200", data:"true"|"false"}; codes are strings here
            JSONObject data = JSON.parseObject(body);
            JSONObject reply = new JSONObject();
            if (backend.findByUserId(data.getString("userId")) == null) {
                reply.put("code", "401");
                reply.put("message", "用户不存在");
            } else {
                reply.put("code", "200");
                reply.put("data", String.valueOf(paidBills.contains(data.getString("billNo"))));
            }
            return BackendStandIn.json(reply);
        }
        return null;
    }
}
