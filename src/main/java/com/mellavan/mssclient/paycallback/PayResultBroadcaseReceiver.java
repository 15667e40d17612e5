package com.mellavan.mssclient.paycallback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the wallet's pay result (action "PayResultBroadcaseReceiver", int extra code: 9000
 * paid, 9001 recharge left, 9002 opening left), hands the code to the caller's PayCallback and
 * unregisters itself: EWalletPayUtils registers one for each call.
 */
public class PayResultBroadcaseReceiver extends BroadcastReceiver {

    private final Context context;
    private final PayCallback callback;

    public PayResultBroadcaseReceiver(Context context, PayCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Unregistering first means each receiver handles exactly one result. A missing code arrives
     * as 0, which is none of the known codes.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The context that registered the receiver unregisters it, not the one delivering the
        // broadcast.
        this.context.unregisterReceiver(this);
        if (callback != null) {
            callback.callback(intent.getIntExtra("code", 0));
        }
    }
}
