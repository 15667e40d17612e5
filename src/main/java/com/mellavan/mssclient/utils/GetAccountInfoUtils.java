/*
 * Looks up a user's e-wallet state through a chain of up to three asynchronous HTTP calls and
 * reports the outcome to a caller-supplied callback as a JSON string. Both public entry points
 * check the userId and then share login, which fetches member details and pulls out the member
 * card number. getCsrInfo uses that number to query customer records. getAccountInfo is reached
 * only when exactly one record exists and an account callback was given, and it fetches the
 * account list. Each stage receives both callbacks, one of them null depending on the entry point,
 * and checks each for null before answering.
 */
package com.mellavan.mssclient.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellavan.mssclient.bean.CsrInfo;
import com.mellavan.mssclient.bean.MyAccountInfo;
import com.mellavan.mssclient.bean.RequestResultInfo;
import com.mellavan.mssclient.bean.UserInfo;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.http.DecryptEncryptUtil;
import com.mellavan.mssclient.http.OkhttpManager;
import com.mellavan.mssclient.http.ServerInterfaceDefinition;
import com.mellavan.mssclient.manger.IGetAccountInfo;
import com.mellavan.mssclient.manger.IGetOpenEwallet;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * 查询用户信息
 */

public class GetAccountInfoUtils {

    private static final int FLAG_ACCOUNT=-1;
    /**
     * Code values written into reply JSON, 0 for failure and 1 for success; getIsOpenEwallet also
     * uses them as the isOpen value.
     */
    private static final int FLAG_FAIL=0;
    private static final int FLAG_SUCCESS=1;
    /**
     * An empty or null userId is answered at once with code 0 and isOpen 0. Otherwise login runs
     * with only the wallet callback, so the chain ends at getCsrInfo.
     */
    public static void getOpenEwallet(String userId, IGetOpenEwallet iGetOpenEwallet){
        if (TextUtils.isEmpty(userId)){
            String result = getIsOpenEwallet(FLAG_FAIL,FLAG_FAIL,"没有获取到登录信息，userId 为null");
            if (iGetOpenEwallet!=null){
                iGetOpenEwallet.getOpenEwallet(result);
            }
            return;
        }
        login(userId,iGetOpenEwallet,null);
    }

    /**
     * An empty userId is answered at once with code 0 and empty data. Otherwise login runs with
     * only the account callback, which lets getCsrInfo go on into getAccountInfo.
     */
    public static void getAccountList(String userId,IGetAccountInfo getAccountInfo){
        if (TextUtils.isEmpty(userId)){
            String result = getResultInfo(FLAG_FAIL,"" ,"没有获取到登录信息，userId 为null");
            if (getAccountInfo!=null){
                getAccountInfo.getAcctountInfo(result);
            }
            return;
        }
        login(userId,null,getAccountInfo);
    }

