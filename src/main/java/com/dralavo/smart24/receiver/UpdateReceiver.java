/*
 * Reacts to package broadcasts. When this app's own package is replaced, it sends an ordered
 * ACTION_UPDATE_APP broadcast through the application context. When any package is added, it
 * deletes a downloaded file named after that package plus ".apk", if one exists.
 */
package com.dralavo.smart24.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dralavo.smart24.SmartApplication;
import com.dralavo.smart24.common.Utils;

public class UpdateReceiver extends BroadcastReceiver {

    public static final String ACTION_UPDATE_APP = "com.ntg.element5.ui.receiver.UpdateReceiver.ACTION_UPDATE_APP";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            // data:package:com.test.test
            String packageName = intent.getData().getSchemeSpecificPart();
            if (packageName.equals(context.getPackageName())) {
                // Send a message to the parent Application
                SmartApplication.getContext().sendOrderedBroadcast(new Intent(ACTION_UPDATE_APP), null);
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            String packageName = intent.getData().getSchemeSpecificPart();

            // For package "a.b.c" the file looked for is "a.b.c.apk", so a download matches only
            // if it was saved under its package name.
            String fileName = packageName + ".apk";
            Log.d("INSTALL_APK_", "ACTION_PACKAGE_ADDED " + fileName);

            Utils mUtils = new Utils();
            if (mUtils.isFileExistsInDownloads(fileName)) {
                mUtils.deleteFileInDownloads(fileName);
            }
        }
    }
}
