/*
 * Distinct int codes, 1 to 7, naming the steps of a recording, head-gesture prompt and upload
 * flow, so callers compare named constants.
 */
package com.mellavan.mssclient.utils;

/**
 * 静态变量,防止手误
 */
public class StaticArguments {
    public static final int START_RECORD = 1;
    public static final int START_CHRONOMETER = 2;
    public static final int RECORD_COMPLETE = 3;
    public static final int SHOW_SHAKEHEAD = 4;
    public static final int SHOW_NODHEAD = 5;
    public static final int UPLOAD_SUCCESS = 6;
    public static final int UPLOAD_FAIL = 7;
}
