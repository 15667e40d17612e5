/*
 * Stand-in for the CCB pay SDK's CcbPayPlatform (a payment service that no registry serves). There
 * is no CCB app or cashier here: pay answers the listener, on the main thread, as when the user
 * leaves the cashier without paying; nothing is paid.
 */
package com.ccb.ccbnetpay.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class CcbPayPlatform {

    private final CcbPayResultListener listener;

    private CcbPayPlatform(Builder builder) {
        listener = builder.listener;
    }

    public void pay() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed("用户取消支付"));
    }

    public static class Builder {

        private CcbPayResultListener listener;

        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The SDK sends these order params for the payment; here they are ignored.
         */
        public Builder setParams(String params) {
            return this;
        }

        public Builder setPayStyle(Platform.PayStyle payStyle) {
            return this;
        }

        public CcbPayPlatform build() {
            return new CcbPayPlatform(this);
        }
    }
}
