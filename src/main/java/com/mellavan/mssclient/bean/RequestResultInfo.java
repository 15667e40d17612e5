package com.mellavan.mssclient.bean;

/**
 * Envelope of a wallet service reply: code "0000" is success; data is encrypted under sysKey
 * (DecryptEncryptUtil.decrypt), pdata is plain JSON; sign covers the other fields.
 */
public class RequestResultInfo {

    private String code;
    private String msg;
    private String sysKey;
    /**
     * Decrypt this with sysKey from the same reply. The wallet home treats a null or empty value
     * as a member without a wallet, while pdata is read as plain JSON.
     */
    private String data;
    private String pdata;
    private String sign;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSysKey() {
        return sysKey;
    }

    public String getData() {
        return data;
    }

    public String getPdata() {
        return pdata;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        return "RequestResultInfo{code='" + code + "', msg='" + msg + "', sysKey='" + sysKey + "', data='" + data
                + "', pdata='" + pdata + "', sign='" + sign + "'}";
    }
}
