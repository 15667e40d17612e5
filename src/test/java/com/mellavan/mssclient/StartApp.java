/*
 * Runs the app from a JUnit entry point against a local BackendStandIn and prints each screen it
 * reaches together with its visible texts. The first intent comes from system properties. Each
 * later intent is whatever activity the previous screen started. The run ends once no new screen
 * is started within three seconds.
 */
package com.mellavan.mssclient;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.mellavan.mssclient.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start command (README), not a test: starts the backend stand-in, launches the manifest's
 * launcher activity, or -Dactivity=<class> with -Dextras=key=value,..., and prints each screen it
 * reaches with its visible texts, following the screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The finally block stops the backend even when a launch or a lookup throws, so a failed
        // run does not leave it running.
        try {
            Intent intent = firstIntent();
            while (intent != null) {
                Activity activity = Screens.launch(intent);
                // The condition is never true, so this always runs the main looper for the full
                // 300 ms, which gives the screen's HTTP replies and delayed tasks time to land
                // before its texts are read.
                Screens.waitUntil(() -> false, 300);
                System.out.println("== " + activity.getClass().getName());
                for (String text : Screens.visibleTexts(activity)) {
                    System.out.println("   " + text);
                }
                // A null result here ends the loop, so the run stops at the first screen that
                // starts nothing new within 3000 ms.
                intent = Screens.nextStarted(3000);
            }
        } finally {
            backend.stop();
        }
    }

    private static Intent firstIntent() {
        String name = System.getProperty("activity", "");
        Intent intent;
        // With no activity property, the package manager is asked for this package's MAIN/LAUNCHER
        // activities, and the first match becomes the component.
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            intent.setComponent(new ComponentName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name));
        } else {
            // A name starting with a dot is joined to the package name; for example,
            // ".ewallet.EWalletLoginActivity" becomes the package name followed by that suffix.
            // Any other name is used as given.
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name.startsWith(".")
                    ? RuntimeEnvironment.getApplication().getPackageName() + name : name);
        }
        // Each comma-separated pair is split at its first '=', so "type=a=b" gives key "type" and
        // value "a=b". Pairs without '=' are skipped, and every value is put as a String extra.
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        return intent;
    }
}
