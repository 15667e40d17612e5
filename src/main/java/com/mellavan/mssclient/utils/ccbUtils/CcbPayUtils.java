/*
 * Builds the query string for a payment request from merchant settings held in fields plus the
 * amount, order id, product info and client IP passed to pay. pay writes the parameters twice in
 * one fixed order. The first pass includes PUB and yields an MD5 MAC over that text. The second
 * omits PUB and appends the MAC as the last parameter. Optional fields appear in both passes only
 * when non-empty, and free-text values go through the nested EscapeUtils encoder.
 */
package com.mellavan.mssclient.utils.ccbUtils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CcbPayUtils {
    private String MERCHANTID = "YOUR_MERCHANT_ID";// 商户号
    private String POSID = "YOUR_POS_ID";// 柜台号
    private String BRANCHID = "110000000";// 分行代码
    private String CURCODE = "01";//技术平台能接受的商户结算币种，只能为 01 货币单位为“分
    private String TXCODE = "520100";//交易代码，510600:B2C实时支付；520100:直接支付
    private String REMARK1 = "";//备注一，原样返回给商户
    private String REMARK2 = "";//备注二，原样返回给商户
    private String TYPE = "1";//值为1
    private String PUB = "YOUR_PUB_KEY_LAST_30";//商户公钥后30位，只参与MAC计算，不随请求发送
    private String GATEWAY = "";//网关类型，0：不限定网关类型（即时到账接口指定）。2：限定走储蓄卡网关1：限定走信用卡网关
    private String CLIENTIP = "";//商户请求支付客户端IP，置空为系统取值
    private String REGINFO = "";//注册标记：格式为：账号|号码类型|客户标识|令牌，五个标记项中间用竖线相分隔，最后不带竖线分隔符。
    private String REFERER = "";//置空为系统取值
    private String INSTALLNUM = "";//指定分期期数
    private String TIMEOUT ="";//交易执行的超时响应时间，格式：yyyyMMddHHmmss
    private String ISSINSCODE = "";//指定垫付银行编号
    //===========商户扩展信息 Start===========
    private String SMERID = "";//商户号
    private String SMERNAME = "";//商户名称
    private String SMERTYPEID = "";//商户分类编码
    private String SMERTYPE = "";//商户分类名称
    private String TRADECODE = "";//行业代码
    private String TRADENAME = "";//行业名称
    private String SMEPROTYPE = "";//商品编码
    private String PRONAME = "";//商品名称 ( 证件类型 ):( 证件号 ):( 姓名 )
    /**
     * Non-empty by default, so with these settings THIRDAPPINFO is the only optional parameter pay
     * sends.
     */
    private String THIRDAPPINFO = "ccbpaydemotestpay";//第三方付款
    //===========商户扩展信息 End===========


    public String pay(double totalPrice,String ORDERID,String PROINFO,String CLIENTIP) {

        // CLIENTIP in this method is the parameter, which hides the field of the same name, so the
        // caller's value is what gets written.
        StringBuffer SendText = new StringBuffer();
// 拼接需要签名的字符串，顺序不能错
        SendText.append("MERCHANTID=" + MERCHANTID);
        SendText.append("&POSID=" + POSID);
        SendText.append("&BRANCHID=" + BRANCHID);
        SendText.append("&ORDERID=" + ORDERID);
        // The amount goes through Double.toString, so 12.5 gives "12.5", 10 gives "10.0", and
        // values of 1e7 or more switch to exponent form such as "1.0E7".
        SendText.append("&PAYMENT=" + totalPrice);
        SendText.append("&CURCODE=" + CURCODE);
        SendText.append("&TXCODE=" + TXCODE);
        SendText.append("&REMARK1=" + REMARK1);
        SendText.append("&REMARK2=" + REMARK2);
        SendText.append("&TYPE=" + TYPE);
        // Only the MAC input carries PUB; the second pass skips it at this position.
        SendText.append("&PUB=" + PUB);
        SendText.append("&GATEWAY=" + GATEWAY);
        SendText.append("&CLIENTIP=" + CLIENTIP);
        // escape calls src.length(), so REGINFO and the PROINFO argument must not be null; an
        // empty value yields an empty string.
        SendText.append("&REGINFO=" + EscapeUtils.escape(REGINFO));
        SendText.append("&PROINFO=" + EscapeUtils.escape(PROINFO));
        SendText.append("&REFERER=" + REFERER);
        // Each optional parameter is added only when it is neither null nor "", and the second
        // pass repeats the same tests in the same order so both strings list the same optional
        // fields.
        if (!TextUtils.isEmpty(INSTALLNUM)){
            SendText.append("&INSTALLNUM=" + INSTALLNUM);
        }
        if (!TextUtils.isEmpty(SMERID)){
            SendText.append("&SMERID=" + SMERID);
        }
        if (!TextUtils.isEmpty(SMERNAME)){
            SendText.append("&SMERNAME=" + EscapeUtils.escape(SMERNAME));
        }
        if (!TextUtils.isEmpty(SMERTYPEID)){
            SendText.append("&SMERTYPEID=" + SMERTYPEID);
        }
        if (!TextUtils.isEmpty(SMERTYPE)){
            SendText.append("&SMERTYPE=" + EscapeUtils.escape(SMERTYPE));
        }
        if (!TextUtils.isEmpty(TRADECODE)){
            SendText.append("&TRADECODE=" + TRADECODE);
        }
        if (!TextUtils.isEmpty(TRADENAME)){
            SendText.append("&TRADENAME=" + EscapeUtils.escape(TRADENAME));
        }
        if (!TextUtils.isEmpty(SMEPROTYPE)){
            SendText.append("&SMEPROTYPE=" + SMEPROTYPE);
        }
        if (!TextUtils.isEmpty(PRONAME)){
            SendText.append("&PRONAME=" + EscapeUtils.escape(PRONAME));
        }
        if (!TextUtils.isEmpty(THIRDAPPINFO)){
            SendText.append("&THIRDAPPINFO=" + THIRDAPPINFO);
        }
        if (!TextUtils.isEmpty(TIMEOUT)){
            SendText.append("&TIMEOUT=" + TIMEOUT);
        }
        if (!TextUtils.isEmpty(ISSINSCODE)){
            SendText.append("&ISSINSCODE=" + ISSINSCODE);
        }

        // The MAC is the hex MD5 of the whole first string; setLength(0) then reuses the buffer
        // for the outgoing string.
        String Mac = md5(SendText.toString());
        SendText.setLength(0);

        // Same parameters, order and escaping as the first pass, minus PUB.
        SendText.append("MERCHANTID=" + MERCHANTID);
        SendText.append("&POSID=" + POSID);
        SendText.append("&BRANCHID=" + BRANCHID);
        SendText.append("&ORDERID=" + ORDERID);
        SendText.append("&PAYMENT=" + totalPrice);
        SendText.append("&CURCODE=" + CURCODE);
        SendText.append("&TXCODE=" + TXCODE);
        SendText.append("&REMARK1=" + REMARK1);
        SendText.append("&REMARK2=" + REMARK2);
        SendText.append("&TYPE=" + TYPE);
        SendText.append("&GATEWAY=" + GATEWAY);
        SendText.append("&CLIENTIP=" + CLIENTIP);
        SendText.append("&REGINFO=" + EscapeUtils.escape(REGINFO));
        SendText.append("&PROINFO=" + EscapeUtils.escape(PROINFO));
        SendText.append("&REFERER=" + REFERER);
        if (!TextUtils.isEmpty(INSTALLNUM)){
            SendText.append("&INSTALLNUM=" + INSTALLNUM);
        }
        if (!TextUtils.isEmpty(SMERID)){
            SendText.append("&SMERID=" + SMERID);
        }
        if (!TextUtils.isEmpty(SMERNAME)){
            SendText.append("&SMERNAME=" + EscapeUtils.escape(SMERNAME));
        }
        if (!TextUtils.isEmpty(SMERTYPEID)){
            SendText.append("&SMERTYPEID=" + SMERTYPEID);
        }
        if (!TextUtils.isEmpty(SMERTYPE)){
            SendText.append("&SMERTYPE=" + EscapeUtils.escape(SMERTYPE));
        }
        if (!TextUtils.isEmpty(TRADECODE)){
            SendText.append("&TRADECODE=" + TRADECODE);
        }
        if (!TextUtils.isEmpty(TRADENAME)){
            SendText.append("&TRADENAME=" + EscapeUtils.escape(TRADENAME));
        }
        if (!TextUtils.isEmpty(SMEPROTYPE)){
            SendText.append("&SMEPROTYPE=" + SMEPROTYPE);
        }
        if (!TextUtils.isEmpty(PRONAME)){
            SendText.append("&PRONAME=" + EscapeUtils.escape(PRONAME));
        }
        if (!TextUtils.isEmpty(THIRDAPPINFO)){
            SendText.append("&THIRDAPPINFO=" + THIRDAPPINFO);
        }
        if (!TextUtils.isEmpty(TIMEOUT)){
            SendText.append("&TIMEOUT=" + TIMEOUT);
        }
        if (!TextUtils.isEmpty(ISSINSCODE)){
            SendText.append("&ISSINSCODE=" + ISSINSCODE);
        }
        SendText.append("&MAC=" + Mac);
        return SendText.toString();
    }

    /**
     * Returns "" for null or empty input and when no MD5 provider exists; otherwise hashes the
     * default-charset bytes into 32 lowercase hex characters.
     */
    public String md5(String s) {
        if (TextUtils.isEmpty(s)){
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(s.getBytes());
            StringBuilder md5 = new StringBuilder();
            for (byte aByte : bytes) {
                // & 0xFF lifts a negative byte into 0–255, so -1 becomes 255 and prints "ff"; a
                // single digit such as "a" from 10 is padded to "0a" below.
                String temp= Integer.toHexString(aByte & 0xFF);
                if (temp.length()==1){
                    temp="0"+temp;
                }
                md5.append(temp);
            }
            return md5.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Encodes every character that is not a letter or digit as a "%" hex sequence, and decodes
     * that form back.
     */
    private static class EscapeUtils {
        public static String escape(String src) {
            StringBuffer tmp = new StringBuffer();
            tmp.ensureCapacity(src.length() * 6);
            for (int i = 0; i < src.length(); i++) {
                char j = src.charAt(i);
                // isLowerCase and isUpperCase accept letters beyond ASCII, so 'é' passes through
                // unchanged, while CJK ideographs are neither and get escaped.
                if (Character.isDigit(j) || Character.isLowerCase(j)
                        || Character.isUpperCase(j))
                    tmp.append(j);
                else if (j < 256) {
                    tmp.append("%");
                    // Pads to two hex digits: space (32) gives "%20" and newline (10) gives "%0a".
                    if (j < 16)
                        tmp.append("0");
                    tmp.append(Integer.toString(j, 16));
                } else {
                    // Characters at 256 or above get "%u" plus unpadded lowercase hex, so U+4E2D
                    // gives "%u4e2d".
                    tmp.append("%u");
                    tmp.append(Integer.toString(j, 16));
                }
            }
            return tmp.toString();
        }

        /**
         * Walks src with lastPos: "%u" reads the next four hex digits, a plain "%" reads the next
         * two, and text up to the next "%" is copied as it is.
         */
        public static String unescape(String src) {
            StringBuffer tmp = new StringBuffer();
            tmp.ensureCapacity(src.length());
            int lastPos = 0, pos = 0;
            char ch;
            while (lastPos < src.length()) {
                pos = src.indexOf("%", lastPos);
                // Example "a%20b": "a" is copied up to the "%", "20" becomes a space, then indexOf
                // returns -1 and "b" is copied, which ends the loop.
                if (pos == lastPos) {
                    if (src.charAt(pos + 1) == 'u') {
                        ch = (char) Integer.parseInt(src
                                .substring(pos + 2, pos + 6), 16);
                        tmp.append(ch);
                        lastPos = pos + 6;
                    } else {
                        ch = (char) Integer.parseInt(src
                                .substring(pos + 1, pos + 3), 16);
                        tmp.append(ch);
                        lastPos = pos + 3;
                    }
                } else {
                    // With no "%" left, the rest of src is copied and lastPos jumps to the end to
                    // stop the loop.
                    if (pos == -1) {
                        tmp.append(src.substring(lastPos));
                        lastPos = src.length();
                    } else {
                        tmp.append(src.substring(lastPos, pos));
                        lastPos = pos;
                    }
                }
            }
            return tmp.toString();
        }
    }

}
