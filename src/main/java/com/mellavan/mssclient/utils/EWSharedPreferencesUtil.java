/*
 * Reads and writes single values in one private SharedPreferences file of the application, reached
 * through Utils.getApp(). The runtime type of the value chooses the typed put or get, so a key
 * must be read with a default of the same type it was written with.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The wallet's session store: one SharedPreferences file of the application. getData returns the
 * stored value in the type of its default (String, Integer or Boolean).
 */
public class EWSharedPreferencesUtil {

    private static final String FILE_NAME = "ewallet_data";

    private static SharedPreferences getSharedPreferences() {
        return Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Integer and Boolean keep their types; any other value, such as a Long, is stored as its
     * toString() text, and null stores a null string. apply() updates memory at once and writes
     * the file in the background.
     */
    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * The default must be an Integer, a Boolean, a String or null. Null and String defaults read a
     * string, and a default of any other type fails the String cast.
     */
    public static Object getData(String key, Object defValue) {
        SharedPreferences sp = getSharedPreferences();
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        return sp.getString(key, (String) defValue);
    }
}
