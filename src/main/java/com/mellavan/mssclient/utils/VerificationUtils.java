package com.mellavan.mssclient.utils;

import android.text.TextUtils;

/**
 * Checks of user input.
 */
public class VerificationUtils {

    /** A mainland mobile number: 11 digits, 1 then 3-9. */
    public static boolean isMobile(String mobile) {
        // matches needs the whole string to match, so spaces or a +86 prefix fail.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }
}
