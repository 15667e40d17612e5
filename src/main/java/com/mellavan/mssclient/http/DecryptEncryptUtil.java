package com.mellavan.mssclient.http;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.utils.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wallet service's envelope. A message is {"sysKey", "data"}: data is the JSON text under
 * AES/CBC (the 16-byte IV before the cipher text), sysKey is that AES key under RSA, both Base64.
 * Requests carry a fresh key under the service's public key (EW_Constant.publicKey); replies carry
 * the server's key under its private key, which the public key opens.
 */
public class DecryptEncryptUtil {

    private static final String RSA = "RSA/ECB/PKCS1Padding";
    private static final String AES = "AES/CBC/PKCS5Padding";

    /** {"data": {...}} -> {"sysKey": ..., "data": ...} */
    public static JSONObject encrypt(JSONObject objects) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // A new 128-bit key for every request, so no two requests share an AES key.
            generator.init(128);
            byte[] aesKey = generator.generateKey().getEncoded();
            Object data = objects.get("data");
            // A String under "data" is encrypted as it is; anything else is first turned into JSON
            // text.
            String plain = data instanceof String ? (String) data : JSONObject.toJSONString(data);
            JSONObject envelope = new JSONObject();
            envelope.put("sysKey", Base64.encode(rsa(Cipher.ENCRYPT_MODE, publicKey(), aesKey)));
            envelope.put("data", aesEncrypt(aesKey, plain));
            return envelope;
        } catch (Exception e) {
            throw new IllegalStateException("加密失败", e);
        }
    }

    /** The reply's data as JSON text, or null when there is none to decrypt. */
    public static String decrypt(String sysKey, String data) {
        try {
            // Any failure yields null instead of an exception. This covers null or bad Base64, a
            // wrong key, bad padding, or data shorter than the 16-byte IV. Callers get null.
            byte[] aesKey = rsa(Cipher.DECRYPT_MODE, publicKey(), Base64.decode(sysKey));
            return aesDecrypt(aesKey, data);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] rsa(int mode, Key key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance(RSA);
        cipher.init(mode, key);
        return cipher.doFinal(input);
    }

    public static String aesEncrypt(byte[] aesKey, String plain) throws Exception {
        // A fresh random IV on each call, so the same text encrypts differently each time.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // copyOf sizes the output and keeps the IV in front; the cipher text is copied in after
        // it. A 16-byte IV plus 32 bytes of cipher text gives 48 bytes.
        byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encode(out);
    }

    public static String aesDecrypt(byte[] aesKey, String data) throws Exception {
        byte[] in = Base64.decode(data);
        Cipher cipher = Cipher.getInstance(AES);
        // The first 16 bytes are the IV, and the rest is the cipher text.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    private static Key publicKey() throws Exception {
        // EW_Constant.publicKey is Base64 of an X.509 SubjectPublicKeyInfo, parsed again on every
        // call.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(EW_Constant.publicKey)));
    }
}
