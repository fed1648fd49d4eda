/*
 * Background service that turns chat events into bus events and system notifications. onCreate
 * injects its dependencies, registers on the Otto bus and registers two broadcast receivers, and
 * onDestroy undoes all three. processReceivedMessage converts each message time, posts the message
 * on the bus and sends an ordered broadcast. The service's own first receiver turns that broadcast
 * into a notification unless an earlier receiver aborts it or the intent asks for no notification.
 * An error code of 21 or 31 in the response posts a dialog-closed event instead.
 */
package com.dralavo.smart24.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dralavo.smart24.R;
import com.dralavo.smart24.SmartApplication;
import com.dralavo.smart24.events.DialogEvents;
import com.dralavo.smart24.model.api.Dialog;
import com.dralavo.smart24.model.api.GetAnswerResponse;
import com.dralavo.smart24.model.api.Message;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.notification.NotificationApp;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.Subscription;

public class ChatUpdateService extends Service {

    @Inject
    ApiManager mApiManager;

    @Inject
    Bus mBus;
    Subscription subscGetMessage;

    private Bitmap mExpertBitmap;
    /**
     * Both receivers are created in onCreate and unregistered in onDestroy; unregisterReceiver
     * throws IllegalArgumentException for a receiver that is not registered, so the two methods
     * must stay paired.
     */
    private BroadcastReceiver mNotificationReceiver, mNotificationSecondReceiver;

    public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
    public static final String EXTRA_NOTIFICATION_MESSAGE = "notification_message";
    public static final String EXTRA_NOTIFICATION_NOT_SHOW_NOTIFICATION = "notification_show_notification";
    public static final String EXTRA_NOTIFICATION_DIALOG_ID = "notification_dialog_id";

    public static final String EXTRA_IS_CHECK_NEW_MESSAGE = "EXTRA_IS_CHECK_NEW_MESSAGE";
    private long mLastRequestNewMessagesTime;
    private final String EXPERT_MESSAGE = "normal";
    private final String SYSTEM_MESSAGE = "system";
    private Dialog mCurrentDialog;
    public String currentDate;
    public static int IS_VIDEO = 0;
    /** Held by this app alone (signature level), so no other app can make the service notify. */
    public static final String PERMISSION_CHAT_NOTIFICATION = "com.dralavo.smart24.permission.CHAT_NOTIFICATION";

