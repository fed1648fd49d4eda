/*
 * Robolectric tests that drive HomeActivity through the ways of reaching an expert: a text chat,
 * an internet call, a stream, a callback request and remote help. Each test calls signIn("1001")
 * before launch(), then moves between screens by clicking views and waiting for the fragment it
 * expects. Results are read from two places: the shared server, which records chat messages,
 * conversations and callback requests per user, and the shadow activity, whose queue of started
 * intents and latest dialog show what the app did. The private helpers at the end open screens,
 * read the chat list and stand in for the gestures and pickers that a test cannot perform
 * directly.
 */
package com.dralavo.smart24.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ClipboardManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dralavo.smart24.AppHarness;
import com.dralavo.smart24.R;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.activity.SipCallActivity;
import com.dralavo.smart24.ui.adapter.ChatAdapter;
import com.dralavo.smart24.ui.fragment.ChatFragment;
import com.dralavo.smart24.ui.fragment.ExpertFragment;
import com.dralavo.smart24.ui.fragment.GetCallBackFragment;
import com.dralavo.smart24.ui.fragment.HomeFragment;
import com.dralavo.smart24.ui.fragment.UtilityFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 home expert options, J20 expert screen, J21 chat, J22 callback request, J23 remote help. */
public class ExpertTest extends AppHarness {

    /**
     * This package name is used in two checks: the store link opened while the package is missing,
     * and the launch intent once installTeamViewer has registered it.
     */
    private static final String TEAM_VIEWER = "com.teamviewer.quicksupport.market";

