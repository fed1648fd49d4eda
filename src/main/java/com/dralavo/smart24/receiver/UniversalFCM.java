package com.dralavo.smart24.receiver;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;

import com.dralavo.smart24.R;
import com.dralavo.smart24.notification.NotificationApp;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.utils.SettingsApp;

import org.json.JSONException;
import org.json.JSONObject;

public class UniversalFCM extends BroadcastReceiver {

    private String TAG = "TAG_FCM_GCM";

    /**
     * These are the two intent actions this receiver tells apart.
     */
    private static final String
            ACTION_RECEIVE =
            "com.google.android.c2dm.intent.RECEIVE",
            ACTION_REGISTRATION =
                    "com.google.android.c2dm.intent.REGISTRATION";

    /**
     * These defaults apply whenever an extra is absent from the received intent.
     */
    private String
            body = "",
            link_special = "",
            titleLink = "";

    private int
            version_app = 0;
    private boolean
            sipLogin = false;

    private Bitmap mExpertBitmap;
    private PowerManager pm;
    private PowerManager.WakeLock wl;
    private Context context;

    private static MediaPlayer mMediaPlayer;
    private static AudioManager mAudioManager;

    private static Vibrator v;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        String action = intent.getAction();
        Log.i(TAG, "From action: " + action);
        // The action must not be null, because a switch on a null String throws.
        switch (action) {
            case ACTION_RECEIVE:
                parseReceiver(intent);
                break;
            case ACTION_REGISTRATION:
                break;
        }
        // This stops lower-priority receivers of the same ordered broadcast from getting it.
        abortBroadcast();
        toDoNext();
    }


    private void parseReceiver(Intent intent) {
        // Keys are matched ignoring case, and values are cast to String. version_app is parsed as
        // an int, so non-numeric text throws NumberFormatException. sipLogin becomes true only for
        // the text "true" in any case.
        for (String k : intent.getExtras().keySet()) {
            Log.d(TAG, "{UniversalFCM}->onReceive: " + "key->" + k + ", value->" + intent.getExtras().get(k));
            if (k.equalsIgnoreCase("body")) this.body = (String) intent.getExtras().get(k);
            if (k.equalsIgnoreCase("link_special"))
                this.link_special = (String) intent.getExtras().get(k);
            if (k.equalsIgnoreCase("titleLink"))
                this.titleLink = (String) intent.getExtras().get(k);
            if (k.equalsIgnoreCase("version_app"))
                this.version_app = Integer.parseInt((String) intent.getExtras().get(k));
            if (k.equalsIgnoreCase("sipLogin"))
                this.sipLogin = Boolean.parseBoolean((String) intent.getExtras().get(k));
        }
    }

    private void toDoNext() {
        wakeUpScreen();
        mExpertBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        Log.i(TAG, "sipLogin = sipLogin: " + sipLogin);
        if (sipLogin) {
            Log.i(TAG, "makeLoginSip: ");
            makeLoginSip();
            return;
        }
        // The version is checked only when one was sent. With 12 sent and 11 installed, the update
        // notification is shown. With 11 and 11, the code goes on to the link or body checks.
        if (version_app > 0) {
            int versionApp = SettingsApp.getInstance().getVersionApp();
            Log.i(TAG, "Version = version_app: " + version_app);
            Log.i(TAG, "Version = info.versionCode: " + versionApp);
            if (version_app > versionApp) {
                needShowUpdateNotification();
                return;
            }
        }


        // The literal text "null" counts as no link.
        if (link_special != null && !link_special.isEmpty()
                && !link_special.equalsIgnoreCase("null")) {
            // The link notification shows titleLink as its text.
            this.body = titleLink;
            notificationSale();
        } else {
            Log.i(TAG, "body: " + body);
            if (body != null && !body.equalsIgnoreCase("null") && !body.isEmpty()) {
                // getNewMessage returns false after forwarding a new chat message, which
                // suppresses the notification. Plain text that is not JSON returns true and is
                // shown as it is. The version_app <= 0 test also suppresses a body notification in
                // any message that carried a version that is not newer.
                if (getNewMessage() && version_app <= 0) {
                    Log.i(TAG, "Version = version_app FIR: " + version_app);
                    notificationSale();
                }
            }
        }
    }

    /**
     * This runs only when sipLogin is true, so the forwarded extra is always true.
     */
    private void makeLoginSip() {
        Intent i = new Intent("INTENT_FILTER_SIP_LOGIN");
        i.putExtra("sipLogin", sipLogin);
        context.sendOrderedBroadcast(i, null);
    }


    /**
     * It parses body as JSON and needs all four keys; a missing key or invalid JSON is caught and
     * yields true. When new_message is true, it sends both chat broadcasts in order and returns
     * false; otherwise it returns true.
     */
    private boolean getNewMessage() {
        try {
            JSONObject jsonbod = new JSONObject(this.body);
            boolean newMessage =jsonbod.getBoolean("new_message");
            String title = jsonbod.getString("title");
            String message = jsonbod.getString("message");
            int message_count = jsonbod.getInt("messages_count");
            Log.i(TAG, "title: " + title + " message: " + message + " message_count: " + message_count);

            Intent i = new Intent("com.dralavo.smart24.ui.fragment.ChatFragment.ABORT_NOTIFICATION");
            i.putExtra("notification_title", title);
            i.putExtra("notification_message", message);
            i.putExtra("EXTRA_IS_CHECK_NEW_MESSAGE", true);

            Intent secondIntent = new Intent("com.dralavo.smart24.ui.fragment.ChatFragment.ABORT_SECOND_NOTIFICATION");
            secondIntent.putExtra("notification_title", title);
            secondIntent.putExtra("notification_message", message);
            secondIntent.putExtra("EXTRA_IS_CHECK_NEW_MESSAGE", true);

            if (newMessage) {

                context.sendOrderedBroadcast(i, null);
                context.sendOrderedBroadcast(secondIntent, null);
                body = title +"\n"+message;
                Log.i(TAG, "BROADCAST SEND: " + i.getAction());
                Log.i(TAG, "BROADCAST SEND: " + secondIntent.getAction());
                return false;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    @SuppressLint("InvalidWakeLockTag")
    private void wakeUpScreen() {
        pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // This dim lock wakes the device, frees itself after 1000 ms, and ON_AFTER_RELEASE keeps
        // the screen on a little longer after that.
        wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "bbbb");
        wl.acquire(1000);

        final PowerManager.WakeLock screenOn = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "example");
        screenOn.acquire();

        // The Handler uses the looper of the thread running onReceive; it frees the bright lock
        // after 500 ms if that lock is still held.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (screenOn != null) {
                    if (screenOn.isHeld()) screenOn.release();
                }
            }
        }, 500);
    }

    private void needShowUpdateNotification() {
        String title = context.getResources().getString(R.string.new_message);
        String message = context.getResources().getString(R.string.make_update_app);

        // The back stack puts the parents of HomeActivity under the store intent, so pressing back
        // from the store leads into the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(HomeActivity.class);

        Intent resultIntent;
        try {
            resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ntg.master_element5"));
            // Without a store app nothing opens the market link, and the web page is used instead.
            if (resultIntent.resolveActivity(context.getPackageManager()) == null) throw new ActivityNotFoundException();
        } catch (ActivityNotFoundException anfe) {
            resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ntg.master_element5"));
        }
        stackBuilder.addNextIntent(resultIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and replaces
        // its extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        NotificationApp.showNotification(context, true, title, message, resultPendingIntent);
    }

    /**
     * Метод, который показывает специальную ссылку в нотификации.
     */
    protected void notificationSale() {
        PendingIntent resultPendingIntent = null;
        if (link_special != null && !titleLink.isEmpty()) {
            if (!link_special.startsWith("http")) this.link_special = "https://" + link_special;
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(HomeActivity.class);
            Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link_special));
            stackBuilder.addNextIntent(resultIntent);

            resultPendingIntent = stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
        }
        // The title is always the app name, and the text is titleLink or the message body.
        String title = context.getResources().getString(R.string.app_name);
        NotificationApp.showNotification(context, true, title, body, resultPendingIntent);
    }
}
