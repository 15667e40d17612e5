/*
 * Downloads an update APK through the system DownloadManager and installs it only if the
 * downloaded file's package name and signatures match the running app. onStartCommand reads the
 * URL from the "download_url" extra, registers a receiver for download-complete broadcasts, then
 * enqueues the download. When a broadcast arrives, the receiver unregisters itself, checks the
 * file with isSignedAsThisApp, launches the package installer and stops the service. The
 * download_url and receiver fields carry state from onStartCommand to startDownload and to the
 * receiver.
 */
package com.mellavan.mssclient.ewallet;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.File;
import java.util.Arrays;

public class UpdateService extends Service {
    /**
     * Set on each start command before startDownload reads it to build the request.
     */
    private String download_url;
    /**
     * Held in a field so the receiver can unregister itself from inside its own onReceive.
     */
    private BroadcastReceiver receiver;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URL, so the service stops instead of downloading.
        if (intent == null) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        download_url = intent.getStringExtra("download_url");
        LogUtil.getInstance().e("bugtest","onStartCommand: " + download_url);

         receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering first means later completion broadcasts cannot start a second
                // install attempt.
                unregisterReceiver(receiver);
                File apk = new File(Environment
                        .getExternalStorageDirectory()+"/download/一键加油.apk");
                // A failed check stops the service without ever launching the installer.
                if (!isSignedAsThisApp(apk)) {
                    UpdateService.this.stopSelf();
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                // NEW_TASK is needed because the installer is started from a Service rather than
                // from an Activity.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(install);
                UpdateService.this.stopSelf();
            }
        };

        registerReceiver(receiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        startDownload();
        // START_STICKY asks the system to recreate the service if it is killed; that restart is
        // what can deliver the null intent handled above.
        return Service.START_STICKY;
    }

    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects an archive that cannot be parsed, one that has no signatures, or one whose
        // package name differs from this app's.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element in order, so both
            // length and every entry must match.
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void startDownload() {
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(download_url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(getString(R.string.app_name));
        request.setDescription("新版本下载中");
        // 注意设置type
        request.setMimeType("application/vnd.android.package-archive");
        String saveApk =Environment.getExternalStorageDirectory() +"/"+ Environment.DIRECTORY_DOWNLOADS+ "/一键加油.apk";
        File apkFile = new File(saveApk);
        // Removes any leftover copy at the fixed destination path before the new download is
        // queued.
        if(apkFile.exists()){
            apkFile.delete();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "一键加油.apk");
        // Media scanning and the completion notification are set only on API level 11 and above.
        if (Build.VERSION.SDK_INT >= 11) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        // 加入下载队列
        manager.enqueue(request);
        // The toast appears as soon as the request is queued; the install happens later in the
        // receiver.
        Toast.makeText(this,"后台下载中，请稍候...,", Toast.LENGTH_SHORT).show();
    }
}
