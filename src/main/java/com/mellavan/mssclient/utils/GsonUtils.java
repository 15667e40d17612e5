package com.mellavan.mssclient.utils;

import com.google.gson.Gson;

/**
 * Gson writing of request bodies; null fields are left out.
 */
public class GsonUtils {

    /**
     * A Gson instance is thread-safe, so one is shared. serializeNulls is off, which is why null
     * fields are omitted.
     */
    private static final Gson GSON = new Gson();

    public static String parseToJson(Object object) {
        return GSON.toJson(object);
    }
}
