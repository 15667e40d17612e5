package com.mellavan.mssclient.newoilstation.util;

import com.mellavan.mssclient.utils.VerificationUtils;

/**
 * Checks of what the user types into forms.
 */
public class CheckUtils {

    /** A mainland mobile number. */
    public static boolean isPhone(String phone) {
        return VerificationUtils.isMobile(phone);
    }

    /** An e-mail address: name@domain.tld */
    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }
}
