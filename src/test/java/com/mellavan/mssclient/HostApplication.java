package com.mellavan.mssclient;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application as the host starts it for each test: utilcode's manifest provider
 * (UtilsFileProvider) hands it to Utils at a device's process start, which Robolectric does not
 * run; without this the utilities would keep an earlier test's application.
 */
public class HostApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
