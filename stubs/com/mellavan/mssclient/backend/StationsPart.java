/*
 * Stand-in part: the refuelling stations of the login gateway (BjCarService,findStnInfoNew: the
 * stations nearest a bd09ll point, nearest first, within RADIUS_KM, at most "num"; private stations
 * only when "isprivate" is asked) and their oil prices (NO_CAR_URL api/queryOilPrice.action, form
 * tenantid and stncode, prices in fen). A station's discount, if any, runs to a fixed end time; the
 * reply tells the server's time (checkTime) for its countdown.
 */
package com.mellavan.mssclient.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class StationsPart implements BackendStandIn.Part {

    static final double RADIUS_KM = 30;

    /** stations by stncode, as NearbyStationInfo fields (and "private") */
    private final Map<String, JSONObject> stations = new LinkedHashMap<>();
    /** each station's prices, as OilPriceInfo.MsgBean fields */
    private final Map<String, List<JSONObject>> prices = new LinkedHashMap<>();

    StationsPart(BackendStandIn backend) {
        long now = System.currentTimeMillis();
        JSONObject sanyuan = addStation("11001", "中国石化北京朝阳三元桥加油站", "朝阳三元桥加油站", "北京市朝阳区三元桥东北角",
                39.9665, 116.4625, "00:00-24:00", "010-64600001", false, "92", 725, "95", 772, "0", 699);
        discount(sanyuan, "95#直降0.30元/L", 1, now + 150 * 60 * 1000L, "限时直降", "每日 08:00-20:00");
        addStation("11002", "中国石化北京东直门加油站", "中国石化东直门加油站", "北京市东城区东直门外大街1号",
                39.9478, 116.4405, "06:00-22:00", "010-64600002", false, "92", 725, "95", 772, "98", 850);
        JSONObject nanyuan = addStation("11003", "中国石化北京丰台南苑加油站", "丰台南苑加油站", "北京市丰台区南苑路88号",
                39.8168, 116.3878, "", "010-64600003", false, "92", 723, "0", 701);
        discount(nanyuan, "满200减10元", 0, now + 30 * 24 * 3600 * 1000L, "", "活动期间每日全天");
        // the shop's station; its short name carries the "中国石化" the app would otherwise put in place of "朝阳"
        addStation(ShopPart.STATION, ShopPart.STATION_NAME, "中国石化" + ShopPart.STATION_NAME, ShopPart.STATION_ADDRESS,
                39.9300, 116.4270, "00:00-24:00", ShopPart.STATION_PHONE, false, "92", 725, "95", 772, "0", 699);
        addStation("25", "通达民营加油站", "通达加油站", "北京市朝阳区东坝路6号",
                39.9698, 116.5402, "07:00-23:00", "010-64600025", true, "92", 705, "95", 750);
    }

    private JSONObject addStation(String stncode, String stnname, String shortname, String address, double latitude,
                                  double longitude, String hours, String phone, boolean isPrivate, Object... oilsAndPrices) {
        JSONObject station = new JSONObject();
        station.put("stncode", stncode);
        station.put("stnname", stnname);
        station.put("shortname", shortname);
        station.put("address", address);
        station.put("latitude", latitude);
        station.put("longitude", longitude);
        station.put("hours", hours);
        station.put("phone", phone);
        station.put("private", isPrivate);
        List<JSONObject> stationPrices = new ArrayList<>();
        StringBuilder oiltypes = new StringBuilder();
        for (int i = 0; i < oilsAndPrices.length; i += 2) {
            String code = (String) oilsAndPrices[i];
            String gname = code + "号";
            String oilname = "京标(Ⅵ)车用" + gname + (code.equals("0") ? "柴油" : "汽油");
            JSONObject specification = new JSONObject();
            specification.put("gcode", code);
            specification.put("gname", gname);
            JSONObject price = new JSONObject();
            price.put("stncode", stncode);
            price.put("stnname", stnname);
            price.put("oilcode", code);
            price.put("oilname", oilname);
            price.put("price", oilsAndPrices[i + 1]);
            price.put("oilSpecificationDTO", specification);
            stationPrices.add(price);
            oiltypes.append(oiltypes.length() == 0 ? "" : ",").append(oilname);
        }
        station.put("oiltypes", oiltypes.toString());
        stations.put(stncode, station);
        prices.put(stncode, stationPrices);
        return station;
    }

    private static void discount(JSONObject station, String disAmount, int isCountDown, long scopeEndTime, String remark, String timeScope) {
        station.put("disAmount", disAmount);
        station.put("isCountDown", isCountDown);
        station.put("scopeEndTime", scopeEndTime);
        station.put("remark", remark);
        station.put("timeScope", timeScope);
    }

    /** A station's price of an oil (fen), for the private stations' orders. */
    int price(String stncode, String oilcode) {
        for (JSONObject price : prices.get(stncode)) {
            if (price.getString("oilcode").equals(oilcode)) {
                return price.getIntValue("price");
            }
        }
        throw new IllegalArgumentException(stncode + " sells no " + oilcode);
    }

    /** The name of a private station, or null if there is no such private station. */
    String privateStationName(String stncode) {
        JSONObject station = stations.get(stncode);
        return station == null || !station.getBooleanValue("private") ? null : station.getString("stnname");
    }

    @Override
    public MockResponse gateway(String method, JSONObject data) {
        if (!method.equals("findStnInfoNew")) {
            return null;
        }
        if (data.get("latitude") == null || data.get("longitude") == null) {
            return BackendStandIn.gatewayError("缺少位置");
        }
        final double latitude = data.getDoubleValue("latitude");
        final double longitude = data.getDoubleValue("longitude");
        boolean withPrivate = data.containsKey("isprivate");
        List<JSONObject> nearby = new ArrayList<>();
        for (JSONObject station : stations.values()) {
            double km = km(latitude, longitude, station.getDoubleValue("latitude"), station.getDoubleValue("longitude"));
            if (km <= RADIUS_KM && (withPrivate || !station.getBooleanValue("private"))) {
                JSONObject reply = new JSONObject(new LinkedHashMap<>(station));
                reply.remove("private");
                reply.put("checkTime", System.currentTimeMillis());
                nearby.add(reply);
            }
        }
        Collections.sort(nearby, (a, b) -> Double.compare(
                km(latitude, longitude, a.getDoubleValue("latitude"), a.getDoubleValue("longitude")),
                km(latitude, longitude, b.getDoubleValue("latitude"), b.getDoubleValue("longitude"))));
        int num = data.getIntValue("num");
        if (num > 0 && nearby.size() > num) {
            nearby = nearby.subList(0, num);
        }
        return BackendStandIn.gatewaySuccess(new JSONArray(new ArrayList<>(nearby)).toJSONString());
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    // ---- login.example/nocar/api/queryOilPrice.action: form tenantid, stncode -> {success, msg[]}

    @Override
    public MockResponse http(HttpUrl url, RecordedRequest request, String body) {
        if (!url.host().equals("login.example") || !url.encodedPath().equals("/nocar/api/queryOilPrice.action")) {
            return null;
        }
        String stncode = HttpUrl.get("http://form/?" + body).queryParameter("stncode");
        JSONObject reply = new JSONObject();
        List<JSONObject> stationPrices = stncode == null ? null : prices.get(stncode);
        reply.put("success", stationPrices != null);
        if (stationPrices == null) {
            reply.put("errormsg", "油站不存在");
        } else {
            reply.put("msg", new JSONArray(new ArrayList<>(stationPrices)));
        }
        return BackendStandIn.json(reply);
    }
}
