package com.dralavo.smart24.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class UtilsCallSipActivity {

    private static final int RECORD_AUDIO_REQUEST_CODE = 201;

    /**
     * True when the microphone may be used, so the caller can open the call screen. Otherwise the
     * permission is requested and false is returned; the user taps again once it is granted.
     */
    public static boolean checkCallSip(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_REQUEST_CODE);
        return false;
    }
}