    /**
     * First stage: posts the userId unencrypted to WEB_HTTP_URL, together with a serviceCode. A
     * reply whose code is "1" is an error whose text is in "error"; any other code is treated as
     * success, and the "success" field is parsed as UserInfo.
     */
    private static void login(String userId, IGetOpenEwallet iGetOpenEwallet, IGetAccountInfo getAccountInfo) {
        JSONObject data = new JSONObject();
        data.put("userid", userId);
        JSONObject param = new JSONObject();
        // Here data is stored as a serialized string, while the later stages put it in as a nested
        // object.
        param.put("data",data.toJSONString());
        param.put("serviceCode", "com.ptpec.mobile.service.bjhttp.ToMobileFromCmiMemInfoService,findMemDetail");
        LogUtil.getInstance().e("bugtest","login: "+param.toJSONString());
        OkhttpManager.getInstance().postNetNoEncrypt(EW_Constant.WEB_HTTP_URL, param,new OkhttpManager.ResultCallback() {
            @Override
            public void onFailed(Request request, IOException e) {
                if (getAccountInfo!=null){
                    String result = getResultInfo(FLAG_FAIL,"",e.toString());
                    getAccountInfo.getAcctountInfo(result);
                }
                if (iGetOpenEwallet!=null){
                    String result = getIsOpenEwallet(FLAG_FAIL,FLAG_FAIL,e.toString());
                    iGetOpenEwallet.getOpenEwallet(result);
                }
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.getInstance().e("bugtest",response);
                try {
                    //将json字符串response转换成JSONObject对象
                    JSONObject jsonObject = JSON.parseObject(response);
                    // The code is compared through a call on the returned value, so a reply that
                    // is unparseable or lacks "code" throws and lands in the catch below.
                    if  (jsonObject.getString("code").equals("1")){
                        if (getAccountInfo!=null){
                            String result = getResultInfo(FLAG_FAIL,"" ,jsonObject.getString("error"));
                            getAccountInfo.getAcctountInfo(result);
                        }
                        if (iGetOpenEwallet!=null){
                            String result = getIsOpenEwallet(FLAG_FAIL,FLAG_FAIL,jsonObject.getString("error"));
                            iGetOpenEwallet.getOpenEwallet(result);
                        }
                    }else {
                        //解析success成为UserInfo对象
                        UserInfo userInfo = JsonUtil.parseJsonToBean(jsonObject.getString("success"), UserInfo.class);
                        if (userInfo==null){
                            if (getAccountInfo!=null){
                                String result = getResultInfo(FLAG_FAIL,"","没有获取到用户信息");
                                getAccountInfo.getAcctountInfo(result);
                            }
                            if (iGetOpenEwallet!=null){
                                String result = getIsOpenEwallet(FLAG_FAIL,FLAG_FAIL,"没有获取到用户信息");
                                iGetOpenEwallet.getOpenEwallet(result);
                            }
                            return;
                        }else {
                            // The card number is required because it becomes the sysUserCode of
                            // the next two requests.
                            if (TextUtils.isEmpty(userInfo.getMemcardnum())){
                                if (getAccountInfo!=null){
                                    String result = getResultInfo(FLAG_FAIL,"","没有获取到会员卡号，请重新进入或联系管理员");
                                    getAccountInfo.getAcctountInfo(result);
                                }
                                if (iGetOpenEwallet!=null){
                                    String result = getIsOpenEwallet(FLAG_FAIL,FLAG_FAIL,"没有获取到会员卡号，请重新进入或联系管理员");
                                    iGetOpenEwallet.getOpenEwallet(result);
                                }
                                return;
                            }
                            // Both callbacks are handed on unanswered; the next stage does the
                            // reporting.
                            getCsrInfo(userInfo.getMemcardnum(),iGetOpenEwallet,getAccountInfo);
                        }
                    }
                } catch (Exception e) {
                    // On a parse failure the raw response text becomes the msg.
                    String result = getResultInfo(FLAG_FAIL,"", response);
                    if (getAccountInfo!=null){
                        getAccountInfo.getAcctountInfo(result);
                    }
                }
            }
        });
    }


