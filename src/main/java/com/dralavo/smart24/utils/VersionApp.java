package com.dralavo.smart24.utils;

import android.os.Build;
import android.util.Log;

public class VersionApp {
    public static String getVersionApp() {
        String VersionApp = "1.1.46";
        Log.d("VersionApp", VersionApp);
        return "VersionApp=" + VersionApp;
    }

    /**
     * Side effect: writes the API level into SettingsApp's version key, so that key holds the API
     * level rather than the app version string.
     */
    public static String getVersionSystem() {
        int Android_version = Build.VERSION.SDK_INT;
        SettingsApp.getInstance().setVersionApp(Android_version);
        Log.d("getVersionSystem", String.valueOf(Android_version));
        return "Android_API=" + Android_version;
    }
}