    /**
     * The home fragment survives onBackPressed, so the same home reference is clicked for each of
     * the four options in turn.
     */
    @Test
    public void homeOptionsOpenChatSipChatCallbackAndStream() {
        signIn("1001");
        HomeActivity activity = launch();
        HomeFragment home = waitForScreen(activity, HomeFragment.class);

        click(home.getView().findViewById(R.id.dialog_expert_type_textView_chat));
        ChatFragment chat = waitForScreen(activity, ChatFragment.class);
        // A plain chat is told apart from a call chat only by having no arguments bundle at all.
        assertNull(chat.getArguments());
        activity.onBackPressed();

        // Call over the internet without the microphone: the chat asks for it, nothing starts.
        click(home.getView().findViewById(R.id.dialog_expert_type_textView_sip));
        chat = waitForScreen(activity, ChatFragment.class);
        assertEquals(2, chat.getArguments().getInt("STREAM_OR_SIP_SCREEN"));
        // The request code and permission array are kept so that the same values can be handed
        // back to onRequestPermissionsResult below, as the system would do.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        // What starts is the system's permission prompt, not the call screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // getNextStartedActivity removes intents from a queue, so a null here means nothing else,
        // such as the call screen, was queued after the prompt.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The user allows it; Android hands the answer to the activity. No refusal shows, and
        // the next tap calls.
        grantMicrophone();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertFalse(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.permissions_not_granted)));
        // The call is placed from the chat toolbar's phone item, not from the home option that
        // opened the chat.
        toolbarMenu(chat).performIdentifierAction(R.id.menu_main_toolbar_phone, 0);
        idle();
        assertStarted(activity, SipCallActivity.class);
        activity.onBackPressed();

        click(home.getView().findViewById(R.id.dialog_expert_type_textView_stream));
        // No waitForScreen here: the stream option starts SipCallActivity straight away instead of
        // opening a fragment.
        assertStarted(activity, SipCallActivity.class);

        click(home.getView().findViewById(R.id.dialog_expert_type_imageView_call));
        waitForScreen(activity, GetCallBackFragment.class);
    }

    /**
     * The microphone is granted before launch, so the internet-call option starts SipCallActivity
     * at once and assertStarted finds it next in the queue, with no permission prompt ahead of it.
     */
    @Test
    public void expertScreenFromTheDrawerOpensChatSipChatAndCallback() {
        signIn("1001");
        grantMicrophone();
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);

        // Each option replaces the expert screen, so the drawer item is clicked again before every
        // option.
        ExpertFragment expert = openExpertScreen(activity);
        // Nothing to go back from: no back control.
        assertNull(expert.getView().findViewById(R.id.dialog_expert_type_imageView_back));
        click(expert.getView().findViewById(R.id.dialog_expert_type_textView_chat));
        assertNull(waitForScreen(activity, ChatFragment.class).getArguments());

        expert = openExpertScreen(activity);
        click(expert.getView().findViewById(R.id.dialog_expert_type_imageView_sip));
        assertEquals(2, waitForScreen(activity, ChatFragment.class).getArguments().getInt("STREAM_OR_SIP_SCREEN"));
        assertStarted(activity, SipCallActivity.class);

        expert = openExpertScreen(activity);
        click(expert.getView().findViewById(R.id.dialog_expert_type_textView_call));
        waitForScreen(activity, GetCallBackFragment.class);
    }

    @Test
    public void chatSendsAMessageShowsTheExpertReplyAndClosesWithARating() {
        signIn("1001");
        HomeActivity activity = launch();
        ChatFragment chat = openChatFromHome(activity);
        assertTrue(visibleMessages(chat).contains("Hello! Which phone model do you have?"));

        EditText input = chat.getView().findViewById(R.id.fragment_chat_send_text);
        input.setText("My phone is a Pixel");
        click(chat.getView().findViewById(R.id.fragment_chat_send_message_button));
        waitUntil("the message shown", () -> visibleMessages(chat).contains("My phone is a Pixel"));
        // Messages are recorded per user in send order, so the last entry is the one just sent,
        // along with the class that marks it as coming from the client.
        StubServer.ChatMessage sent = last(server.chatMessages("1001"));
        assertEquals("My phone is a Pixel", sent.message);
        assertEquals(StubServer.CLASS_CLIENT, sent.messageClass);

        // The expert answers; the chat-update broadcast makes the screen reload.
        server.postExpertReply("1001", "Please restart it");
        // The ordered broadcast passes a null receiver permission, so any receiver registered for
        // this action gets it.
        activity.sendOrderedBroadcast(new Intent(ChatFragment.ACTION_SHOW_NOTIFICATION_RECEIVER), null);
        waitUntil("the reply shown", () -> visibleMessages(chat).contains("Please restart it"));

        // Close item: good, a comment, OK.
        toolbarMenu(chat).performIdentifierAction(R.id.menu_main_toolbar_close, 0);
        idle();
        // The rating dialog is taken as the most recently shown dialog; its radio button, comment
        // field and OK button are then used in that order.
        Dialog rating = ShadowDialog.getLatestDialog();
        click(rating.findViewById(R.id.dialog_close_chat_good_radio));
        ((EditText) rating.findViewById(R.id.dialog_close_chat_comment_text)).setText("Fast and clear");
        click(rating.findViewById(R.id.bt_ok_dialog));
        // Closing is asynchronous, so the test waits until the server reports no open conversation
        // before reading the stored rating and comment.
        waitUntil("the conversation closed", () -> !server.hasOpenConversation("1001"));
        StubServer.Conversation closed = server.lastConversation("1001");
        assertEquals(501, closed.id);
        assertEquals("good", closed.rating);
        assertEquals("Fast and clear", closed.comment);
        waitForScreen(activity, HomeFragment.class);
    }

    @Test
    public void emptyMessageIsNotSentAndOfflineShowsTheNetworkError() {
        signIn("1001");
        HomeActivity activity = launch();
        ChatFragment chat = openChatFromHome(activity);
        int before = server.chatMessages("1001").size();
        EditText input = chat.getView().findViewById(R.id.fragment_chat_send_text);
        View send = chat.getView().findViewById(R.id.fragment_chat_send_message_button);

        // A whitespace-only message counts as empty.
        input.setText("   ");
        click(send);
        // The field still holds its spaces, which shows the send was not accepted, because a send
        // that goes through leaves a different text behind.
        assertEquals("   ", input.getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees itself as offline and should show
        // no_network_message instead of sending.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        input.setText("Are you there?");
        click(send);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.no_network_message)));
        // The count taken before both attempts is unchanged, so neither the blank message nor the
        // offline one reached the server.
        assertEquals(before, server.chatMessages("1001").size());
    }

    @Test
    public void aMessageTypedBeforeTheConversationLoadedIsSent() {
        signIn("1001");
        HomeActivity activity = launch();
        HomeFragment home = waitForScreen(activity, HomeFragment.class);
        ChatFragment chat;
        // Holding the server's monitor keeps its answers back while the message is typed and sent;
        // the waits run only after the block ends, so the server can answer them.
        synchronized (server) {
            // The stub holds its answers: the conversation has not loaded yet.
            click(home.getView().findViewById(R.id.dialog_expert_type_textView_chat));
            chat = waitForScreen(activity, ChatFragment.class);
            EditText input = chat.getView().findViewById(R.id.fragment_chat_send_text);
            input.requestFocus();
            input.setText("Hello?");
            click(chat.getView().findViewById(R.id.fragment_chat_send_message_button));
        }
        // The message must reach the server even though it was sent before the conversation had
        // loaded.
        waitUntil("the message at the server", () -> last(server.chatMessages("1001")).message.equals("Hello?"));
        ChatFragment shown = chat;
        waitUntil("the message shown", () -> visibleMessages(shown).contains("Hello?"));
    }

    @Test
    public void aStalledSendOffersToSendAgain() {
        signIn("1001");
        HomeActivity activity = launch();
        ChatFragment chat = openChatFromHome(activity);
        EditText input = chat.getView().findViewById(R.id.fragment_chat_send_text);
        // The lock stays held through the whole check, so the send receives no answer at all.
        synchronized (server) {
            // No answer for ten seconds.
            input.requestFocus();
            input.setText("Are you still there?");
            click(chat.getView().findViewById(R.id.fragment_chat_send_message_button));
            // This advances the main looper's clock by ten seconds, which is enough for the
            // pending send to give up; the dialog and the hidden loading view are checked before
            // the lock is released.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .contains(activity.getString(R.string.bad_authorization_communication_message)));
            // The loading indicator must be hidden once the failed send is reported, so the screen
            // is not left spinning.
            assertEquals(View.GONE, chat.getView().findViewById(R.id.loadingView).getVisibility());
        }
    }

    @Test
    public void aStreamHostWithoutARoomIsCopiedNotOpened() {
        signIn("1001");
        // Every permission the chat may ask for is granted up front, so no prompt intent lands in
        // the queue that is checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.postExpertReply("1001", "Open https://appr.tc in your browser");
        HomeActivity activity = launch();
        ChatFragment chat = openChatFromHome(activity);
        RecyclerView list = chat.getView().findViewById(R.id.contentView);
        // The expert reply posted before launch is the last row, so its expert layout is the one
        // clicked.
        click(list.getLayoutManager().findViewByPosition(adapter(chat).getItemCount() - 1)
                .findViewById(R.id.view_message_expert_layout));
        // Nothing is started for this host, and the whole message text, not just the host, ends up
        // on the clipboard.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Open https://appr.tc in your browser", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pullingAfterAFailedFirstLoadShowsTheConversation() throws Exception {
        signIn("1001");
        // The port is read from base_url before the server stops, so the restarted server listens
        // where the app already points.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        HomeActivity activity = launch();
        HomeFragment home = waitForScreen(activity, HomeFragment.class);
        server.stop();
        click(home.getView().findViewById(R.id.dialog_expert_type_textView_chat));
        ChatFragment chat = waitForScreen(activity, ChatFragment.class);
        // Loading is asynchronous, so the test waits for the error dialog to be showing before
        // dismissing it.
        waitUntil("the error", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The server is back (a new stand-in, which learns the session anew); the user pulls down.
        server = StubServer.start(port);
        signIn("1001");
        // pull calls the refresh listener directly, and that must reload the conversation the
        // first attempt failed to fetch.
        pull(chat.getView().findViewById(R.id.swipeRefreshLayout));
        waitUntil("the conversation", () -> visibleMessages(chat).contains("How do I install the antivirus?"));
    }

    @Test
    public void pullingDownLoadsTheOlderPage() {
        signIn("1001");
        // Five replies are posted so that the conversation has more messages than fit on one page.
        for (int i = 1; i <= 5; i++) server.postExpertReply("1001", "Tip " + i);
        HomeActivity activity = launch();
        ChatFragment chat = openChatFromHome(activity);
        ChatAdapter adapter = adapter(chat);
        // The first load fills exactly one page.
        assertEquals(StubServer.CHAT_PAGE_SIZE, adapter.getItemCount());

        SwipeRefreshLayout refresh = chat.getView().findViewById(R.id.swipeRefreshLayout);
        pull(refresh);
        // After the pull, the list holds 12 items: the older messages first ("Conversation
        // started", then the first question) and "Tip 5" last at index 11.
        waitUntil("the older page", () -> adapter.getItemCount() == 12);
        assertEquals("Conversation started", adapter.getItem(0).getMessage());
        assertEquals("How do I install the antivirus?", adapter.getItem(1).getMessage());
        assertEquals("Tip 5", adapter.getItem(11).getMessage());
    }

    @Test
    public void chatAttachSendsAnImageAndRefusesAnUnknownFormat() throws Exception {
        signIn("1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity activity = launch();
        ChatFragment chat = openChatFromHome(activity);
        int before = server.chatMessages("1001").size();

        // The PDF is refused with the unkown_format dialog and adds no message at the server.
        pickFile(activity, chat, file("notes.pdf"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.unkown_format)));
        assertEquals(before, server.chatMessages("1001").size());

        pickFile(activity, chat, file("photo.png"));
        // An accepted image is stored as a new chat message, so the count rises above the earlier
        // value.
        waitUntil("the image stored", () -> server.chatMessages("1001").size() > before);
        StubServer.ChatMessage sent = last(server.chatMessages("1001"));
        assertNotNull(sent.attachedFile);
        // The row the chat shows last must carry the same attached file that the server recorded.
        waitUntil("the image in the chat", () -> sent.attachedFile.equals(last(adapter(chat).getData()).getAttached_file()));
    }

    @Test
    public void chatLinkOffersCopyAndOpenAndThePhoneAndUtilityButtonsWork() {
        signIn("1001");
        grantMicrophone();
        server.postExpertReply("1001", "See https://help.example.org/slow for tips");
        HomeActivity activity = launch();
        ChatFragment chat = openChatFromHome(activity);

        RecyclerView list = chat.getView().findViewById(R.id.contentView);
        // The reply holding the link is the last row of the list.
        View row = list.getLayoutManager().findViewByPosition(adapter(chat).getItemCount() - 1);
        click(row.findViewById(R.id.view_message_expert_layout));
        // The cast to the support AlertDialog gives access to its ListView of choices.
        android.support.v7.app.AlertDialog chooser = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        assertEquals(activity.getString(R.string.text_copy), items.getAdapter().getItem(0));
        // Position 1 is the entry after Copy; it must open the link itself.
        items.performItemClick(null, 1, 1);
        idle();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Only the URL is put in the intent, without the words around it in the message.
        assertEquals("https://help.example.org/slow", open.getDataString());

        toolbarMenu(chat).performIdentifierAction(R.id.menu_main_toolbar_phone, 0);
        idle();
        assertStarted(activity, SipCallActivity.class);

        // The utility button in the chat leads to the same remote-help dialog as the utility
        // screen; its OK button opens the store because the package is not installed.
        click(chat.getView().findViewById(R.id.fragment_chat_utility_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok_dialog));
        assertEquals("market://details?id=" + TEAM_VIEWER, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void callbackRequestReachesTheStubWithTheTypedPhoneAndTimes() {
        signIn("1001");
        HomeActivity activity = launch();
        HomeFragment home = waitForScreen(activity, HomeFragment.class);
        click(home.getView().findViewById(R.id.dialog_expert_type_textView_call));
        GetCallBackFragment form = waitForScreen(activity, GetCallBackFragment.class);
        View view = form.getView();
        // The name field comes prefilled; the test types only the phone number and the two times.
        assertEquals("Ivan", ((EditText) view.findViewById(R.id.fragment_get_call_back_name_text)).getText().toString());

        ((EditText) view.findViewById(R.id.fragment_get_call_back_phone_text)).setText("+380509998877");
        ((EditText) view.findViewById(R.id.fragment_get_call_back_time_from_text)).setText("10:00");
        ((EditText) view.findViewById(R.id.fragment_get_call_back_time_to_text)).setText("12:30");
        click(view.findViewById(R.id.fragment_get_call_back_send_button));

        waitUntil("the request stored", () -> server.lastCallbackRequest("1001") != null);
        StubServer.CallbackRequest request = server.lastCallbackRequest("1001");
        assertEquals("+380509998877", request.phone);
        assertEquals("Ivan", request.name);
        assertEquals("10:00", request.timeFrom);
        assertEquals("12:30", request.timeTo);
        // proType and provider are not typed by the user; without a location fix the request
        // carries proType 1.
        assertEquals(1, request.proType);
        assertEquals("+380501112233", request.provider);

        waitUntil("the success dialog", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.get_call_back_success)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok_dialog));
        waitForScreen(activity, HomeFragment.class);
    }

    /** A geocoder that places every fix in Russia. */
    @Implements(Geocoder.class)
    public static class RussianGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setCountryCode("RU");
            return Collections.singletonList(address);
        }
    }

    /**
     * Same form as the callback request test, but here a location fix arrives while the form is
     * open and the geocoder reports RU, so the stored request must carry proType 2 instead of 1.
     */
    @Test
    @Config(shadows = RussianGeocoder.class)
    public void callbackTypeFollowsTheCountryOfTheFirstLocationFix() {
        signIn("1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity activity = launch();
        // GPS is on, but has no fix yet.
        LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled before the form opens, but the fix is sent only after the form
        // is shown, so the form must pick up a fix that arrives late.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HomeFragment home = waitForScreen(activity, HomeFragment.class);
        click(home.getView().findViewById(R.id.dialog_expert_type_textView_call));
        GetCallBackFragment form = waitForScreen(activity, GetCallBackFragment.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.75);
        fix.setLongitude(37.62);
        fix.setTime(System.currentTimeMillis());
        // Any coordinates give RU through RussianGeocoder; idle lets the app handle the fix before
        // the phone is typed.
        shadowOf(location).simulateLocation(fix);
        idle();

        EditText phone = form.getView().findViewById(R.id.fragment_get_call_back_phone_text);
        phone.requestFocus();
        phone.setText("+79161234567");
        click(form.getView().findViewById(R.id.fragment_get_call_back_send_button));
        waitUntil("the request stored", () -> server.lastCallbackRequest("1001") != null);
        assertEquals(2, server.lastCallbackRequest("1001").proType);
    }

    @Test
    public void remoteHelpOpensTheStoreWhenAbsentAndLaunchesWhenInstalled() {
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);

        // The utility screen is opened from the drawer both times, once before and once after the
        // package is installed.
        click(activity.findViewById(R.id.sliding_menu_utility_text));
        UtilityFragment utility = waitForScreen(activity, UtilityFragment.class);
        click(utility.getView().findViewById(R.id.fragment_utility_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok_dialog));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + TEAM_VIEWER, store.getDataString());

        // installTeamViewer registers the package, a main activity and a launcher filter, so the
        // second tap launches the app instead of the store.
        installTeamViewer();
        click(activity.findViewById(R.id.sliding_menu_utility_text));
        UtilityFragment again = waitForScreen(activity, UtilityFragment.class);
        click(again.getView().findViewById(R.id.fragment_utility_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok_dialog));
        Intent launchIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TEAM_VIEWER, launchIntent.getComponent().getPackageName());
        // The launch intent is checked by package name and by the launcher category, not by an
        // activity class name.
        assertTrue(launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    /* ---------------- helpers ---------------- */

    private static ExpertFragment openExpertScreen(HomeActivity activity) {
        // A new expert fragment is opened each time; the returned reference belongs to this
        // opening only.
        click(activity.findViewById(R.id.sliding_menu_expert_text));
        return waitForScreen(activity, ExpertFragment.class);
    }

    private ChatFragment openChatFromHome(HomeActivity activity) {
        HomeFragment home = waitForScreen(activity, HomeFragment.class);
        click(home.getView().findViewById(R.id.dialog_expert_type_textView_chat));
        ChatFragment chat = waitForScreen(activity, ChatFragment.class);
        // The chat has loaded once its adapter holds at least one item; tests that read rows
        // depend on this wait.
        waitUntil("the conversation loaded", () -> adapter(chat).getItemCount() > 0);
        return chat;
    }

    private static ChatAdapter adapter(ChatFragment chat) {
        // Casting to ChatAdapter lets tests read items and getData, not just the row count.
        return (ChatAdapter) ((RecyclerView) chat.getView().findViewById(R.id.contentView)).getAdapter();
    }

    private static List<String> visibleMessages(ChatFragment chat) {
        // Returns the texts found under the list view, which covers only rows currently laid out,
        // not every item in the adapter.
        return texts(chat.getView().findViewById(R.id.contentView));
    }

    private static android.view.Menu toolbarMenu(ChatFragment chat) {
        return ((Toolbar) chat.getView().findViewById(R.id.toolbar)).getMenu();
    }

    private static <T> T last(List<T> list) {
        // An empty list throws IndexOutOfBoundsException, which makes the test fail instead of
        // returning null.
        return list.get(list.size() - 1);
    }

    private static void grantMicrophone() {
        // Granting on the application shadow makes later permission checks by the app pass; it
        // does not answer a request that is already pending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private static void assertStarted(Activity activity, Class<?> type) {
        // This takes the intent off the queue, so two calls in a row check two different starts.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", started);
        // The component's class name is compared with the fully qualified name of the given class.
        assertEquals(type.getName(), started.getComponent().getClassName());
    }

    /** A pull-down gesture ends in the layout's refresh listener. */
    private static void pull(SwipeRefreshLayout refresh) {
        try {
            // The listener is read from the private mListener field and called directly, in place
            // of a drag gesture.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A renamed or unreadable field turns into an AssertionError, so the test fails rather
            // than skipping the refresh.
            throw new AssertionError(e);
        }
        idle();
    }

    /** The attach button, "load" in the chooser, and the picker answering with the file. */
    private static void pickFile(HomeActivity activity, ChatFragment chat, File file) {
        // The attach icon, then the load option in the chooser dialog, lead to the file picker.
        click(chat.getView().findViewById(R.id.iv_ic_add_file));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cv_dialog_load_foto));
        // The picker must be started for a result with ACTION_GET_CONTENT.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file URI is handed back as a RESULT_OK result, as a picker would do, and idle lets
        // the chat handle it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private static File file(String name) throws Exception {
        // Files go in the app's cache directory, and a second call with the same name overwrites
        // the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A .png name gets a real 8x8 PNG image at quality 100; any other name gets only the
            // PDF header bytes.
            if (name.endsWith(".png")) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write("%PDF-1.4".getBytes("UTF-8"));
            }
        }
        return file;
    }

    private static void installTeamViewer() {
        // Three registrations are made in this order: the package, its activity, and a
        // MAIN/LAUNCHER filter on that activity.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = TEAM_VIEWER;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(TEAM_VIEWER, TEAM_VIEWER + ".MainActivity");
        // The activity is named after the package, and it is added only if it is not already
        // present, so installing twice does not add it twice.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        // Without this filter, a query for the package's launcher activity would find nothing.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }
}
