/*
 * Builds "key=value" strings for a fixed app version and the device API level; getVersionSystem
 * also saves that level through SettingsApp.
 */
package com.dralavo.smart24.utils;

import android.os.Build;
import android.util.Log;

public class VersionApp {
    public static String getVersionApp() {
        // A literal, so the method always returns "VersionApp=1.1.46".
        String versionApp = "1.1.46";
        Log.d("VersionApp", versionApp);
        return "VersionApp=" + versionApp;
    }

    public static String getVersionSystem() {
        int androidVersion = Build.VERSION.SDK_INT;
        // Each call overwrites the stored version value with the API level.
        SettingsApp.getInstance().setVersionApp(androidVersion);
        Log.d("getVersionSystem", String.valueOf(androidVersion));
        return "Android_API=" + androidVersion;
    }
}
