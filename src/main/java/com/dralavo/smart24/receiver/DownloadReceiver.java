/*
 * Handles download-complete broadcasts. It reads the download id from the intent and asks
 * FileDownloadManager whether that download succeeded. On success it resolves the file path and,
 * if a file with that name is in downloads, asks Utils to install it. If installing throws, it
 * opens the system downloads screen instead. The optional callback is told the outcome, and a
 * failed download is removed from FileDownloadManager's list. The helpers are created fresh on
 * each broadcast.
 */
package com.dralavo.smart24.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.FileDownloadManager;

public class DownloadReceiver extends BroadcastReceiver {

    DownloadManager downloadManager;
    Utils mUtils;
    FileDownloadManager fileDownloadManager;
    private CallBackDownload callBackDownload;


    /**
     * A receiver declared in the manifest is created through this no-argument constructor, and
     * then the callback stays null.
     */
    public DownloadReceiver() {
        super();
    }

    public DownloadReceiver(CallBackDownload callBackDownload) {
        this.callBackDownload = callBackDownload;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fileDownloadManager = new FileDownloadManager();
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        mUtils = new Utils();

        // get the refid from the download manager
        long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        // check if the download finished successfully
        if (fileDownloadManager.isDownloadSuccessful(context, referenceId)) {

            // The download id is turned into the file's URI, which getRealPathFromURI then turns
            // into a file path.
            Uri data = downloadManager.getUriForDownloadedFile(referenceId);
            String pathApk = getRealPathFromURI(data, context);
            Log.d("TAG_APPS", pathApk);

            Log.d("INSTALL_APK_", "Uri data " + data.toString() + " pathApk " + pathApk);

            // The file name is the text after the last slash, e.g. "/x/y/app.apk" gives "app.apk";
            // with no slash, lastIndexOf gives -1 and the whole string is kept.
            String fileName = pathApk.substring(pathApk.lastIndexOf('/') + 1);

            if (mUtils.isFileExistsInDownloads(fileName)) {
                Log.d("INSTALL_APK_", "ileExistsInDownloads");
                try {
                    mUtils.installApplicationString(context, pathApk);
                } catch (Exception e) {
                    Log.d("TAG_APPS", "ERROR" + e.getMessage());
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                    // activity.
                    context.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }

            if (callBackDownload != null) {
                callBackDownload.isDownload(true);
            }

        } else {
            if (callBackDownload != null) {
                callBackDownload.isDownload(false);
            }
            // Only failed downloads are dropped from the manager's list here.
            fileDownloadManager.removeDownloadFromList(referenceId);

        }
    }

    /**
     * If the resolver returns no cursor, the URI's own path is used. Otherwise the DATA column of
     * the first row is read, and the cursor is closed before returning.
     */
    private String getRealPathFromURI(Uri contentUri, Context context) {
        String realPath = "";
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            realPath = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            realPath = cursor.getString(idx);
        }
        if (cursor != null) {
            cursor.close();
        }
        return realPath;
    }

    public interface CallBackDownload {
        void isDownload(boolean state);
    }
}