    /**
     * Second stage: posts mchCode and the card number through postNet, unlike login's
     * postNetNoEncrypt, then decrypts the reply's data with its sysKey. The number of CsrInfo
     * records decides the outcome: one means the wallet is open, none means it is not, and more
     * than one is reported as an error.
     */
    private static void getCsrInfo(String uniqueCode, IGetOpenEwallet iGetOpenEwallet, IGetAccountInfo getAccountInfo) {
        JSONObject data = new JSONObject();
        data.put("mchCode",EW_Constant.MCH_CODE);
        data.put("sysUserCode",uniqueCode);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data",data);

        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_CSRINFO, jsonObject, new OkhttpManager.ResultCallback() {

            @Override
            public void onFailed(Request request, IOException e) {
                if (getAccountInfo!=null){
                    String result = getResultInfo(FLAG_FAIL,"",e.toString());
                    getAccountInfo.getAcctountInfo(result);
                }
                if (iGetOpenEwallet!=null){
                    String result = getIsOpenEwallet(FLAG_FAIL,FLAG_FAIL,e.toString());
                    iGetOpenEwallet.getOpenEwallet(result);
                }
            }

            @Override
            public void onSuccess(String response) {
                RequestResultInfo resultInfo = JsonUtil.parseJsonToBean(response, RequestResultInfo.class);
                // Missing or empty data counts as no wallet: the account callback gets the
                // not-opened message and the wallet callback a generic error.
                if (resultInfo==null||resultInfo.getData()==null||resultInfo.getData().equals("")){
                    if (getAccountInfo!=null){
                        String result = getResultInfo(FLAG_FAIL,"","您还没开动电子钱包");
                        getAccountInfo.getAcctountInfo(result);
                    }
                    if (iGetOpenEwallet!=null){
                        String result = getIsOpenEwallet(FLAG_FAIL,FLAG_FAIL,"获取用户信息错误");
                        iGetOpenEwallet.getOpenEwallet(result);
                    }
                    return;
                }
                try {
                    // The plaintext is JSON whose resultList is itself a JSON-array string, hence
                    // the String cast and a second parse.
                    String accountResult = DecryptEncryptUtil.decrypt(resultInfo.getSysKey(),resultInfo.getData());
                    JSONObject jsonObject = JSON.parseObject(accountResult);
                    String resultList = (String) jsonObject.get("resultList");
                    LogUtil.getInstance().e("bugtest",resultList);
                    List<CsrInfo> csrInfoList = JsonUtil.parseJsonToList(resultList, new TypeToken<List<CsrInfo>>() {}.getType());
                    // Example: 2 records is the error branch, 1 record is success, and 0 records
                    // or a null list fall to the not-opened branch.
                    if (csrInfoList!=null&&csrInfoList.size()>1){
                        if (getAccountInfo!=null){
                            String result = getResultInfo(FLAG_FAIL,"","获取用户信息错误,请联系管理员");
                            getAccountInfo.getAcctountInfo(result);
                        }
                        if (iGetOpenEwallet!=null){
                            String result = getIsOpenEwallet(FLAG_FAIL,FLAG_FAIL,"获取用户信息错误");
                            iGetOpenEwallet.getOpenEwallet(result);
                        }
                        return;
                    }else if (csrInfoList!=null&&csrInfoList.size()>0){
                        if (iGetOpenEwallet!=null){
                            // With one record the wallet callback gets code 1 and isOpen 1, and
                            // its chain ends; the account callback instead waits on a third
                            // request.
                            String result = getIsOpenEwallet(FLAG_SUCCESS,FLAG_SUCCESS,"");
                            iGetOpenEwallet.getOpenEwallet(result);
                        }
                        if (getAccountInfo!=null){
                            // The third stage starts only here, so getAccountInfo depends on
                            // getCsrInfo having found exactly one record.
                            getAccountInfo(uniqueCode, getAccountInfo);
                        }
                    }else {
                        if (getAccountInfo!=null){
                            String result = getResultInfo(FLAG_FAIL,"","您还没开动电子钱包");
                            getAccountInfo.getAcctountInfo(result);
                        }
                        if (iGetOpenEwallet!=null){
                            String result = getIsOpenEwallet(FLAG_FAIL,FLAG_FAIL,"获取用户信息错误");
                            iGetOpenEwallet.getOpenEwallet(result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Last step of the chain. Only the first account in resultList is returned. An empty list
     * leaves the callback unanswered.
     */
    private static void getAccountInfo(String uniqueCode, IGetAccountInfo getAccountInfo) {
        JSONObject data = new JSONObject();
        data.put("mchCode",EW_Constant.MCH_CODE);
        data.put("sysUserCode",uniqueCode);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data",data);
        OkhttpManager.getInstance().postNet(ServerInterfaceDefinition.GET_ACCOUNT_LIST, jsonObject, new OkhttpManager.ResultCallback() {

            @Override
            public void onFailed(Request request, IOException e) {
                String result = getResultInfo(FLAG_FAIL,"",e.toString());
                if (getAccountInfo!=null){
                    getAccountInfo.getAcctountInfo(result);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    //将json字符串转换成JSONObject对象
                    JSONObject jsonObject = JSON.parseObject(response);
                    // sysKey and data are read straight from the parsed JSON rather than through
                    // RequestResultInfo, so no empty-data check runs before decrypting.
                    String sysKey = jsonObject.getString("sysKey");
                    String data = jsonObject.getString("data");
                    // A parse or decrypt failure here is caught below.
                    String accountResult = DecryptEncryptUtil.decrypt(sysKey, data);
                    LogUtil.getInstance().e("bugtest","onSuccess: "+data);
                    JSONObject jsonObjectAccount = JSON.parseObject(accountResult);
                    String responseString = (String) jsonObjectAccount.get("resultList");
                    List<MyAccountInfo> accountInfoList = JsonUtil.parseJsonToList(responseString, new TypeToken<List<MyAccountInfo>>() {
                    }.getType());
                    if (accountInfoList!=null&&accountInfoList.size()>0){
                        MyAccountInfo myAccountInfo = accountInfoList.get(0);
                        // The first MyAccountInfo is serialized back to a string and stored as the
                        // data value, so callers receive JSON nested inside a string field.
                        String result = getResultInfo(FLAG_SUCCESS,JSON.toJSONString(myAccountInfo),"");
                        if (getAccountInfo!=null){
                            getAccountInfo.getAcctountInfo(result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getAccountInfo!=null){
                        getAccountInfo.getAcctountInfo(getResultInfo(FLAG_FAIL,"",e.toString()));
                    }
                }
            }
        });
    }


    /**
     * Builds replies for account callers; e.g. code 0, data "" and msg "x" give an object with
     * exactly those three fields.
     */
    private static String getResultInfo(int code, String data, String msg) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code",code);
        jsonObject.put("data",data);
        jsonObject.put("msg",msg);
        return jsonObject.toJSONString();
    }

    /**
     * Builds replies for wallet callers; every call in this class passes the same value for code
     * and isOpen, so both are 0 on failure and 1 on success.
     */
    private static String getIsOpenEwallet(int code,int isOpen,String msg) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code",code);
        jsonObject.put("isOpen",isOpen);
        jsonObject.put("msg",msg);
        return jsonObject.toJSONString();
    }
}
