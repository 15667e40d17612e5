package com.mellavan.mssclient.utils;

import android.content.Context;

import com.mellavan.mssclient.constants.EW_Constant;

import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the form fields of a private-station request (EW_Constant.Ying_Ke_BASE_URL): the
 * HmacSHA256, in lowercase hex, of every field sorted by name as "name=value" joined by "&"
 * (empty values included), under the app's secret key EW_Constant.EW_DAO_SK, whose access key
 * goes with every request in MySignatureClient's headers. The caller adds the result as "sign"
 * after signing; hex needs no escaping where it is put into a URL.
 */
public class AndroidSignUtil {

    public static String getSign(Context context, Map<String, String> params) {
        StringBuilder content = new StringBuilder();
        // TreeMap sorts names by String order, so uppercase comes before lowercase. For {b=2, a=1}
        // the signed text is "a=1&b=2". Values are signed raw, not URL-encoded, and a null value
        // is appended as "null".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, EW_Constant.EW_DAO_SK).hmacHex(content.toString());
    }
}
