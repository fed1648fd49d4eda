/*
 * Worker service that opens the system package installer for an APK in the public DCIM directory,
 * named by the filename extra. It runs on the IntentService worker thread and does nothing when
 * the name is null or empty.
 */
package com.dralavo.smart24.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import java.io.File;

public class InstallApkService extends IntentService {

    public InstallApkService() {
        super("InstallApkService___");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String fileName = intent.getStringExtra("filename");
        if (fileName != null && !fileName.isEmpty()) {
            // TODO: Проверить весь путь до файла, тк директория может быть недоступна
            Uri uri = FileProvider.getUriForFile(this, "com.dralavo.smart24.provider", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + fileName));
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is required because the activity is started from a service, and
            // READ_URI_PERMISSION lets the installer read the content URI.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent2);
        }
    }
}
