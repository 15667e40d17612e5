/*
 * Dispatches messages for its owner e by their what code. For codes 1 and 4000 it first removes
 * pending what-4 messages from a.i. Returning false lets the Handler's own handleMessage run as
 * well.
 */
package com.unionpay.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unionpay.UPSEInfoResp;
import com.unionpay.utils.j;

final class f implements Handler.Callback {
    final e a;

    f(e owner) {
        this.a = owner;
    }

    // 1: error message, 4: timeout, 4000: result bundle
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Dropping the queued code-4 message before reporting the error keeps it from
                // arriving later as a timeout.
                this.a.i.removeMessages(4);
                j.b("uppay", "msg error");
                e.access$6500(this.a, msg.arg1, (String) msg.obj);
                break;
            case 4:
                j.b("uppay", "timeout");
                // Unlike code 1, the timeout branch pairs arg1 with UPSEInfoResp.ERROR_TIMEOUT
                // rather than with msg.obj.
                e.access$6500(this.a, msg.arg1, UPSEInfoResp.ERROR_TIMEOUT);
                e.access$6800(this.a);
                break;
            case 4000:
                this.a.i.removeMessages(4);
                e.access$6600(this.a, (Bundle) msg.obj);
                break;
        }
        return false;
    }
}
