/*
 * Stand-in for the RPSDK face identification service (an identity service, not served by any
 * registry). It does no identification: start answers on the main thread, as the SDK does once
 * its own screens close, with a pass for a token and an exception for a missing one, so that
 * the screens that call it can run.
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RPSDK {

    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_NOT, AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code, String message);
    }

    /**
     * Any non-empty token passes here; no face is checked.
     */
    public static void start(final String token, Context context, final RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(token)) {
                listener.onAuditResult(AUDIT.AUDIT_EXCEPTION, "-1", "token为空");
            } else {
                listener.onAuditResult(AUDIT.AUDIT_PASS, "1", "认证通过");
            }
        });
    }
}
