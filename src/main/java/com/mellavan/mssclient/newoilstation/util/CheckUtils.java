package com.mellavan.mssclient.newoilstation.util;

import android.text.TextUtils;

import com.mellavan.mssclient.utils.VerificationUtils;

/**
 * 输入校验
 */
public class CheckUtils {

    /**
     * A mainland mobile number.
     */
    public static boolean isPhone(String phone) {
        return VerificationUtils.isMobile(phone);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
