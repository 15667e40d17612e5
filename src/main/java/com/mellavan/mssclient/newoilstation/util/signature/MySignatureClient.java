/*
 * Builds the four signing headers for a request. hmacSignature takes a fresh millisecond timestamp
 * and a random UUID nonce. It joins them with the access key and body by newlines and signs the
 * result with sign.
 */
package com.mellavan.mssclient.newoilstation.util.signature;

import com.mellavan.mssclient.utils.Base64;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC request signing: the access key, a timestamp and a nonce go out as headers with the
 * HmacSHA256 of "accessKey\ntimestamp\nnonce\nbody" under the secret key.
 */
public class MySignatureClient {

    public static final String HEADER_KEY = "X-Ca-Key";
    public static final String HEADER_TIMESTAMP = "X-Ca-Timestamp";
    public static final String HEADER_NONCE = "X-Ca-Nonce";
    public static final String HEADER_SIGNATURE = "X-Ca-Signature";

    /**
     * The LinkedHashMap keeps the headers in insertion order; a fresh nonce means two calls in the
     * same millisecond still differ.
     */
    public static Map<String, String> hmacSignature(String accessKey, String secretKey, String body) throws Exception {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonce = UUID.randomUUID().toString();
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put(HEADER_KEY, accessKey);
        headers.put(HEADER_TIMESTAMP, timestamp);
        headers.put(HEADER_NONCE, nonce);
        // E.g. key "ak", time "1000", nonce "n", body "{}" signs "ak\n1000\nn\n{}"; a null body
        // becomes the text "null".
        headers.put(HEADER_SIGNATURE, sign(secretKey, accessKey + "\n" + timestamp + "\n" + nonce + "\n" + body));
        return headers;
    }

    public static String sign(String secretKey, String content) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The raw MAC bytes are returned through the project's Base64.encode.
        return Base64.encode(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }
}
