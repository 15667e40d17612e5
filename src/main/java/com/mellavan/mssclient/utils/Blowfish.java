package com.mellavan.mssclient.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish (ECB, PKCS5 padding) under the given key bytes: the recharge order's attach and the
 * WeChat cashier's data are sealed with it.
 */
public class Blowfish {

    /**
     * PKCS5 padding rounds the output up to the next multiple of 8 bytes: 10 bytes give 16, and 16
     * give 24. A key outside Blowfish's 32 to 448 bits makes init throw.
     */
    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "Blowfish"));
        return cipher.doFinal(data);
    }
}
