package com.mellavan.mssclient.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson parsing that returns null instead of throwing when the text is empty or not of the type.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        try {
            // Malformed or mismatched JSON gives null instead of an exception. Null or empty text
            // also yields null.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /** A raw List: callers assign it to their List type or cast it. */
    @SuppressWarnings("rawtypes")
    public static List parseJsonToList(String json, Type type) {
        try {
            // Pass a List type such as one from a TypeToken. A non-List result fails the cast to
            // List, which is caught and returns null.
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
