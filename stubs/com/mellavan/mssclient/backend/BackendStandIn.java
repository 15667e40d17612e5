/*
 * Stand-in for the app's own servers, which can't be had: one in-process HTTP server
 * (okhttp3 mockwebserver) on 127.0.0.1, reached through the JVM's http.proxyHost/http.proxyPort
 * setting, so every host the app names stays on this machine. It answers by host and path from
 * its in-memory state (what one call stores, the next reads) and does the server's side of the
 * app's protocols: the serviceCode gateway of login.example ({code:int, success:"<json>"}) and the
 * wallet service of member.example (requests decrypted with the service's private key, replies
 * encrypted and signed with it; see http/DecryptEncryptUtil and utils/SignUtil). The HMAC headers
 * of MySignatureClient are checked on both.
 */
package com.mellavan.mssclient.backend;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.DecryptEncryptUtil;
import com.mellavan.mssclient.newoilstation.util.signature.MySignatureClient;
import com.mellavan.mssclient.utils.Base64;
import com.mellavan.mssclient.utils.RsaCertificateConfig;
import com.mellavan.mssclient.utils.SignUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendStandIn extends Dispatcher {

    /** The private half of the key pair whose public half is EW_Constant.publicKey. */
    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCy7UniVQBDVSTHMMf5ZCXvo2GVyTlzKTJxfdCCnqxZl8QZm28I7pnKXc34s+agK1irbbHvgvMgNGVlIAD0xlwoScXFeLa6+pcy6oddiTX543pzF+pwVZVe/UL9uAqbawQQysS/Sj+sxxKT6zdiNafH6c6hv/nMzILMqsfoCteh+oq4y2nElnOiZnD61M8E4WrB4Fc3hD6+ALx4eVaflQpUVIH6fc3M9BgiUTFFyKmobqdcDqnvAHlM5ozUH+dR4IrJxwaxu27PTUKsZn4hVZGFiXFtTssfzzTIsgMPxtCb5Fc3e8K/NOu5uSsDQiSCDs1aIOHxFVOt/WXmiCiKbPYDAgMBAAECggEADG+XogZ8ZTGmw71tOLUwOc6mOq3os0tauS6gbmOu4O8+bvUxq3JB+CG67h0620kH+ao/IsF8OnHJ1lR6HIko4Jf4CfiQ4sAGAEDytZqSyNJ5sUQpRDN+lUKPBGllO1Ydyzj8obr8X/raHLPNfqLyDV//v5hDOWvBb44zJLqUMCrG9bMLa4HNcmOC2yx6EvmlHmhDRgzGGRCYZjAnn7UirwfeS4TBNoIyXFKfu8adyo6EtUrSds5Wcvjg6lbrrPMNAc2cH+i91WYBH+88xqMroIUNAylYZtAC+O6xKd0E7+Lx29MI3QDC37fB7OjMfH/WUyBNuHAnLRlGsp7JsddhkQKBgQDagFtuIUYMldQjKrlpLb41tWDw6WveB+Fp1p5UsLYh0K6Tnx1oitOSE8o/jBAGTI9UaUn/+OqMy3wzIaHy25/kuMsvMUU9K/BE7HuEwfdyK1s9TD7sr5Y41yaor5ZJC5ekg6g6igs1qjP1FPq/SE07HWN+lkBST/1EVgtD1viKuQKBgQDRokP4WOPhDYd/2bLnh3V7TGC7NWt+AHBIo/XFL73Ihqbspi23aSoV2TE7qjCY86gQBbwUJc/wJChuiTFZzSf6fWs8+TDpTF8nV7L0/u2XXGP1ghpKcx8zFLB/ROvcqKRGagoCY36VRJiCDAZ1u3O9y70PPCcjWvCv36YvIhy4mwKBgFNajgaISPm6GpBD1zFpkttYUx/0XAL6jKJcjlAOjZx+yGpmU8iy1R0v0YLGgsJ0aGUyOVmd8pQ9eCblWKuV3vxZBqH9MMWyQll4wXIWsLfsFEVhFcwi+7K5WPUW7sT02CeZVg7m5HnXcTS4iSN5iITZpEABP45nF13/WRLLKkt5AoGAA+pL6q9+Ug22oiSmurxE7XCXvedZgpjvf+vQA0bI/J3HMFRKNkq4hn/v83VSQwkJ8oKo6JdsMsf6GVZmnY6/WGZPQmxFBZZvkISKyxiXx2PqWgN8CjfsNUAFq9rVrOFZcBc66KCDFLabQpKG7Fv75WeQuGAfOwHPzPkYWXkBoFECgYEA186aWl7SYR3uNO+4J9FjJ8HW1u5kDhxiRWe5uYlx7CfmT86diJJZwvLOdQ3KMKUK74eGBl6JPKTtliVOk5IsvpJE4ScRJzTMu3O3ZcoGIY6BkxliQcDlHNucEyWPenWD401hmQWUTaAyMLAUuQbwU7h7ulAdZoXbaAhS+jl0mlw=";

    /** The user that the start command logs in with. */
    public static final String DEMO_MOBILE = "13800138000";
    public static final String DEMO_PASSWORD = "123456";

    /** A member of the login service; its wallet (csr and accounts) exists once opened. */
    public static class User {
        public final String userid;
        public String mobile;
        /** the mobile log-in password (none after a quick registration) and the card's MD5 one */
        public String password;
        public String cardPassword;
        public final String memcardnum;
        public String username;
        public String certNo;
        /** the wallet's pay password, MD5 as the app sends it */
        public String payPassword;
        public boolean walletOpened;
        public int isVeriFace;
        public int isFreeConfirm;
        public final List<JSONObject> accounts = new ArrayList<>();
        /** bound cars, as MyCarNoInfo fields */
        public final List<JSONObject> cars = new ArrayList<>();

        User(String userid, String mobile, String password, String memcardnum) {
            this.userid = userid;
            this.mobile = mobile;
            this.password = password;
            this.memcardnum = memcardnum;
        }
    }

    /**
     * One area of the servers, in a file of its own in this folder: each method answers the calls
     * of its area, or null for the others.
     */
    public interface Part {
        /** a serviceCode gateway call ("Class,method"), its data parsed */
        default MockResponse gateway(String method, JSONObject data) throws Exception {
            return null;
        }

        /** a wallet service call (BASE_URL + path) of the member in data.sysUserCode, data decrypted */
        default MockResponse wallet(String path, JSONObject data, User user) throws Exception {
            return null;
        }

        /** any other call, by its absolute URL */
        default MockResponse http(HttpUrl url, RecordedRequest request, String body) throws Exception {
            return null;
        }
    }

    private final List<Part> parts = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, User> usersByMobile = new ConcurrentHashMap<>();
    /** SMS codes sent, and the numbers whose code was checked, by mobile */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> verifiedMobiles = new ConcurrentHashMap<>();
    final AtomicInteger sequence = new AtomicInteger(1000);
    /** the oil types the stations sell, with the amount prepaid for a fill of each (yuan) */
    private final Map<String, JSONObject> oilTypes = new LinkedHashMap<>();
    private final PrivateKey privateKey;

    private BackendStandIn() throws Exception {
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY)));
        server.setDispatcher(this);
        // the areas' parts (Part), each in its own file of this folder, are added here
        parts.add(new CarsPart(this));
        parts.add(new ShopPart(this));
        parts.add(new RechargePart(this));
        parts.add(new StationsPart(this));
        parts.add(new PrivateStationPart(this));
        parts.add(new RefuelPart(this));
        parts.add(new PayPart(this));
        parts.add(new InvoicePart(this));
        parts.add(new OrdersPart(this));
        addOilType("92", "92号汽油", 300);
        addOilType("95", "95号汽油", 300);
        addOilType("98", "98号汽油", 400);
        addOilType("0", "0号柴油", 500);
    }

    /** The part of the given type, for tests that look into its state. */
    public <T extends Part> T part(Class<T> type) {
        for (Part part : parts) {
            if (type.isInstance(part)) {
                return type.cast(part);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    private void addOilType(String code, String name, int preAmount) {
        JSONObject oilType = new JSONObject();
        oilType.put("oilTypeCode", code);
        oilType.put("oilTypeName", name);
        oilType.put("preAmount", preAmount);
        oilTypes.put(code, oilType);
    }

    /** Starts on the port of the http.proxyPort setting, with the start command's user in it. */
    public static BackendStandIn start() throws Exception {
        String port = System.getProperty("http.proxyPort");
        if (port == null || !"127.0.0.1".equals(System.getProperty("http.proxyHost"))) {
            throw new IllegalStateException("http.proxyHost=127.0.0.1 and http.proxyPort must be set");
        }
        BackendStandIn backend = new BackendStandIn();
        backend.server.start(InetAddress.getByName("127.0.0.1"), Integer.parseInt(port));
        User demo = backend.addUser(DEMO_MOBILE, DEMO_PASSWORD, "张三");
        backend.openWallet(demo, "110101199003071233", 10000);
        return backend;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    public User addUser(String mobile, String password, String username) {
        int n = sequence.incrementAndGet();
        User user = new User("U" + n, mobile, password, "9" + mobile.substring(Math.max(0, mobile.length() - 6)) + n);
        user.username = username;
        usersByMobile.put(mobile, user);
        return user;
    }

    /** Opens the user's wallet with one account holding amountFen. */
    public void openWallet(User user, String certNo, int amountFen) {
        user.certNo = certNo;
        user.walletOpened = true;
        user.accounts.clear();
        JSONObject account = new JSONObject();
        account.put("accId", "A" + user.memcardnum);
        account.put("accName", user.username + "的加油账户");
        account.put("amount", amountFen);
        account.put("balance", amountFen);
        account.put("sysUserCode", user.memcardnum);
        account.put("mchCode", EW_Constant.MCH_CODE);
        account.put("defAcc", 1);
        user.accounts.add(account);
    }

    public User findUser(String mobile) {
        return usersByMobile.get(mobile);
    }

    /** The SMS code last sent to a number, as the phone would show it. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    User findByUserId(String userid) {
        for (User user : usersByMobile.values()) {
            if (user.userid.equals(userid)) {
                return user;
            }
        }
        return null;
    }

    User findBySysUserCode(String sysUserCode) {
        for (User user : usersByMobile.values()) {
            if (user.memcardnum.equals(sysUserCode)) {
                return user;
            }
        }
        return null;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // a proxied request: "POST http://host/path HTTP/1.1"
        String[] line = request.getRequestLine().split(" ");
        HttpUrl url = HttpUrl.parse(line[1]);
        if (url == null) {
            return new MockResponse().setResponseCode(400);
        }
        String body = request.getBody().clone().readUtf8(); // a part may read the bytes (uploads)
        try {
            // a payment provider's notice (payment/api/notify/...) comes from the provider, not the app;
            // the photo upload service (203.0.113.10) takes the app's bare uploads
            if (!signedByApp(request) && !url.encodedPath().startsWith("/api/payment/api/notify/")
                    && !url.host().equals(OrdersPart.UPLOAD_HOST)) {
                return new MockResponse().setResponseCode(401).setBody("签名错误");
            }
            String hostPath = url.host() + url.encodedPath();
            if (hostPath.equals("login.example/wma/http/HTTPService.action")
                    || hostPath.equals("dev.wallet-api.example/wma/http/HTTPService.action")) {
                return gateway(JSON.parseObject(body));
            }
            // the payment gateway (payment/api/...) takes plain JSON: its calls go to the parts
            if (url.host().equals("member.example") && url.encodedPath().startsWith("/api/")
                    && !url.encodedPath().startsWith("/api/payment/api/")) {
                return wallet(url.encodedPath().substring("/api/".length()), body);
            }
            for (Part part : parts) {
                MockResponse reply = part.http(url, request, body);
                if (reply != null) {
                    return reply;
                }
            }
        } catch (Exception e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e));
        }
        return new MockResponse().setResponseCode(404);
    }

    private boolean signedByApp(RecordedRequest request) throws Exception {
        String key = request.getHeader(MySignatureClient.HEADER_KEY);
        String signature = request.getHeader(MySignatureClient.HEADER_SIGNATURE);
        if (!EW_Constant.EW_DAO_AK.equals(key) || signature == null) {
            return false;
        }
        String content = key + "\n" + request.getHeader(MySignatureClient.HEADER_TIMESTAMP) + "\n"
                + request.getHeader(MySignatureClient.HEADER_NONCE) + "\n";
        return signature.equals(MySignatureClient.sign(EW_Constant.EW_DAO_SK, content));
    }

    // ---- login.example: {"data":"<json>","serviceCode":"<class>,<method>"} -> {code:int, success|error}

    private MockResponse gateway(JSONObject request) throws Exception {
        String serviceCode = request.getString("serviceCode");
        String method = serviceCode == null ? "" : serviceCode.substring(serviceCode.indexOf(',') + 1);
        if (method.equals("mobileVerify")) {
            // data is the phone number itself
            String mobile = request.getString("data");
            if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
                JSONObject reply = new JSONObject();
                reply.put("code", 1);
                reply.put("success", "手机号格式不正确");
                return json(reply);
            }
            smsCodes.put(mobile, String.format("%06d", new SecureRandom().nextInt(1000000)));
            verifiedMobiles.remove(mobile);
            return gatewaySuccess("验证码已发送");
        }
        JSONObject data = JSON.parseObject(request.getString("data"));
        switch (method) {
            case "mobilecodeVerify": {
                String mobile = data.getString("phoneNo");
                String code = smsCodes.get(mobile);
                if (code == null || !code.equals(data.getString("phoneCode"))) {
                    return gatewayError("验证码错误");
                }
                smsCodes.remove(mobile);
                verifiedMobiles.put(mobile, true);
                return gatewaySuccess("验证成功");
            }
            case "savefastRegister": {
                String mobile = data.getString("mobile");
                if (verifiedMobiles.remove(mobile) == null) {
                    return gatewayError("请先验证手机号");
                }
                if (usersByMobile.containsKey(mobile)) {
                    return gatewayError("该手机号已注册");
                }
                addUser(mobile, null, data.getString("username"));
                return gatewaySuccess("注册成功");
            }
            case "forgetEditPasswd": {
                String mobile = data.getString("mobile");
                User user = usersByMobile.get(mobile);
                if (verifiedMobiles.remove(mobile) == null) {
                    return gatewayError("请先验证手机号");
                }
                if (user == null) {
                    return gatewayError("该手机号未注册");
                }
                user.password = data.getString("newPwd");
                return gatewaySuccess("密码修改成功");
            }
            case "updatePasswordByVIP": {
                User user = findBySysUserCode(data.getString("vipcardno"));
                if (user == null) {
                    return gatewayError("卡号不存在");
                }
                user.cardPassword = data.getString("password");
                return gatewaySuccess("密码修改成功");
            }
            case "isVipByMobile": {
                // code 2: the number is free to bind
                if (usersByMobile.containsKey(data.getString("mobile"))) {
                    return gatewayError("该手机号已注册");
                }
                JSONObject reply = new JSONObject();
                reply.put("code", 2);
                reply.put("success", "该手机号可以使用");
                return json(reply);
            }
            case "updateMobile": {
                String newMobile = data.getString("newmobile");
                if (verifiedMobiles.remove(newMobile) == null) {
                    return gatewayError("请先验证手机号");
                }
                synchronized (usersByMobile) {
                    if (usersByMobile.containsKey(newMobile)) {
                        return gatewayError("该手机号已注册");
                    }
                    User user = usersByMobile.remove(data.getString("oldmobile"));
                    if (user == null) {
                        return gatewayError("会员不存在");
                    }
                    user.mobile = newMobile;
                    usersByMobile.put(newMobile, user);
                }
                return gatewaySuccess("手机号修改成功");
            }
            case "bjoilmobilelogin": {
                User user = usersByMobile.get(data.getString("mobile"));
                if (user == null) {
                    return gatewayError("该手机号未注册");
                }
                if (user.password == null) {
                    return gatewayError("请先通过忘记密码设置登录密码");
                }
                if (!user.password.equals(data.getString("password"))) {
                    return gatewayError("密码错误");
                }
                JSONObject success = new JSONObject();
                success.put("userid", user.userid);
                success.put("mobile", user.mobile);
                return gatewaySuccess(success.toJSONString());
            }
            case "findMemDetail": {
                User user = findByUserId(data.getString("userid"));
                if (user == null) {
                    return gatewayError("会员不存在");
                }
                JSONObject success = new JSONObject();
                success.put("memcardnum", user.memcardnum);
                success.put("username", user.username);
                success.put("levelcode", "01");
                success.put("levelname", "普通会员");
                return gatewaySuccess(success.toJSONString());
            }
            case "findOilType": {
                JSONArray types = new JSONArray();
                for (JSONObject oilType : oilTypes.values()) {
                    JSONObject type = new JSONObject();
                    type.put("oilTypeCode", oilType.getString("oilTypeCode"));
                    type.put("oilTypeName", oilType.getString("oilTypeName"));
                    types.add(type);
                }
                return gatewaySuccess(types.toJSONString());
            }
            case "findOilPreAmount": {
                JSONObject oilType = oilTypes.get(data.getString("oiltypecode"));
                if (oilType == null) {
                    return gatewayError("油品不存在");
                }
                JSONObject success = new JSONObject();
                success.put("preAmount", oilType.getIntValue("preAmount"));
                return gatewaySuccess(success.toJSONString());
            }
            case "saveCarAccredit": {
                User user = findByUserId(data.getString("userid"));
                if (user == null) {
                    return gatewayError("会员不存在");
                }
                return gatewaySuccess(saveCar(user, data));
            }
            case "findCarAccredit": {
                User user = findByUserId(data.getString("userid"));
                if (user == null) {
                    return gatewayError("会员不存在");
                }
                return gatewaySuccess(new JSONArray(new ArrayList<>(user.cars)).toJSONString());
            }
            default:
                for (Part part : parts) {
                    MockResponse reply = part.gateway(method, data);
                    if (reply != null) {
                        return reply;
                    }
                }
                return new MockResponse().setResponseCode(404);
        }
    }

    /** Adds the car, or changes the one of its carAccreditID; a default car makes the others not. */
    private synchronized String saveCar(User user, JSONObject data) {
        JSONObject car = null;
        for (JSONObject bound : user.cars) {
            if (bound.getString("carAccreditID").equals(data.getString("carAccreditID"))) {
                car = bound;
            }
        }
        if (car == null) {
            car = new JSONObject();
            car.put("carAccreditID", "C" + sequence.incrementAndGet());
            user.cars.add(car);
        }
        for (String field : new String[]{"carNum", "oilTypeCode", "oilTypeName", "accId", "accName", "carBrand",
                "carTypeId", "vechColor"}) {
            if (data.containsKey(field)) {
                car.put(field, data.getString(field));
            }
        }
        part(CarsPart.class).nameCar(car);
        car.put("amount", data.getIntValue("amount"));
        car.put("isdefault", data.getIntValue("isdefault"));
        if (car.getIntValue("isdefault") == 1) {
            for (JSONObject bound : user.cars) {
                if (bound != car) {
                    bound.put("isdefault", 0);
                }
            }
        }
        return "保存成功";
    }

    static MockResponse gatewaySuccess(String success) {
        JSONObject reply = new JSONObject();
        reply.put("code", 0);
        reply.put("success", success);
        return json(reply);
    }

    static MockResponse gatewayError(String error) {
        JSONObject reply = new JSONObject();
        reply.put("code", 1);
        reply.put("error", error);
        return json(reply);
    }

    // ---- member.example/api/: {"sysKey","data"} -> {code, msg, sysKey, data, sign}

    private MockResponse wallet(String path, String body) throws Exception {
        JSONObject data;
        try {
            JSONObject envelope = JSON.parseObject(body);
            byte[] aesKey = rsa(Cipher.DECRYPT_MODE, Base64.decode(envelope.getString("sysKey")));
            data = JSON.parseObject(DecryptEncryptUtil.aesDecrypt(aesKey, envelope.getString("data")));
        } catch (Exception e) {
            return walletReply("9999", "报文解密失败", null);
        }
        if (path.equals("user/safvCertCheck")) {
            if (TextUtils.isEmpty(data.getString("userName")) || !isCertNo(data.getString("certNo"))) {
                return walletReply("CHECK_NOT_MATCH", "姓名与证件号码不匹配", null);
            }
            return walletReply("0000", "认证成功", null);
        }
        // the payment of a pay order (payment/pay) names no merchant: its order does
        if (!path.equals("payment/pay") && !EW_Constant.MCH_CODE.equals(data.getString("mchCode"))) {
            return walletReply("1001", "商户号错误", null);
        }
        User user = findBySysUserCode(data.getString("sysUserCode"));
        // a merchant's call (the pay configuration) names no member: the parts get a null user
        if (user == null && data.containsKey("sysUserCode")) {
            return walletReply("1003", "会员不存在", null);
        }
        switch (path) {
            case "user/openAccount": {
                if (user.walletOpened) {
                    return walletReply("1004", "已开通加油钱包", null);
                }
                user.username = data.getString("name");
                openWallet(user, data.getString("certNo"), 0);
                user.payPassword = data.getJSONObject("pwdData").getString("password");
                return walletReply("0000", "开户成功", null);
            }
            case "user/querySCKToken": {
                JSONObject token = new JSONObject();
                token.put("token", UUID.randomUUID().toString());
                return walletReply("0000", "成功", token);
            }
            case "user/modifyCsrInfo": {
                if (!data.getString("mobilePhone").equals(user.mobile)) {
                    return walletReply("1006", "手机号与会员不一致", null);
                }
                return walletReply("0000", "修改成功", null);
            }
            case "user/checkCertNo": {
                if (!user.walletOpened || !data.getString("certNo").equalsIgnoreCase(user.certNo)) {
                    return walletReply("CHECK_NOT_MATCH", "证件号码不正确", null);
                }
                return walletReply("0000", "验证成功", null);
            }
            case "user/editPayPassword": {
                if (!user.walletOpened) {
                    return walletReply("1005", "未开通加油钱包", null);
                }
                user.payPassword = data.getJSONObject("pwdData").getString("newPwd");
                return walletReply("0000", "修改成功", null);
            }
            case "user/getCsrInfo": {
                if (!user.walletOpened) {
                    return walletReply("0000", "未开户", null);
                }
                JSONObject csr = new JSONObject();
                csr.put("sysUserCode", user.memcardnum);
                csr.put("mchCode", EW_Constant.MCH_CODE);
                csr.put("name", user.username);
                csr.put("certType", "1");
                csr.put("certNo", user.certNo);
                csr.put("mobilePhone", user.mobile);
                csr.put("isVeriFace", user.isVeriFace);
                csr.put("isFreeConfirm", user.isFreeConfirm);
                return walletReply("0000", "成功", resultList(Collections.singletonList(csr)));
            }
            case "user/getAccountList": {
                if (!user.walletOpened) {
                    return walletReply("CUSTOMER_NOT_EXIST", "客户不存在", null);
                }
                List<JSONObject> accounts = new ArrayList<>();
                for (JSONObject account : user.accounts) {
                    String accId = data.getString("accId");
                    if (accId == null || accId.isEmpty() || accId.equals(account.getString("accId"))) {
                        accounts.add(account);
                    }
                }
                return walletReply("0000", "成功", resultList(accounts));
            }
            default:
                for (Part part : parts) {
                    MockResponse reply = part.wallet(path, data, user);
                    if (reply != null) {
                        return reply;
                    }
                }
                return new MockResponse().setResponseCode(404);
        }
    }

    /** A resident ID number: 17 digits and the GB 11643 check character. */
    static boolean isCertNo(String certNo) {
        if (certNo == null || !certNo.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (certNo.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(certNo.charAt(17));
    }

    static JSONObject resultList(List<JSONObject> rows) {
        JSONObject payload = new JSONObject();
        payload.put("resultList", new JSONArray(new ArrayList<>(rows)).toJSONString());
        return payload;
    }

    /** A signed reply; a payload goes encrypted under a fresh key that the private key wraps. */
    MockResponse walletReply(String code, String msg, JSONObject payload) throws Exception {
        return walletReply(code, msg, payload, new JSONObject());
    }

    /** The same with plain fields besides (e.g. pdata), signed with the rest. */
    MockResponse walletReply(String code, String msg, JSONObject payload, JSONObject reply) throws Exception {
        reply.put("code", code);
        reply.put("msg", msg);
        if (payload != null) {
            byte[] aesKey = new byte[16];
            new SecureRandom().nextBytes(aesKey);
            reply.put("sysKey", Base64.encode(rsa(Cipher.ENCRYPT_MODE, aesKey)));
            reply.put("data", DecryptEncryptUtil.aesEncrypt(aesKey, payload.toJSONString()));
        }
        Signature signature = Signature.getInstance(RsaCertificateConfig.CA_DSA);
        signature.initSign(privateKey);
        signature.update(SignUtil.getSignContent(reply, "sign", null).getBytes(StandardCharsets.UTF_8));
        reply.put("sign", Base64.encode(signature.sign()));
        return json(reply);
    }

    private byte[] rsa(int mode, byte[] input) throws Exception {
        return DecryptEncryptUtil.rsa(mode, privateKey, input);
    }

    static MockResponse json(JSONObject reply) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(reply.toJSONString());
    }
}
