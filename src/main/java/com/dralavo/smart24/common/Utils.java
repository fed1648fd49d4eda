package com.dralavo.smart24.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dralavo.smart24.SmartApplication;
import com.dralavo.smart24.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Created with new Utils() by the components and receivers. The context-free methods read the
 * application context from SmartApplication.getContext().
 */
public class Utils {

    public Utils() {
    }

    /**
     * Dismisses the showing dialogs that the screens of the manager hold in their fields (the
     * screens keep their dialogs there, mostly as mDialog). A null manager (a delayed call after
     * the fragment was removed) is ignored.
     */
    public static void dismissAllDialogs(FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        for (Fragment fragment : fragmentManager.getFragments()) {
            for (Field field : fragment.getClass().getDeclaredFields()) {
                if (!Dialog.class.isAssignableFrom(field.getType())) continue;
                try {
                    field.setAccessible(true);
                    Dialog dialog = (Dialog) field.get(fragment);
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) SmartApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Hides the keyboard of the focused view. Without a focused view there is no keyboard to hide.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * JPEG at quality 90, Base64 without line breaks.
     */
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Returns a new, mutable list of the web links in the text, in order; empty for a null text.
     */
    public static List<String> extractLinks(String text) {
        List<String> links = new ArrayList<>();
        if (text == null) return links;
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }

    /**
     * Degrees to rotate the image at path so it shows upright, from its EXIF orientation. An empty
     * path, an unreadable file or a missing tag gives 0.
     */
    public static float getImageOrientation(String path) {
        if (TextUtils.isEmpty(path)) return 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void silentClose(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The screen density in dots per inch (for example 160, 320, 480).
     */
    public int getDeviceDensity() {
        return SmartApplication.getContext().getResources().getDisplayMetrics().densityDpi;
    }

    public String getPath(Activity activity, Uri uri) {
        return FileUtils.getAbsolutePath(activity, uri);
    }

    public boolean isPackageInstalled(String packageName) {
        try {
            SmartApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void startLaunchIntentForPackage(String packageName) {
        Context context = SmartApplication.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * FileDownloadManager saves downloads in the public DCIM directory, so they are looked up there.
     */
    public boolean isFileExistsInDownloads(String fileName) {
        return getDownloadedFile(fileName).exists();
    }

    public void deleteFileInDownloads(String fileName) {
        getDownloadedFile(fileName).delete();
    }

    /**
     * Opens the package installer for the apk. From Android N on the file is shared through the
     * app's FileProvider, as FileUtils.getPhotoUri does for photos.
     */
    public void installApplicationString(Context context, String apkPath) {
        File apk = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.dralavo.smart24.provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private File getDownloadedFile(String fileName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
    }
}
