package com.dralavo.smart24.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dralavo.smart24.AppHarness;
import com.dralavo.smart24.R;
import com.dralavo.smart24.receiver.UniversalFCM;
import com.dralavo.smart24.sip.BroadcastEventReceiver;
import com.dralavo.smart24.ui.activity.AnswerSipCallActivity;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.activity.SipCallActivity;
import com.dralavo.smart24.ui.fragment.ChatFragment;
import com.dralavo.smart24.ui.fragment.HomeFragment;
import com.dralavo.smart24.web_rtc.ui.activity.VideoStreamActivity;

import org.junit.Before;
import org.junit.Test;
import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.webrtc.RoomConnection;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J24 outgoing SIP call, J25 incoming SIP call, J26 video stream with chat. */
public class CallsTest extends AppHarness {

    /** The call states the SIP stack reported, in order (as SipHelper hears them). */
    private final List<pjsip_inv_state> mCallStates = new ArrayList<>();
    /**
     * Remote URIs of outgoing calls, in the order they were dialed.
     */
    private final List<String> mDialed = new ArrayList<>();

    @Before
    public void recordSipStack() {
        // One receiver takes both actions, and onReceive tells them apart by the intent's action.
        IntentFilter filter = new IntentFilter(BroadcastEventReceiver.ACTION_CALL_STATE);
        filter.addAction(BroadcastEventReceiver.ACTION_OUTGOING_CALL);
        // Registered on the application's LocalBroadcastManager before each test, so a call made
        // in the test is recorded from its first state.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BroadcastEventReceiver.ACTION_OUTGOING_CALL.equals(intent.getAction())) {
                    mDialed.add(intent.getStringExtra(BroadcastEventReceiver.KEY_REMOTE_URI));
                } else {
                    // The state arrives as the enum's int value, and swigToEnum turns it back; a
                    // missing extra reads as 0.
                    mCallStates.add(pjsip_inv_state.swigToEnum(intent.getIntExtra(BroadcastEventReceiver.KEY_CALL_STATE, 0)));
                }
            }
        }, filter);
    }

    @Test
    public void streamOnHomeOpensTheCallScreenThatRegistersDialsAndConnects() {
        grantMicrophone();
        ActivityController<SipCallActivity> call = openCallFromHomeStream();
        Activity screen = call.get();

        // Polls through simulated time until the state label reads in-call. By then exactly one
        // number must have been dialed.
        advanceUntil("connected", () -> state(screen).equals(screen.getString(R.string.sip_state_in_call)));
        assertEquals(1, mDialed.size());
        // Any host is accepted; only extension 8015 is fixed.
        assertTrue(mDialed.get(0), mDialed.get(0).startsWith("sip:8015@"));
        assertEquals(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, mCallStates.get(mCallStates.size() - 1));

        click(screen.findViewById(R.id.answer_sip_call_hang_up));
        assertTrue(screen.isFinishing());
        // Destroying the screen and running the queued work lets the disconnect reach the recorder
        // before the last state is read.
        call.pause().stop().destroy();
        idle();
        assertEquals(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, mCallStates.get(mCallStates.size() - 1));
    }

    @Test
    public void hangUpWhileDialingEndsTheCallClosesTheScreenAndSignsOut() {
        grantMicrophone();
        ActivityController<SipCallActivity> call = openCallFromHomeStream();
        Activity screen = call.get();
        // Hangs up as soon as the call is ringing out, before the other side answers.
        advanceUntil("calling", () -> mCallStates.contains(pjsip_inv_state.PJSIP_INV_STATE_CALLING));

        click(screen.findViewById(R.id.answer_sip_call_hang_up));
        assertTrue(screen.isFinishing());
        call.pause().stop().destroy();
        // Three simulated seconds let the steps that follow a hang-up finish.
        advance(Duration.ofSeconds(3));

        assertEquals(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, mCallStates.get(mCallStates.size() - 1));
        // The call never reached the confirmed state.
        assertFalse(mCallStates.contains(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED));
        // The account left the SIP server: nobody can ring it any more.
        assertEquals(-1, Account.simulateIncomingCall("\"Expert\" <sip:8015@host>"));
    }

    @Test
    public void refusingTheMicrophoneOnTheCallScreenClosesItAndItsPoll() throws Exception {
        // Granted so that the home screen starts the call screen; it is withdrawn below, before
        // that screen is built.
        grantMicrophone();
        signIn("1001");
        HomeActivity activity = launch();
        click(waitForScreen(activity, HomeFragment.class).getView().findViewById(R.id.dialog_expert_type_textView_stream));
        // The intent is taken before the permission is withdrawn, so the call screen can still be
        // built from it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Meanwhile the user withdrew the microphone; the call screen asks for it and is refused.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<SipCallActivity> call = Robolectric.buildActivity(SipCallActivity.class, started).setup();
        SipCallActivity screen = call.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Robolectric shows no permission prompt, so the test answers the screen's recorded
        // request itself, as denied, with the same request code.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(screen.isFinishing());
        call.pause().stop().destroy();
        advance(Duration.ofSeconds(3));

        // The screen's poll for the call has stopped with it.
        Field handler = SipCallActivity.class.getDeclaredField("handlerCall");
        // handlerCall and runCall are private fields of the screen, so they are read through
        // reflection.
        Field poll = SipCallActivity.class.getDeclaredField("runCall");
        handler.setAccessible(true);
        poll.setAccessible(true);
        // hasCallbacks is true while the runnable is still queued; three simulated seconds after
        // destroy, it must be gone.
        assertFalse(((Handler) handler.get(screen)).hasCallbacks((Runnable) poll.get(screen)));
        // Nothing was dialed.
        assertTrue(mDialed.isEmpty());
    }

    @Test
    public void withoutMicrophonePermissionStreamAsksForItAndNoCallStarts() {
        signIn("1001");
        HomeActivity activity = launch();
        HomeFragment home = waitForScreen(activity, HomeFragment.class);

        click(home.getView().findViewById(R.id.dialog_expert_type_textView_stream));

        // Without the grant, tapping stream asks for RECORD_AUDIO. Robolectric records that
        // request as a started activity with ACTION_REQUEST_PERMISSIONS, and nothing is started
        // after it.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(mDialed.isEmpty());
    }

    @Test
    public void sipLoginPushOpensTheIncomingCallWhichAnswerConfirms() {
        grantMicrophone();
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);

        // The push intent carries a sipLogin extra set to true.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("sipLogin", "true");
        // What the push service (holding c2dm's SEND permission) sends.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.c2dm.permission.SEND");
        // Sent as an ordered broadcast to the app's receivers. idle then runs their work, which
        // must start AnswerSipCallActivity.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(push, null);
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the push opens no call screen", started);
        assertEquals(AnswerSipCallActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<AnswerSipCallActivity> controller = Robolectric.buildActivity(AnswerSipCallActivity.class, started).setup();
        AnswerSipCallActivity screen = controller.get();
        advanceUntil("registered", () -> state(screen).equals(screen.getString(R.string.sip_state_waiting)));
        // Once registered, the screen waits for a call, and the answer button stays disabled until
        // one rings.
        assertFalse(screen.findViewById(R.id.answer_sip_call_answer).isEnabled());

        // A non-negative result means the simulated call reached a registered account; the hang-up
        // test expects -1 once the account has gone.
        assertTrue(Account.simulateIncomingCall("\"Expert\" <sip:8015@host>") >= 0);
        advanceUntil("incoming", () -> state(screen).equals(screen.getString(R.string.sip_state_incoming)));
        assertTrue(screen.findViewById(R.id.answer_sip_call_answer).isEnabled());

        click(screen.findViewById(R.id.answer_sip_call_answer));
        advanceUntil("confirmed", () -> state(screen).equals(screen.getString(R.string.sip_state_in_call)));
        // Answering must end in the confirmed state, as the last one recorded.
        assertEquals(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, mCallStates.get(mCallStates.size() - 1));

        // Ends the call and tears down the screen before the test finishes.
        click(screen.findViewById(R.id.answer_sip_call_hang_up));
        controller.pause().stop().destroy();
        idle();
    }

    @Test
    public void videoLinkInTheChatOpensTheStreamWhoseChatSendsAndHangUpCloses() {
        // Granted up front, so no permission request stops the stream screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("1001");
        // The reply with the link is put on the server before the app starts, so the chat can show
        // it once opened.
        server.postExpertReply("1001", "<a href=\"https://appr.tc/r/operator_42\" target=\"_blank\">https://appr.tc/r/operator_42</a>");
        // Kept as a controller so the home screen can be paused when the stream opens over it.
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeActivity activity = homeScreen.get();
        startChatUpdateService();
        HomeFragment home = waitForScreen(activity, HomeFragment.class);
        click(home.getView().findViewById(R.id.dialog_expert_type_textView_chat));
        ChatFragment chat = waitForScreen(activity, ChatFragment.class);
        RecyclerView list = chat.getView().findViewById(R.id.contentView);
        String invitation = activity.getString(R.string.show_problem_expert);
        // The row holding the link shows the invitation string; the test waits until that is the
        // last row.
        waitUntil("the link in the chat", () -> lastRowText(list).contains(invitation));

        click(lastRow(list).findViewById(R.id.view_message_expert_layout));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the link opens no video screen", started);
        assertEquals(VideoStreamActivity.class.getName(), started.getComponent().getClassName());

        // Android pauses the screen under the stream.
        homeScreen.pause();
        ActivityController<VideoStreamActivity> controller = Robolectric.buildActivity(VideoStreamActivity.class, started).setup();
        VideoStreamActivity video = controller.get();
        // The room id is the last path part of the link posted above.
        assertEquals("operator_42", RoomConnection.getActive().getRoomId());
        RecyclerView streamChat = video.findViewById(R.id.stream_contentView_chat);
        // The stream's own chat list must fill before anything is sent.
        waitUntil("the stream chat", () -> streamChat.getAdapter().getItemCount() > 0);

        ((EditText) video.findViewById(R.id.fragment_chat_send_text)).setText("I see you");
        click(video.findViewById(R.id.fragment_chat_send_message_button));
        // First the server must hold the message, then the stream's chat must show it.
        waitUntil("the message at the server", () -> lastMessage().message.equals("I see you"));
        waitUntil("the message in the stream chat", () -> lastRowText(streamChat).contains("I see you"));

        // The expert's reply during the stream shows in its chat, not as a notification.
        server.postExpertReply("1001", "Now tap Settings");
        // The push body is the JSON the app gets for a new message, here with a count of 1.
        push("body", "{\"new_message\":true,\"title\":\"Expert\",\"message\":\"Now tap Settings\",\"messages_count\":1}");
        waitUntil("the reply in the stream chat", () -> lastRowText(streamChat).contains("Now tap Settings"));
        assertTrue(notifications().isEmpty());

        click(video.findViewById(R.id.fragment_chat_imageView_cancel_video_stream));
        assertTrue(video.isFinishing());
        // Hanging up closes the screen and leaves no active room.
        assertNull(RoomConnection.getActive());
        controller.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ helpers

    private void grantMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Signs in as 1001, taps stream on home and builds the call screen from the intent that tap
     * started. The microphone must be granted first, or the tap asks for it instead.
     */
    private ActivityController<SipCallActivity> openCallFromHomeStream() {
        signIn("1001");
        HomeActivity activity = launch();
        HomeFragment home = waitForScreen(activity, HomeFragment.class);
        click(home.getView().findViewById(R.id.dialog_expert_type_textView_stream));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("stream opens no call screen", started);
        assertEquals(SipCallActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SipCallActivity.class, started).setup();
    }

    private static String state(Activity screen) {
        // The state label that both call screens use; tests compare it with the sip_state strings.
        return ((TextView) screen.findViewById(R.id.answer_sip_call_state)).getText().toString();
    }

    private StubServer.ChatMessage lastMessage() {
        // The newest message the server holds for user 1001.
        List<StubServer.ChatMessage> messages = server.chatMessages("1001");
        return messages.get(messages.size() - 1);
    }

    private static android.view.View lastRow(RecyclerView list) {
        // findViewByPosition returns null if that row is not laid out.
        return list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
    }

    private static String lastRowText(RecyclerView list) {
        // Returns an empty string while the list has no adapter, no items or no laid-out last row,
        // so waits keep polling instead of failing.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return "";
        android.view.View row = lastRow(list);
        return row == null ? "" : String.join("\n", texts(row));
    }

    /** Lets the SIP stand-in's timed steps run: the main thread's clock moves on. */
    private static void advance(Duration duration) {
        // Runs every main-thread task that falls due within the given span of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Checks the condition, then moves the clock 100 ms, for up to 100 checks: about 10 simulated
     * seconds in all. An exception from the condition becomes an AssertionError named after what
     * was awaited, and running out of checks fails with a timeout.
     */
    private static void advanceUntil(String what, Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 100; i++) {
                if (Boolean.TRUE.equals(condition.call())) return;
                advance(Duration.ofMillis(100));
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }
}
