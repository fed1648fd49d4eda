/*
 * Robolectric tests that send push messages through the harness and inspect the notification the
 * app then posts: its title, its text and the intent a tap opens. Every ShadowMediaPlayer is
 * recorded as it is created, so a test can drive the latest one to completion. The chat tests sign
 * a user in and start the chat update service first. With no chat on screen a new-message push
 * yields a chat notification, and with the chat open it reloads the list and posts nothing.
 */
package com.dralavo.smart24.ui;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;

import com.dralavo.smart24.AppHarness;
import com.dralavo.smart24.R;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.fragment.ChatFragment;
import com.dralavo.smart24.ui.fragment.HomeFragment;
import com.dralavo.smart24.utils.SettingsApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27 push messages, J28 chat notification when no chat is on screen. */
public class PushTest extends AppHarness {

    /**
     * A new-message push body whose title and message become the chat notification's title and
     * text.
     */
    private static final String NEW_MESSAGE =
            "{\"new_message\":true,\"title\":\"Expert\",\"message\":\"Are you there?\",\"messages_count\":1}";

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Every player created during a test, in creation order, so the last is the one most recently
     * created.
     */
    private final List<ShadowMediaPlayer> mPlayers = new ArrayList<>();

    @Before
    public void deviceParts() {
        // The device plays the app's sounds (raw/alarm); Robolectric's player needs to be told so.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        // Each new player's shadow is added to mPlayers.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));
    }

    @Test
    public void plainPromoAndUpdatePushesPostTheirNotifications() {
        // The installed version is 46, so the later "47" push is a newer version and yields the
        // update notification.
        SettingsApp.getInstance().setVersionApp(46);
        AudioManager audio = (AudioManager) mApp.getSystemService(Context.AUDIO_SERVICE);
        // Alarm volume starts at 2 and notification volume at 5. While the sound plays the alarm
        // stream is at 5, and completion puts it back to 2.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);

        push("body", "Your tariff was prolonged");
        Notification plain = theNotification();
        assertEquals("Your tariff was prolonged", text(plain));
        assertEquals(mApp.getString(R.string.app_name), title(plain));
        // With the notification: the alarm sound plays and the phone vibrates.
        ShadowMediaPlayer player = mPlayers.get(mPlayers.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertTrue(shadowOf((Vibrator) mApp.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // Once the sound has played, the alarm volume is back and the player is released.
        player.invokeCompletionListener();
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());

        // The link arrives without a scheme, and the notification's target has https added.
        push("link_special", "example.org/sale", "titleLink", "Sale -50%");
        Notification promo = theNotification();
        assertEquals("Sale -50%", text(promo));
        assertEquals("https://example.org/sale", target(promo).getDataString());

        push("version_app", "47");
        Notification update = theNotification();
        assertEquals(mApp.getString(R.string.make_update_app), text(update));
        assertEquals(Intent.ACTION_VIEW, target(update).getAction());
        // This device has no store app: the store's web page opens.
        assertTrue(target(update).getDataString(), target(update).getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void newMessagePushWithNoChatOpenPostsTheChatNotificationThatOpensTheChat() {
        signIn("1001");
        startChatUpdateService();

        push("body", NEW_MESSAGE);
        Notification chat = theNotification();
        assertEquals("Expert", title(chat));
        assertEquals("Are you there?", text(chat));

        Intent open = target(chat);
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.hasExtra(HomeActivity.EXTRA_KEY_CHAT));
        // The chat extra makes the launched activity open the chat screen.
        HomeActivity activity = launch(open);
        waitForScreen(activity, ChatFragment.class);
    }

    @Test
    public void newMessagePushWithTheChatOnScreenReloadsItAndPostsNothing() {
        signIn("1001");
        startChatUpdateService();
        HomeActivity activity = launch();
        HomeFragment home = waitForScreen(activity, HomeFragment.class);
        click(home.getView().findViewById(R.id.dialog_expert_type_textView_chat));
        ChatFragment chat = waitForScreen(activity, ChatFragment.class);
        RecyclerView list = chat.getView().findViewById(R.id.contentView);
        // This uses the harness's waitUntil, with no stepping of the main clock.
        waitUntil("the chat", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        int shown = list.getAdapter().getItemCount();

        server.postExpertReply("1001", "Are you there?");
        push("body", NEW_MESSAGE);
        // The reply the server now holds shows up as one more item once the push makes the chat
        // reload.
        waitUntil("the reloaded chat", () -> list.getAdapter().getItemCount() == shown + 1);
        assertTrue(notifications().isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    private Notification theNotification() {
        List<Notification> all = notifications();
        // Fails unless exactly one notification is listed.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static String title(Notification notification) {
        // String.valueOf gives "null" for a missing extra, so the assert fails on an unequal
        // string rather than throwing.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** The screen a tap on the notification opens (the last of its task stack). */
    private static Intent target(Notification notification) {
        PendingIntent pendingIntent = notification.contentIntent;
        assertNotNull("the notification opens nothing", pendingIntent);
        // The saved intents come in stack order, so the last one is the screen shown on top.
        Intent[] intents = shadowOf(pendingIntent).getSavedIntents();
        return intents[intents.length - 1];
    }
}
