/*
 * Sends the e-wallet and car-authorization requests through OkhttpManager and reports each outcome
 * to an EWSDKInterFaceListener, skipping the report when the listener is null. Two calls start a
 * second request from inside the first request's callback. saveCarInfo looks up the user's
 * accounts and passes the first account's id and name to saveCarAccredit. openAccountUserName
 * checks the identity details and, on code 0000, calls requestOpenEWallet. Requests to
 * ServerInterfaceDefinition endpoints carry data as a nested JSON object, while those to
 * EW_Constant.WEB_HTTP_URL carry it as a JSON string beside a serviceCode naming the remote
 * method. Network failures reach the listener as the exception's text.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.bean.MyAccountInfo;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.DecryptEncryptUtil;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * Name : EWSDKInterFace
 * Description: 调取电子钱包SDK方法
 */
public class EWSDKInterFace {

    /**
     * 获取用户开户信息，并保存车辆授权信息
     */
    public static void saveCarInfo(String userId, final String sysUserCode, String planeNo,
                                   final String oilTypeCode, final String oilTypeName, final String amount,
                                   final EWSDKInterFaceListener callback) {

        // Only the merchant code and the user code are sent, and the account list comes back keyed
        // to them.
        JSONObject eData = new JSONObject();
        eData.put("mchCode", EW_Constant.MCH_CODE);
        eData.put("sysUserCode", sysUserCode);

        JSONObject eJsonObject = new JSONObject();
        eJsonObject.put("data", eData);


        // userId and planeNo are not declared final, so they are copied into finals that the
        // anonymous callback can use.
        final String finalUserId = userId;
        final String finalPlaneNo = planeNo;
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_ACCOUNT_LIST, eJsonObject, new OkhttpManager.ResultCallback() {

            @Override
            public void onFailed(Request request, IOException e) {
                if (null != callback) {
                    callback.failResult(e.toString());
                }
            }

            @Override
            public void onSuccess(String data) {
                LogUtil.getInstance().e("bugtest-save-1" + data);
                JSONObject responseJson = JSON.parseObject(data);

                // The reply carries a sysKey and an encrypted data field. Both are handed to
                // DecryptEncryptUtil, and the decrypted text is parsed below.
                String contents = DecryptEncryptUtil
                        .decrypt(responseJson.getString("sysKey"), responseJson.getString("data"));
                try {
                    LogUtil.getInstance().e("bugtest-save-1" + contents);
                    JSONObject jsonObject = JSON.parseObject(contents);

                    // Parse or cast failures here, including a resultList that is not a string,
                    // land in the catch below and give the same no-account message as an empty
                    // list.
                    List<MyAccountInfo> result = JsonUtil.parseJsonToList((String) jsonObject.get("resultList"), new TypeToken<List<MyAccountInfo>>() {
                    }.getType());
                    if (result != null && result.size() > 0) {
                        // Only the first account is used; any further accounts in the list are
                        // ignored.
                        MyAccountInfo account = result.get(0);
                        //post查询信息，保存到服务器
                        saveCarAccredit(finalUserId,
                                finalPlaneNo, oilTypeCode, oilTypeName, amount, callback, account.getAccId(), account.getAccName());
                    } else {
                        if (null != callback) {
                            callback.failResult("未获取到开户信息，请重新尝试");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.failResult("未获取到开户信息，请重新尝试");
                    }
                }


            }
        });
    }

