/*
 * Stand-in for the car and invoice-title services of the login gateway (BjCarService and
 * CusInvoiceInfoService), part of BackendStandIn: the catalogue of car brands and models, the
 * deletion of a bound car (saving and listing them is BackendStandIn's), and each member's invoice
 * titles, which are added, changed, listed and deleted here; one title marked default unmarks the
 * others.
 */
package com.mellavan.mssclient.backend;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public class CarsPart implements BackendStandIn.Part {

    private final BackendStandIn backend;
    /** brand id to name, and each brand's models (model id to name) */
    private final Map<String, String> brands = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> models = new LinkedHashMap<>();
    /** invoice titles by userid, as MyInvoiceInfo fields */
    private final Map<String, List<JSONObject>> titles = new LinkedHashMap<>();

    CarsPart(BackendStandIn backend) {
        this.backend = backend;
        addBrand("B1", "大众", "M11", "朗逸", "M12", "帕萨特");
        addBrand("B2", "丰田", "M21", "卡罗拉", "M22", "凯美瑞");
        addBrand("B3", "比亚迪", "M31", "秦", "M32", "汉");
    }

    private void addBrand(String id, String name, String... modelIdsAndNames) {
        brands.put(id, name);
        Map<String, String> brandModels = new LinkedHashMap<>();
        for (int i = 0; i < modelIdsAndNames.length; i += 2) {
            brandModels.put(modelIdsAndNames[i], modelIdsAndNames[i + 1]);
        }
        models.put(id, brandModels);
    }

    /** The invoice titles of a member, for tests that look at what was saved. */
    public synchronized List<JSONObject> titles(String userid) {
        List<JSONObject> list = titles.get(userid);
        if (list == null) {
            list = new ArrayList<>();
            titles.put(userid, list);
        }
        return list;
    }

    /** Names a bound car's brand and model after the ids it was saved with. */
    void nameCar(JSONObject car) {
        String brand = car.getString("carBrand");
        car.put("carBrandName", brands.get(brand));
        Map<String, String> brandModels = models.get(brand);
        car.put("carTypeName", brandModels == null ? null : brandModels.get(car.getString("carTypeId")));
    }

    @Override
    public MockResponse gateway(String method, JSONObject data) {
        switch (method) {
            case "findCarBrand": {
                String wanted = data.getString("carbrandid");
                JSONArray list = new JSONArray();
                for (Map.Entry<String, String> brand : brands.entrySet()) {
                    if (TextUtils.isEmpty(wanted) || wanted.equals(brand.getKey())) {
                        list.add(catalogueEntry(brand.getKey(), brand.getValue()));
                    }
                }
                return BackendStandIn.gatewaySuccess(list.toJSONString());
            }
            case "findCarType": {
                Map<String, String> brandModels = models.get(data.getString("carbrand"));
                if (brandModels == null) {
                    return BackendStandIn.gatewayError("品牌不存在");
                }
                JSONArray list = new JSONArray();
                for (Map.Entry<String, String> model : brandModels.entrySet()) {
                    list.add(catalogueEntry(model.getKey(), model.getValue()));
                }
                return BackendStandIn.gatewaySuccess(list.toJSONString());
            }
            case "deleteCarAccredit": {
                BackendStandIn.User user = backend.findByUserId(data.getString("userid"));
                if (user == null) {
                    return refused("会员不存在");
                }
                synchronized (backend) {
                    for (Iterator<JSONObject> cars = user.cars.iterator(); cars.hasNext(); ) {
                        if (cars.next().getString("carAccreditID").equals(data.getString("carAccreditID"))) {
                            cars.remove();
                            return BackendStandIn.gatewaySuccess("删除成功");
                        }
                    }
                }
                return refused("车牌不存在");
            }
            case "findAllCusInvoice": {
                if (backend.findByUserId(data.getString("userId")) == null) {
                    return BackendStandIn.gatewayError("会员不存在");
                }
                synchronized (this) {
                    return BackendStandIn.gatewaySuccess(new JSONArray(new ArrayList<>(titles(data.getString("userId")))).toJSONString());
                }
            }
            case "saveOrEditCusInvoice":
                if (backend.findByUserId(data.getString("userId")) == null) {
                    return BackendStandIn.gatewayError("会员不存在");
                }
                return saveTitle(data);
            case "deleteCusInvoice": {
                synchronized (this) {
                    JSONObject title = findTitle(data.getString("userId"), data.getString("custinvId"));
                    if (title == null) {
                        return BackendStandIn.gatewayError("发票抬头不存在");
                    }
                    titles(data.getString("userId")).remove(title);
                }
                return BackendStandIn.gatewaySuccess("删除成功");
            }
            default:
                return null;
        }
    }

    /** A brand or model as the app reads both: its id under carbrandid, its name under cartype. */
    private static JSONObject catalogueEntry(String id, String name) {
        JSONObject entry = new JSONObject();
        entry.put("carbrandid", id);
        entry.put("cartype", name);
        return entry;
    }

    /** The car screens show the reason of a refused deletion from "success". */
    private static MockResponse refused(String reason) {
        JSONObject reply = new JSONObject();
        reply.put("code", 1);
        reply.put("success", reason);
        return BackendStandIn.json(reply);
    }

    private JSONObject findTitle(String userid, String custinvId) {
        for (JSONObject title : titles(userid)) {
            if (title.getString("custinvId").equals(custinvId)) {
                return title;
            }
        }
        return null;
    }

    /** Adds a title, or changes the one of its custinvId. */
    private synchronized MockResponse saveTitle(JSONObject data) {
        String userid = data.getString("userId");
        if (TextUtils.isEmpty(data.getString("taxName"))) {
            return BackendStandIn.gatewayError("发票抬头不能为空");
        }
        if (data.getIntValue("drawType") == 1 && TextUtils.isEmpty(data.getString("taxTariff"))) {
            return BackendStandIn.gatewayError("纳税人识别号不能为空");
        }
        long now = System.currentTimeMillis();
        JSONObject title;
        if (TextUtils.isEmpty(data.getString("custinvId"))) {
            title = new JSONObject();
            title.put("custinvId", "I" + backend.sequence.incrementAndGet());
            title.put("userId", userid);
            title.put("createdate", now);
            title.put("status", 1);
            titles(userid).add(title);
        } else {
            title = findTitle(userid, data.getString("custinvId"));
            if (title == null) {
                return BackendStandIn.gatewayError("发票抬头不存在");
            }
        }
        for (String field : new String[]{"tenantid", "taxName", "taxTariff", "taxAddr", "taxPhone", "taxBankName",
                "taxBankAccount", "email"}) {
            title.put(field, data.getString(field));
        }
        title.put("drawType", data.getIntValue("drawType"));
        title.put("invoiceType", data.getIntValue("invoiceType"));
        title.put("isDefault", data.getIntValue("isDefault"));
        title.put("updatetime", now);
        if (title.getIntValue("isDefault") == 1) {
            for (JSONObject other : titles(userid)) {
                if (other != title) {
                    other.put("isDefault", 0);
                }
            }
        }
        return BackendStandIn.gatewaySuccess("保存成功");
    }
}
