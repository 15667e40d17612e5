/*
 * Substitutes each byte of a string through a fixed byte-to-byte table built from two equal-length
 * alphabets, and reverses it by reading the table the other way. Both public methods ask getMap
 * for a HashMap keyed by the source alphabet's bytes. They then rewrite the input's
 * default-charset bytes one at a time, leaving any byte missing from the table unchanged.
 * Encryption maps temp to key and decryption maps key to temp, so decrypting restores the input as
 * long as neither alphabet repeats a byte.
 */
package com.mellavan.mssclient.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 换位加密解密工具类，根据key值和原String获取加密后的字符串和解密后的字符串
 */
public class TranspositionEncryptDecrypt{

    /**
     * The byte at each index of temp is paired with the byte at the same index of key; getMap
     * refuses the pair unless both have the same byte length and the source side has no repeats.
     */
    public final static String temp = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
    public final static String key = "lC0FeA3K1g752GtSPqYaocTyEmBUhJwpRZVOf9dsNzuj4WQkiLxrbDvnXM8IH6";

    /**
     * method change 加密
     *
     * @param value String 要加密的内容
     * @return String
     */
    public static String transpositionEncrypt(String value) {

        Map<Object, Object> eKey = null;
        try {
            // If getMap throws, eKey stays null, the first lookup below throws, and the method
            // falls through to return an empty string.
            eKey = getMap(temp,key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            byte[] indata = value.getBytes();
            byte[] newValue = new byte[indata.length];
            for (int i = 0; i < indata.length; i++) {
                // indata[i] autoboxes to Byte, the same type getMap stored as keys, so the lookup
                // matches by value; bytes outside the ASCII alphabet, including every byte of a
                // multi-byte character, find no entry and are copied as they are.
                Byte aByte = (Byte) eKey.get(indata[i]);
                if(aByte!=null){
                    newValue[i] = aByte.byteValue();
                }else{
                    newValue[i] = indata[i];
                }
            }
            String retValue = new String(newValue);
            return retValue;
        }catch(Exception e){
            try {
                throw new Exception("换位加密解密异常");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return "";
    }

    /**
     * method change 解密
     *
     * @param value String 要解密的内容
     * @return String
     */
    public static String transpositionDecrypt(String value) {
        Map<Object, Object> eKey = null;

        try {
            eKey = getMap(key,temp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            byte[] indata = value.getBytes();
            byte[] newValue = new byte[indata.length];
            for (int i = 0; i < indata.length; i++) {
                Byte aByte = (Byte) eKey.get(indata[i]);
                if(aByte!=null){
                    newValue[i] = aByte.byteValue();
                }else{
                    newValue[i] = indata[i];
                }
            }

            String retValue = new String(newValue);
            return retValue;
        }catch(Exception e){
            try {
                throw new Exception("换位加密解密异常");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 加解密key生成
     *
     * @param temp String
     * @param key String
     * @return Map<Object, Object>
     */

    public static Map<Object, Object> getMap(String temp, String key) throws Exception {
        Map<Object, Object> map = new HashMap<Object, Object>();
        try{
            byte[] tempbtyes = temp.getBytes();
            byte[] keybtyes = key.getBytes();
            int len = tempbtyes.length;
            if(tempbtyes.length!=keybtyes.length){
                throw new Exception("密钥和原字符长度不一致！");
            }
            for(int i=0;i<len;i++){
                map.put(tempbtyes[i], keybtyes[i]);
            }
            // A repeated byte in the first argument overwrites the earlier entry, leaving the map
            // smaller than len.
            if(map.size()!=len){
                throw new Exception("密钥内有重复字符！");
            }
            return map;
        }catch(Exception e){
            throw new Exception("换位加密解密map生成异常");
        }

    }
}
