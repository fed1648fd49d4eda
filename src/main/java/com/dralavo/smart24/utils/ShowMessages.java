/*
 * Shows long toasts through the application context, throttled by one shared flag so that at most
 * one toast starts per 3.5-second window and calls during that window are dropped. Both methods
 * use the same flag, and the centered variant only changes the gravity.
 */
package com.dralavo.smart24.utils;

import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.dralavo.smart24.SmartApplication;

public class ShowMessages {
    /**
     * Cleared when a toast is shown and set back by a delayed Handler post.
     */
    private static boolean isShowToast = true;

    public static void showMessageToastCenter(String message) {
        Toast toast = Toast.makeText(SmartApplication.getContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (isShowToast) {
            isShowToast = false;
            toast.show();
            // new Handler() binds to the calling thread's Looper, so these methods must be called
            // from a Looper thread such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShowToast = true;
                }
            }, 3500);
        }
    }

    public static void showMessageToast(String message) {
        if (isShowToast) {
            isShowToast = false;
            Toast.makeText(SmartApplication.getContext(), message, Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShowToast = true;
                }
            }, 3500);
        }
    }
}
