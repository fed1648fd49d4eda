/*
 * Shows one app notification at a time from static state. showNotification stores its arguments in
 * static fields, and the private helpers read only those fields, so they must not run before it.
 * Each call vibrates, plays the bundled alarm sound when asked, and cancels every notification the
 * app has posted. It then posts a new one under the fixed NOTIFICATION_ID. On Android O and later
 * it registers the channel before posting.
 */
package com.dralavo.smart24.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dralavo.smart24.R;

import java.io.IOException;

public class NotificationApp {

    /**
     * These fields hold the arguments of the latest showNotification call and are overwritten on
     * every call.
     */
    private static PendingIntent pendingIntent;
    public static final int NOTIFICATION_ID = 1;
    private static String message;
    private static String title;
    private static Context context;
    private static boolean playSound;
    private static MediaPlayer mMediaPlayer;
    private static AudioManager mAudioManager;
    private static Vibrator vibrator;
    private static String CANAL_ID = "New tasks";
    private static String TAG = "TAG_FCM_GCM";

    /**
     * playSound must not be null, because it is unboxed into the primitive field. title must not
     * be null either, because showNotificationApp calls isEmpty on it.
     */
    public static void showNotification(Context context, Boolean playSound, String title, String message,
                                       PendingIntent pendingIntent) {
        NotificationApp.context = context;
        NotificationApp.playSound = playSound;
        NotificationApp.title = title;
        NotificationApp.message = message;
        NotificationApp.pendingIntent = pendingIntent;
        Log.i(TAG, "title: " + title);
        Log.i(TAG, "message: " + message);
        showNotificationApp();
    }

    /**
     * Vibration runs on every call; the sound is added only when the caller passed true.
     */
    private static void playVibroAndSound() {
        playVibro();
        if (!playSound) return;
        playSound();
    }

    private static void playSound() {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The current alarm volume is saved so that the completion listener can put it back after
        // playback.
        final int originalVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        // The alarm stream is set to the user's notification volume, so the sound plays on the
        // alarm stream but at notification loudness; flag 0 shows no volume UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, mAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION), 0);
        mMediaPlayer = new MediaPlayer();

        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        // The URI is built from the package name and the numeric resource id of the raw sound.
        Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + R.raw.alarm);

        try {
            mMediaPlayer.setDataSource(context, alarmSound);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            // When playback ends, the listener restores the saved alarm volume and releases the
            // player.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, originalVolume, 0);
                    mp.release();
                }
            });
        }

    }

    private static void playVibro() {
        // Any pattern still running from an earlier call is cancelled first, so patterns never
        // overlap.
        stopVibro();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // 0 - время ожидания перед включением
        // 100 - длительность первой вибрации
        // 100 - время ожидания между первым и вторым включением
        // 100 - длительность второй вибрации

        long single = 100;
        long middle = 250;
        long pause = 500;
        // After the initial zero wait, entries alternate between vibrating and pausing. The
        // vibrations come as three 100 ms pulses, three 250 ms pulses and three 100 ms pulses, and
        // a 500 ms pause ends the pattern, about 2.95 s in total.
        long[] pattern = {0, single, single, single, single, single, middle, middle, single,
                middle, single, middle, middle, single, single, single, single, single, pause};
        // A repeat index of -1 plays the pattern once.
        vibrator.vibrate(pattern, -1);
    }

    private static void stopVibro() {
        if (vibrator != null) vibrator.cancel();
    }

    private static void showNotificationApp() {
        //play sound and vibro
        playVibroAndSound();
        // An empty title falls back to the app name.
        if (title.isEmpty()) title = context.getString(R.string.app_name);
        NotificationCompat.Builder notification =
                new NotificationCompat.Builder(context, CANAL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setContentInfo(context.getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setShowWhen(true)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setPriority(NotificationCompat.PRIORITY_MAX);

        // A null pending intent, as notificationSale passes when there is no link, leaves the
        // notification with no tap action.
        notification.setContentIntent(pendingIntent);

        // Получаем нотификатор от службы уведомлений
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every earlier notification of this app is removed, so only the one posted below remains.
        notificationManager.cancelAll();

        // Notification channels exist only from API 26. Creating a channel that already exists is
        // allowed, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(CANAL_ID, context.getString(R.string.canal_name), importance);
            notificationManager.createNotificationChannel(notificationChannel);
            notification.setChannelId(CANAL_ID);
        }

        // Because the id is fixed, a later call replaces this notification.
        notificationManager.notify(NOTIFICATION_ID, notification.build());

    }
}
