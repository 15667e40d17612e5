/*
 * Verifies the RSA signature of a server reply. getSignContent builds the signed text, and
 * jsonVerifyWithPublicKey checks the Base64 signature field against it using a Base64 X.509 public
 * key.
 */
package com.mellavan.mssclient.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collection;
import java.util.TreeMap;

/**
 * Checks the RSA signature (RsaCertificateConfig.CA_DSA) of a wallet server reply. The signed
 * content is every field but the sign field and the ignored ones, sorted by name, as
 * "name=value" joined by "&"; empty values are left out.
 */
public class SignUtil {

    public static boolean jsonVerifyWithPublicKey(JSONObject json, String signField, String publicKey,
                                                  String charset, Collection<String> ignoreFields) {
        // Any failure, from a bad key or bad signature text to an unknown charset, is logged and
        // read as not verified.
        try {
            String sign = json.getString(signField);
            if (TextUtils.isEmpty(sign)) {
                return false;
            }
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey)));
            Signature signature = Signature.getInstance(RsaCertificateConfig.CA_DSA);
            signature.initVerify(key);
            // The content must be encoded in the charset the server signed with; an empty charset
            // means UTF-8.
            signature.update(getSignContent(json, signField, ignoreFields).getBytes(
                    TextUtils.isEmpty(charset) ? Charset.forName("UTF-8") : Charset.forName(charset)));
            return signature.verify(Base64.decode(sign));
        } catch (Exception e) {
            LogUtil.getInstance().e("SignUtil", e.toString());
            return false;
        }
    }

    public static String getSignContent(JSONObject json, String signField, Collection<String> ignoreFields) {
        StringBuilder content = new StringBuilder();
        // TreeMap orders names by String.compareTo, so upper-case names come before lower-case
        // ones.
        for (String name : new TreeMap<>(json).keySet()) {
            String value = json.getString(name);
            if (name.equals(signField) || (ignoreFields != null && ignoreFields.contains(name)) || TextUtils.isEmpty(value)) {
                continue;
            }
            // Example: {b:2, a:1, c:'', sign:x} with signField sign gives a=1&b=2.
            content.append(content.length() == 0 ? "" : "&").append(name).append('=').append(value);
        }
        return content.toString();
    }
}
