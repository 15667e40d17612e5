package com.mellavan.mssclient;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.mellavan.mssclient.utils.EWalletPayUtils;

import org.robolectric.util.ReflectionHelpers;

/**
 * The application as the host starts it for each test: utilcode's manifest provider
 * (UtilsFileProvider) hands it to Utils at a device's process start, which Robolectric does not
 * run; without this the utilities would keep an earlier test's application. Likewise a new process
 * starts without the EWalletPayUtils singleton, which keeps the first Context it is given.
 */
public class HostApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // Clears the singleton so the next use in this test builds it with this application's
        // Context rather than keeping an earlier test's.
        ReflectionHelpers.setStaticField(EWalletPayUtils.class, "instance", null);
    }
}