    /**
     * 电子钱包注册
     *
     * @param userId 会员卡号，作为sysUserCode提交
     */
    public static void openAccountUserName(final Context context, final String name, final String certNo,
                                           final String mobilePhone, final String userId, final String password, final EWSDKInterFaceListener callback) {
        // Only name, certificate number and phone go to the check; the user id and password are
        // kept for the follow-up open-account request.
        JSONObject eData = new JSONObject();
        eData.put("userName", name);
        eData.put("certNo", certNo);
        eData.put("mobilePhone", mobilePhone);

        JSONObject eJsonObject = new JSONObject();
        eJsonObject.put("data", eData);

        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.SAFV_CERT_CHECK, eJsonObject, new OkhttpManager.ResultCallback() {

            @Override
            public void onFailed(Request request, IOException e) {
                if (null != callback) {
                    callback.failResult(e.toString());
                }
            }

            @Override
            public void onSuccess(String data) {
                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(data, RequestResultInfo.class);
                if (null != requestResultInfo) {
                    // Code 0000 means the check passed; any other code ends the flow with the
                    // server's message.
                    if (requestResultInfo.getCode().equals("0000")) {
                        requestOpenEWallet(context, name, certNo, mobilePhone, userId, password, callback);
                    } else {
                        if (null != callback) {
                            callback.failResult(requestResultInfo.getMsg());
                        }
                    }
                } else {
                    // A reply that does not parse into a RequestResultInfo is reported as a
                    // network failure.
                    if (null != callback) {
                        callback.failResult("网络请求失败，请检查您的网络设置");
                    }
                }
            }
        });
    }

    /**
     * 获取查询的油品信息
     */
    public static void getOilTypeSuccessResult(final EWSDKInterFaceListener callback) {

        JSONObject eData = new JSONObject();
        eData.put("tenantid", "YOUR_TENANT_ID");

        JSONObject eJsonObject = new JSONObject();
        // The data object is serialized to a string here, unlike the nested object sent through
        // postNet, and goes out together with a serviceCode.
        eJsonObject.put("data", eData.toJSONString());
        eJsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,findOilType");

        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, eJsonObject, new OkhttpManager.ResultCallback() {

            @Override
            public void onFailed(Request request, IOException e) {
                if (null != callback) {
                    callback.failResult(e.toString());
                }
            }

            @Override
            public void onSuccess(String data) {

                // The raw reply is passed through unparsed, so the caller must decode the oil type
                // list itself.
                if (null != callback) {
                    callback.successResult(data);
                }


            }
        });
    }

    /**
     * 查询预设置金额
     *
     * @param oilTypeCode 油品编码
     */
    public static void getFindOilPreAmountOilCode(String oilTypeCode, final EWSDKInterFaceListener callback) {

        JSONObject eData = new JSONObject();
        eData.put("tenantid", "YOUR_TENANT_ID");
        eData.put("oiltypecode", oilTypeCode);

        JSONObject eJsonObject = new JSONObject();
        eJsonObject.put("data", eData.toJSONString());
        eJsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,findOilPreAmount");

        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, eJsonObject, new OkhttpManager.ResultCallback() {

            @Override
            public void onFailed(Request request, IOException e) {
                if (null != callback) {
                    callback.failResult(e.toString());
                }
            }

            @Override
            public void onSuccess(String data) {
                // As with the oil type query, the caller receives the raw reply and parses it.
                if (null != callback) {
                    callback.successResult(data);
                }

            }
        });
    }

    /**
     * 信息验证通过请求网络
     *
     * @param name        user name
     * @param certNo      certificate number
     * @param mobilePhone phone number
     * @param password    login password
     */
    private static void requestOpenEWallet(final Context context, final String name, final String certNo,
                                           final String mobilePhone, final String userId, final String password, final EWSDKInterFaceListener callback) {
        // userId is sent as sysUserCode, the same field saveCarInfo uses to look accounts up.
        JSONObject eData = new JSONObject();
        eData.put("mchCode", EW_Constant.MCH_CODE);
        eData.put("sysUserCode", userId);
        eData.put("name", name);
        eData.put("mobilePhone", mobilePhone);
        // The certificate type is fixed at "1" for every request.
        eData.put("certType", "1"); //证件类型
        eData.put("certNo", certNo);
        eData.put("deviceId", DeviceUtils.getUniqueId(context));
        eData.put("appId", EW_Constant.APP_ID);

        JSONObject payWord = new JSONObject();
        // The password is sent only as its MD5 hash, nested under pwdData.
        payWord.put("password", MD5Utils.md5(password));

        eData.put("pwdData", payWord);

        // A comma-joined device description in the order IP address, brand, model, system version,
        // then the literal android.
        String deviceInfo = SystemUtil.getIPAddress(context) + "," + SystemUtil.getDeviceBrand() + ","
                + SystemUtil.getSystemModel() + "," + SystemUtil.getSystemVersion() + ",android";
        eData.put("deviceInfo", deviceInfo);

        JSONObject eJsonObject = new JSONObject();
        eJsonObject.put("data", eData);


        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.OPEN_ACCOUNT, eJsonObject, new OkhttpManager.ResultCallback() {

            @Override
            public void onFailed(Request request, IOException e) {
                if (null != callback) {
                    callback.failResult(e.toString());
                }
            }

            @Override
            public void onSuccess(String data) {

                RequestResultInfo requestResultInfo = JsonUtil.parseJsonToBean(data, RequestResultInfo.class);
                // Success needs both a parsed reply and code 0000. A failed parse falls back to
                // the network message; otherwise the server's message is passed on.
                if (null != requestResultInfo && "0000".equals(requestResultInfo.getCode())) {
                    if (null != callback) {
                        callback.successResult(data);
                    }
                } else if (null != callback) {
                    callback.failResult(null != requestResultInfo ? requestResultInfo.getMsg() : "网络请求失败，请检查您的网络设置");
                }


            }
        });
    }

    /**
     * post 请求保存车辆授权信息
     */
    private static void saveCarAccredit(String userId, String platNo, String oilCode, String oilName, String amount,
                                        final EWSDKInterFaceListener callback, String accId, String accName) {

        JSONObject eData = new JSONObject();
        eData.put("tenantid", "YOUR_TENANT_ID");
        eData.put("userid", userId);
        eData.put("carNum", platNo);
        eData.put("oilTypeCode", oilCode);
        eData.put("oilTypeName", oilName);
        eData.put("amount", amount);
        eData.put("accId", accId);
        eData.put("accName", accName);
        // The saved authorization is always flagged as the default.
        eData.put("isdefault", "1");


        JSONObject eJsonObject = new JSONObject();
        eJsonObject.put("data", eData.toJSONString());
        eJsonObject.put("serviceCode", "com.ptpec.mobile.service.bjhttp.BjCarService,saveCarAccredit");

        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, eJsonObject, new OkhttpManager.ResultCallback() {


            @Override
            public void onFailed(Request request, IOException e) {
                if (null != callback) {
                    callback.failResult(e.toString());
                }
            }

            @Override
            public void onSuccess(String data) {
                LogUtil.getInstance().e("bugtest-save-2" + data);

                // The reply is passed on without checking any result code, so a server-side
                // rejection still reaches successResult.
                if (null != callback) {
                    callback.successResult(data);
                }

            }
        });
    }

    /**
     * 获取车牌省份简称列表
     */
    public static String[] carPlateProvince() {
        // Builds a new array of 32 single-character province abbreviations on each call, so a
        // caller may change its copy without affecting others.
        String[] provinces = new String[]{"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝", "辽", "吉", "黑",
                "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏", "台"};
        return provinces;
    }


}
