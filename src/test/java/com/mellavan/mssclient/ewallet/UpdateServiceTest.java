/*
 * Starts UpdateService with a download_url extra and checks that it queued that URL with the
 * system DownloadManager. It then announces a finished download and checks that no install screen
 * opened and that the service stopped itself.
 */
package com.mellavan.mssclient.ewallet;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Test
    public void downloadsTheUpdateAndInstallsNothingUnsigned() {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, UpdateService.class).putExtra("download_url", "http://member.example/app/mssclient.apk");
        // startCommand(0, 1) delivers the intent after create, with no flags and start id 1.
        ServiceController<UpdateService> controller = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        assertEquals("http://member.example/app/mssclient.apk", request.getUri().toString());

        // The completion broadcast carries no download id. The main looper is idled so the
        // service's receiver runs before the checks.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No activity is started for this completion, so nothing is installed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