    @Override
    public void onCreate() {
        super.onCreate();
        // If injection throws, the exception is only printed, which leaves mBus null for the
        // register call below.
        try {
            ((SmartApplication) getApplication()).getApplicationComponent().inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBus.register(this);
        mNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("TAG_FCM", "BroadcastReceiver:  read _1");

                // The extra defaults to false, so an intent without it still produces a
                // notification; only an explicit true suppresses it.
                boolean noShow = intent.getBooleanExtra(EXTRA_NOTIFICATION_NOT_SHOW_NOTIFICATION, false);
                Log.i("TAG_FCM", "noShow:  " + noShow);
                if (!noShow)
                    buildNotification(intent.getStringExtra(EXTRA_NOTIFICATION_TITLE), intent.getStringExtra(EXTRA_NOTIFICATION_MESSAGE),
                            intent.getStringExtra(EXTRA_NOTIFICATION_DIALOG_ID));
            }
        };
        // Logs when the second action arrives and does nothing else.
        mNotificationSecondReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("TAG_FCM", "BroadcastReceiver:  read _2");
            }
        };
        IntentFilter intentFilter = new IntentFilter("com.dralavo.smart24.ui.fragment.ChatFragment.ABORT_NOTIFICATION");
        // Passing the permission means only senders holding it reach these receivers, and the null
        // handler makes onReceive run on the main thread.
        registerReceiver(mNotificationReceiver, intentFilter, PERMISSION_CHAT_NOTIFICATION, null);
        IntentFilter intentFilter2 = new IntentFilter("com.dralavo.smart24.ui.fragment.ChatFragment.ABORT_SECOND_NOTIFICATION");
        registerReceiver(mNotificationSecondReceiver, intentFilter2, PERMISSION_CHAT_NOTIFICATION, null);

        Log.i("TAG_FCM", "BroadcastReceiver: onCreate");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Each registration made in onCreate is undone here, before super.onDestroy runs.
        mBus.unregister(this);
        unregisterReceiver(mNotificationReceiver);
        unregisterReceiver(mNotificationSecondReceiver);
        Log.i("TAG_FCM", "BroadcastReceiver: onDestroy");
        super.onDestroy();
    }

    private void addMessage(Message message, String cCId) {
        // Bus subscribers get the message with its chat id at once, while the notification goes
        // through the broadcast path so it can still be intercepted.
        mBus.post(new DialogEvents.DialogNewMessageEvents(message, cCId));
        sendNotificationBroadcast(getString(R.string.new_message_from_expert), message.getMessage());
    }

    private void processReceivedMessage(GetAnswerResponse response) {
        Log.i("TAG_FCM", " processReceivedMessage " + response.getLastTimestamp() + "__");

        // A null message list skips straight to error handling.
        if (response.getMessages() != null) {
            String cCId = response.getCcId();
            // Each time is scaled from seconds to milliseconds in place before it is posted, for
            // example 1700 becomes 1700000; the response's own objects are changed, so handling
            // the same response twice would scale the times again.
            for (Message message : response.getMessages()) {
                // принимаем milliseconds
                message.setTime(message.getTime() * 1000L);
                addMessage(message, cCId);
            }
        }
        // getErrors() is read without a null check, so the response must carry a list, possibly
        // empty; only the first error's code is inspected, and any other code is only logged.
        if (response.getErrors().size() > 0) {
            Log.d("Log_ Service chatClose ", "" + response.getErrors().get(0).getCode());
            Log.d("TAG_FCM", "Log_ Service chatClose " + response.getErrors().get(0).getCode());
            int code = response.getErrors().get(0).getCode();
            // 21 and 31: session closed by the expert
            if (code == 21 || code == 31) {
                chatCloseByExpert();
                Log.e("ERROR CHAT", response.getErrors().get(0).getData());
                Log.e("TAG_FCM", "ERROR CHAT " + response.getErrors().get(0).getData());
            }
        } else {
            Log.d("TAG_FCM", "requestNewMessages(Constants.MINIMUM_REQUEST_TIME); 2000");
        }
    }

    private void sendNotificationBroadcast(String mMessageExpertName, String mMessageText) {
        // No dialog id extra is put here, so buildNotification receives null for it on this path;
        // sending the broadcast ordered lets a receiver that runs before the service's own one
        // abort it and stop the notification.
        Intent abortIntent = new Intent("com.dralavo.smart24.ui.fragment.ChatFragment.ABORT_NOTIFICATION");
        abortIntent.putExtra(EXTRA_NOTIFICATION_TITLE, mMessageExpertName);
        abortIntent.putExtra(EXTRA_NOTIFICATION_MESSAGE, mMessageText);
        sendOrderedBroadcast(abortIntent, null);
    }

    private void buildNotification(String mMessageExpertName, String mMessageText, String dialogId) {
        Log.i("TAG_FCM", "title:  " + mMessageExpertName + " message:  " + mMessageText + " dialogId:  " + dialogId);
        Intent intent = new Intent(ChatUpdateService.this, HomeActivity.class);
        intent.putExtra("key_chat", dialogId);
        // NEW_TASK is needed to start an activity from a service context, and MULTIPLE_TASK lets
        // each launch open a separate task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The fixed request code 100 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent whose extras are replaced, so tapping an older notification opens the
        // latest dialog id.
        PendingIntent pendingIntent = PendingIntent.getActivity(ChatUpdateService.this, 100, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationApp.showNotification(ChatUpdateService.this, true, mMessageExpertName,
                mMessageText, pendingIntent);
    }

    public void chatCloseByExpert() {
        System.currentTimeMillis();

        // Bus subscribers learn that the chat was closed only through this event.
        mBus.post(new DialogEvents.DialogClosedEvents());
    }
}
