/*
 * Robolectric tests that drive HomeActivity's profile, edit-profile and notification detail
 * screens against the harness's test server. Each test opens a seeded user's profile through
 * openProfile, then acts through clicks, swipes and toolbar taps. It checks both the views and the
 * server's stored records. The screens post delayed work, so waits go through waitRunning, which
 * advances the paused main looper 20 ms on every poll, while later advances it by a fixed span.
 * Row, dialog and photo lookups all poll this way until their condition holds.
 */
package com.dralavo.smart24.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralavo.smart24.AppHarness;
import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.EditUserFragment;
import com.dralavo.smart24.ui.fragment.HomeFragment;
import com.dralavo.smart24.ui.fragment.NotificationFragment;
import com.dralavo.smart24.ui.fragment.ProfileFragment;
import com.dralavo.smart24.ui.fragment.ProgramDetailedFragment;
import com.dralavo.smart24.ui.fragment.ProgramListFragment;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 profile (services, activation code, notifications), J8 edit profile, J9 notification detail. */
public class ProfileTest extends AppHarness {

    /**
     * For user 1001 this checks the name, surname and phone, the tariff row's expiry line, the
     * program row's key and the unread badge. It also checks that a service row opens its program
     * list and a program row opens its detail screen.
     */
    @Test
    public void profileShowsUserServicesAndBadgeAndOpensProgramsOfAServiceAndAProgram() {
        ProfileFragment profile = openProfile("1001");
        View view = profile.getView();
        List<String> details = texts(view);
        assertTrue(details.toString(), details.contains("Ivan"));
        assertTrue(details.toString(), details.contains("Petrenko"));
        assertTrue(details.toString(), details.contains("+380501112233"));

        RecyclerView services = view.findViewById(R.id.contentView);
        View tariff = waitForRow(services, "Support, 1 month");
        // The expiry is given in seconds since the epoch, so it is multiplied by 1000 for Date's
        // milliseconds and formatted with the default locale, as the row's text is expected to
        // read.
        String until = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(new Date(1893456000L * 1000L));
        assertTrue(texts(tariff).toString(), texts(tariff).contains("Valid until " + until));
        View program = waitForRow(services, "Example Antivirus");
        assertTrue(texts(program).contains("DEMO-AV-0000-0001"));

        RecyclerView notifications = view.findViewById(R.id.fragment_profile_notifications_view);
        waitForRow(notifications, "Your tariff");
        TextView badge = view.findViewById(R.id.fragment_profile_inbox_text);
        assertTrue(badge.isShown());
        // With user 1001's seeded notifications the badge reads 2.
        assertEquals("2", badge.getText().toString());

        click(tariff.findViewById(R.id.view_active_service_layout));
        HomeActivity activity = (HomeActivity) profile.getActivity();
        ProgramListFragment list = waitForScreen(activity, ProgramListFragment.class);
        assertTrue(texts(list.getView()).toString(), texts(list.getView()).contains("Example Cleaner"));

        // Going back gives a new profile view, so the fragment and the program row are looked up
        // again rather than reused.
        activity.onBackPressed();
        profile = waitForScreen(activity, ProfileFragment.class);
        program = waitForRow(profile.getView().findViewById(R.id.contentView), "Example Antivirus");
        click(program.findViewById(R.id.view_active_service_layout));
        ProgramDetailedFragment detail = waitForScreen(activity, ProgramDetailedFragment.class);
        // The detail screen fills in after it opens, hence a poll instead of a single assert.
        waitRunning("program detail", () -> texts(detail.getView()).contains("Example Antivirus"));
    }

    /**
     * User 1002 starts with no services, and the code is tried empty, then unknown, then as a card
     * the test seeds.
     */
    @Test
    public void activationCodeIsCheckedByTheServerAndASeededCardAddsItsService() {
        ProfileFragment profile = openProfile("1002");
        View view = profile.getView();
        TextView header = view.findViewById(R.id.fragment_profile_header_services_text);
        waitRunning("no services text", () -> header.getText().toString().equals("You have no active services"));

        // An empty code is refused by the dialog itself, which stays open to show why.
        InformationDialog dialog = openActivationDialog(view);
        click(dialog.findViewById(R.id.bt_ok_dialog));
        EditText code = dialog.findViewById(R.id.dialog_active_card_cod_edit_text);
        // String.valueOf turns a null error into the text "null", so a missing error fails as an
        // unequal string instead of throwing.
        assertEquals("Enter the code", String.valueOf(code.getError()));
        assertTrue(dialog.isShowing());

        // A made-up code: the server's message.
        code.requestFocus();
        code.setText("1234-5678");
        click(dialog.findViewById(R.id.bt_ok_dialog));
        // The server's refusal comes back as a separate one-button dialog, found by its mode.
        InformationDialog refused = waitForDialog(Constants.DialogEnum.ONE_BUTTON_MODE);
        assertTrue(dialogTexts(refused).toString(), dialogTexts(refused).contains("This activation code is not valid"));
        click(refused.findViewById(R.id.bt_ok_dialog));
        // The refused code activated nothing for this user.
        assertTrue(server.activeServiceIds("1002").isEmpty());

        // A card the test put in the store.
        server.addCard("CARD-2024-0001", "t2");
        dialog = openActivationDialog(view);
        ((EditText) dialog.findViewById(R.id.dialog_active_card_cod_edit_text)).setText("CARD-2024-0001");
        click(dialog.findViewById(R.id.bt_ok_dialog));
        waitRunning("service activated", () -> server.activeServiceIds("1002").contains("t2"));
        waitForRow(view.findViewById(R.id.contentView), "Support, 6 months");
        assertEquals("Your active services", header.getText().toString());
    }

    /**
     * In user 1001's server list, index 0 is Welcome, 1 is Your tariff and 2 is New program.
     * Opening index 1 marks it read. Down moves to index 2 and then hides, because that is the
     * last one. Two taps on up walk back to index 0 and hide up.
     */
    @Test
    public void tappedNotificationIsMarkedReadAndUpDownStepThroughTheList() {
        ProfileFragment profile = openProfile("1001");
        HomeActivity activity = (HomeActivity) profile.getActivity();
        RecyclerView list = profile.getView().findViewById(R.id.fragment_profile_notifications_view);
        View row = waitForRow(list, "Your tariff");

        click(row.findViewById(R.id.view_notification_swipe_layout));
        NotificationFragment detail = waitForScreen(activity, NotificationFragment.class);
        assertEquals(1, server.notifications("1001").get(1).read);
        View view = detail.getView();
        // The detail shows the date as day.month.year, and the seconds become milliseconds as for
        // the expiry date.
        String date = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(1717286400L * 1000L));
        assertEquals(List.of("Your tariff", date, "Your tariff is active until 1 January 2030."), detailTexts(view));

        Menu menu = ((Toolbar) view.findViewById(R.id.toolbar)).getMenu();
        idle();
        assertTrue(menu.findItem(R.id.menu_main_toolbar_up).isVisible());
        assertTrue(menu.findItem(R.id.menu_main_toolbar_down).isVisible());
        tap(menu, R.id.menu_main_toolbar_down);
        assertEquals("New program", detailTexts(view).get(0));
        // The read mark for the next notification reaches the server asynchronously, so it is
        // polled.
        waitRunning("read on the server", () -> server.notifications("1001").get(2).read == 1);
        assertFalse(menu.findItem(R.id.menu_main_toolbar_down).isVisible());
        tap(menu, R.id.menu_main_toolbar_up);
        tap(menu, R.id.menu_main_toolbar_up);
        assertEquals("Welcome", detailTexts(view).get(0));
        assertFalse(menu.findItem(R.id.menu_main_toolbar_up).isVisible());
    }

    /**
     * Covers a swipe-to-delete, that the row stays gone after leaving and re-entering the profile,
     * and that a delete still in flight when the user leaves and the server stops does not crash
     * the app.
     */
    @Test
    public void swipedNotificationIsDeletedOnTheServerAndStaysGone() throws Exception {
        ProfileFragment profile = openProfile("1001");
        HomeActivity activity = (HomeActivity) profile.getActivity();
        RecyclerView list = profile.getView().findViewById(R.id.fragment_profile_notifications_view);
        View row = waitForRow(list, "Welcome");

        View swipe = row.findViewById(R.id.view_notification_swipe_layout);
        swipe(swipe);
        // The swipe uncovers the row's bottom layer, which holds the delete control.
        View delete = row.findViewById(R.id.bottom_wrapper);
        assertTrue(delete.isShown());
        click(delete);
        // Three seeded notifications minus the deleted one leave two on the server.
        waitRunning("deleted on the server", () -> server.notifications("1001").size() == 2);
        waitRunning("list reloaded", () -> !texts(list).contains("Welcome") && texts(list).contains("Your tariff"));

        // Leave and come back: the list comes from the server again.
        click(activity.findViewById(R.id.sliding_menu_home_text));
        waitForScreen(activity, HomeFragment.class);
        click(activity.findViewById(R.id.sliding_menu_profile_text));
        ProfileFragment again = waitForScreen(activity, ProfileFragment.class);
        RecyclerView reloaded = again.getView().findViewById(R.id.fragment_profile_notifications_view);
        View tariff = waitForRow(reloaded, "Your tariff");
        assertFalse(texts(reloaded).contains("Welcome"));

        // A delete that fails once the user has left the profile is dropped (no crash).
        swipe(tariff.findViewById(R.id.view_notification_swipe_layout));
        // The click, the navigation away and the stop all run while the test holds the server
        // object's lock, so any server code that synchronizes on that object cannot answer the
        // delete before the server is down.
        synchronized (server) {
            click(tariff.findViewById(R.id.bottom_wrapper));
            click(activity.findViewById(R.id.sliding_menu_home_text));
            waitForScreen(activity, HomeFragment.class);
            server.stop();
        }
        // The failure reaches the main thread (AppHarness fails the test on a crash).
        Thread.sleep(500);
        // The sleep gives the failing request time to end. The main clock is then advanced so the
        // callbacks it posted run, and any crash surfaces here.
        later(100);
    }

    /**
     * Welcome, at index 0, is flagged as deleted, so the profile must hide it. Opening New program
     * must mark only that notification read. Deleting Your tariff, the last unread one shown, must
     * remove the badge.
     */
    @Test
    public void notificationsFlaggedDeletedStayHiddenAndTheShownRowsOpenThemselves() {
        // The flag is set under the server object's lock so it does not interleave with server
        // code that locks the same object.
        synchronized (server) {
            // Deleted on another device: the server still lists it, flagged.
            server.notifications("1001").get(0).isDeleted = true;
        }
        ProfileFragment profile = openProfile("1001");
        HomeActivity activity = (HomeActivity) profile.getActivity();
        RecyclerView list = profile.getView().findViewById(R.id.fragment_profile_notifications_view);
        click(waitForRow(list, "New program").findViewById(R.id.view_notification_swipe_layout));
        NotificationFragment detail = waitForScreen(activity, NotificationFragment.class);
        assertEquals("New program", detailTexts(detail.getView()).get(0));
        waitRunning("read on the server", () -> server.notifications("1001").get(2).read == 1);
        // Index 1 stays unread, which shows that the tapped row opened its own notification and
        // not the one at the same list position on the server.
        assertEquals(0, server.notifications("1001").get(1).read);

        // Back on the profile, shown from what it kept: still without the flagged one.
        activity.onBackPressed();
        ProfileFragment back = waitForScreen(activity, ProfileFragment.class);
        RecyclerView kept = back.getView().findViewById(R.id.fragment_profile_notifications_view);
        View tariff = waitForRow(kept, "Your tariff");
        assertFalse(texts(kept).contains("Welcome"));

        // The last unread one deleted: no badge.
        swipe(tariff.findViewById(R.id.view_notification_swipe_layout));
        click(tariff.findViewById(R.id.bottom_wrapper));
        waitRunning("list reloaded", () -> !texts(kept).contains("Your tariff"));
        assertFalse(back.getView().findViewById(R.id.fragment_profile_inbox_text).isShown());
    }

    /**
     * Saves a new surname and password through a wrong and then a right SMS PIN, then saves a
     * gallery photo, checking the server's user record and the drawer after each save.
     */
    @Test
    public void editedSurnameAndGalleryPhotoAreSavedThroughTheSmsPinAndShownInTheDrawer() throws Exception {
        ProfileFragment profile = openProfile("1001");
        HomeActivity activity = (HomeActivity) profile.getActivity();
        // The user's photo (64 pixels wide, served over https) shows in the drawer and the profile.
        waitForPhoto(activity.findViewById(R.id.sliding_menu_user_image), 64);
        waitForPhoto(profile.getView().findViewById(R.id.fragment_profile_add_photo), 64);
        // The memory cache has let the photo go: the edit screen loads it anew.
        Picasso.get().invalidate(server.user("1001").userPhoto);
        click(profile.getView().findViewById(R.id.fragment_profile_add_photo));
        EditUserFragment edit = waitForScreen(activity, EditUserFragment.class);
        View view = edit.getView();
        EditText name = view.findViewById(R.id.fragment_edit_name_edit_text);
        EditText surname = view.findViewById(R.id.fragment_edit_surname_edit_text);
        EditText phone = view.findViewById(R.id.fragment_edit_phone_edit_text);
        assertEquals("Ivan", name.getText().toString());
        assertEquals("Petrenko", surname.getText().toString());
        assertEquals("+380501112233", phone.getText().toString());
        // The cache entry was dropped, so the edit screen has to load the photo again, and a width
        // of 64 tells the user's image apart from a placeholder.
        waitForPhoto(view.findViewById(R.id.fragment_edit_account_add_photo), 64);

        // A new surname and password without a new photo, through a wrong PIN, then the right one.
        surname.requestFocus();
        surname.setText("Shevchenko");
        for (int id : new int[]{R.id.fragment_edit_passwd_edit_text, R.id.fragment_edit_repeat_passwd_edit_text}) {
            EditText password = view.findViewById(id);
            password.requestFocus();
            password.setText("secret9");
        }
        click(view.findViewById(R.id.fragment_edit_save_button));
        InformationDialog sms = waitForDialog(Constants.DialogEnum.ONE_BUTTON_MODE_SMS);
        // The PIN is read from the server's record of the last SMS sent to the form's phone
        // number.
        String pin = server.lastSmsCode("+380501112233");
        assertNotNull(pin);
        // This gives a code certain to differ from the real PIN: "1111" if the PIN is "0000",
        // otherwise "0000".
        String wrong = pin.equals("0000") ? "1111" : "0000";
        ((EditText) sms.findViewById(R.id.dialog_active_card_cod_edit_text)).setText(wrong);
        click(sms.findViewById(R.id.bt_ok_dialog));
        // A wrong PIN brings up a new dialog, so the wait first needs a latest dialog other than
        // sms before matching the mode again.
        waitRunning("PIN asked again", () -> ShadowDialog.getLatestDialog() != sms);
        InformationDialog again = waitForDialog(Constants.DialogEnum.ONE_BUTTON_MODE_SMS);
        // The PIN field's error is read only after 100 ms of main-thread time have run.
        later(100);
        EditText pinField = again.findViewById(R.id.dialog_active_card_cod_edit_text);
        assertEquals(activity.getString(R.string.eror_code_sms), String.valueOf(pinField.getError()));
        pinField.setText(pin);
        click(again.findViewById(R.id.bt_ok_dialog));
        InformationDialog success = waitForDialog(Constants.DialogEnum.ONE_BUTTON_MODE);
        assertTrue(dialogTexts(success).contains("Your profile has been saved"));
        assertEquals("Shevchenko", server.user("1001").surname);
        assertEquals("secret9", server.user("1001").password);
        // The photo kept is the user's, not the placeholder shown while it loads.
        assertEquals(64, ImageIO.read(new URL(server.user("1001").userPhoto)).getWidth());

        // Back on the profile: the saved surname, and the drawer.
        click(success.findViewById(R.id.bt_ok_dialog));
        TextView drawerName = activity.findViewById(R.id.sliding_menu_name_text);
        waitRunning("drawer refreshed", () -> drawerName.getText().toString().equals("Ivan Shevchenko"));
        // Closing the success dialog leads back to the profile. The final copy below is there so
        // the lambda can capture it.
        profile = waitForScreen(activity, ProfileFragment.class);
        ProfileFragment shown = profile;
        waitRunning("profile refreshed", () -> texts(shown.getView()).contains("Shevchenko"));

        // A photo from the gallery.
        click(profile.getView().findViewById(R.id.fragment_profile_add_photo));
        view = waitForScreen(activity, EditUserFragment.class).getView();
        // Reading the picked image needs storage permission, and the "media" authority is answered
        // by a FileRowProvider given the generated file's path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowContentResolver.registerProviderInternal("media", new FileRowProvider(galleryPhoto().getAbsolutePath()));
        click(view.findViewById(R.id.fragment_edit_account_add_photo));
        InformationDialog chooser = waitForDialog(Constants.DialogEnum.GET_PHOTO_MODE);
        click(chooser.findViewById(R.id.cv_dialog_load_foto));
        // Choosing the gallery starts an activity for result. Its intent is taken and answered
        // with RESULT_OK and a content URI, as a gallery would answer.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A42")));
        // The file is 64 by 48, yet the edit screen's image is expected to be 250 wide, as the
        // drawer's is after saving.
        waitForPhoto(view.findViewById(R.id.fragment_edit_account_add_photo), 250);
        click(view.findViewById(R.id.fragment_edit_save_button));
        InformationDialog pinDialog = waitForDialog(Constants.DialogEnum.ONE_BUTTON_MODE_SMS);
        ((EditText) pinDialog.findViewById(R.id.dialog_active_card_cod_edit_text)).setText(server.lastSmsCode("+380501112233"));
        click(pinDialog.findViewById(R.id.bt_ok_dialog));
        click(waitForDialog(Constants.DialogEnum.ONE_BUTTON_MODE).findViewById(R.id.bt_ok_dialog));
        // The new photo is stored under the server's photo base URL, and the password saved
        // earlier is still the stored one after this second save.
        assertTrue(server.user("1001").userPhoto.startsWith(server.photoBaseUrl() + "photo/"));
        assertEquals("secret9", server.user("1001").password);
        waitForPhoto(activity.findViewById(R.id.sliding_menu_user_image), 250);
    }

    /**
     * Two checks that stop a save before any SMS is requested: first an empty phone, then a
     * repeated password that differs from the password field.
     */
    @Test
    public void emptyPhoneIsRefusedBeforeAnythingIsSent() {
        ProfileFragment profile = openProfile("1001");
        HomeActivity activity = (HomeActivity) profile.getActivity();
        click(profile.getView().findViewById(R.id.fragment_profile_add_photo));
        EditUserFragment edit = waitForScreen(activity, EditUserFragment.class);
        EditText phone = edit.getView().findViewById(R.id.fragment_edit_phone_edit_text);
        phone.setText("");
        click(edit.getView().findViewById(R.id.fragment_edit_save_button));
        // The save's delayed work gets 600 ms. An SMS code that is still null shows that no
        // request reached the server.
        later(600);
        assertEquals("This field must not be empty", String.valueOf(phone.getError()));
        assertNull(server.lastSmsCode("+380501112233"));
        // The form stays on screen.
        assertTrue(screen(activity) instanceof EditUserFragment);

        // A repeated password that differs from the password.
        phone.requestFocus();
        phone.setText("+380501112233");
        EditText repeat = edit.getView().findViewById(R.id.fragment_edit_repeat_passwd_edit_text);
        repeat.requestFocus();
        repeat.setText("secret9");
        click(edit.getView().findViewById(R.id.fragment_edit_save_button));
        later(600);
        assertEquals(activity.getString(R.string.passwords_differ), String.valueOf(repeat.getError()));
        assertNull(server.lastSmsCode("+380501112233"));
        // The stored password is still the seeded one.
        assertEquals("secret1", server.user("1001").password);
    }

    // ------------------------------------------------------------------ helpers

    private ProfileFragment openProfile(String uid) {
        // Signs uid in, launches HomeActivity, waits for the home screen, opens the profile from
        // the drawer and returns that fragment once its delayed services request has had time to
        // start.
        signIn(uid);
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        click(activity.findViewById(R.id.sliding_menu_profile_text));
        ProfileFragment profile = waitForScreen(activity, ProfileFragment.class);
        // The services are asked for 500 ms after the screen opens.
        later(600);
        return profile;
    }

    /**
     * Advances the paused main looper's clock by millis and runs each task that comes due in that
     * span, without the test thread sleeping.
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Like waitUntil, with the main thread's clock running too (the screens post delayed work). */
    private static void waitRunning(String what, Callable<Boolean> condition) {
        // Each poll first moves the main clock 20 ms, so delayed posts come due while waitUntil
        // repeats the check. Work posted 500 ms ahead is reached after about 25 polls.
        waitUntil(what, () -> {
            later(20);
            return condition.call();
        });
    }

    /** The row of the list that shows the text (laid out once the answer has arrived). */
    private static View waitForRow(RecyclerView list, String text) {
        // A one-element array carries the row out of the lambda, because the lambda cannot assign
        // a local.
        View[] found = new View[1];
        waitRunning("row " + text, () -> {
            // Only laid-out children are scanned, so the row must be on screen, not merely in the
            // adapter.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * The activation button opens the dialog in ACTIVATE_CARD_MODE.
     */
    private InformationDialog openActivationDialog(View profileView) {
        click(profileView.findViewById(R.id.fragment_profile_activatecard_button));
        return waitForDialog(Constants.DialogEnum.ACTIVATE_CARD_MODE);
    }

    private static InformationDialog waitForDialog(Constants.DialogEnum mode) {
        waitRunning("dialog " + mode, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Matches only a showing InformationDialog whose dialogEnum equals mode, so an older
            // dialog, a closed one or one of another mode keeps the poll going.
            return dialog instanceof InformationDialog && dialog.isShowing()
                    && ((InformationDialog) dialog).dialogEnum == mode;
        });
        // Returns the latest dialog again, which is the one the poll matched.
        return (InformationDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> dialogTexts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static List<String> detailTexts(View view) {
        // The texts come in a fixed order of title, date and description, and the tests compare
        // against the whole list or index 0.
        return List.of(((TextView) view.findViewById(R.id.fragment_notification_title_text)).getText().toString(),
                ((TextView) view.findViewById(R.id.fragment_notification_date_text)).getText().toString(),
                ((TextView) view.findViewById(R.id.fragment_notification_description_text)).getText().toString());
    }

    /** A tap on a toolbar item, as the action bar performs it. */
    private static void tap(Menu menu, int id) {
        MenuItem item = menu.findItem(id);
        // Visibility is asserted first, so a tap on a hidden arrow fails the test instead of
        // running the action anyway.
        assertTrue(item.isVisible());
        menu.performIdentifierAction(id, 0);
        idle();
    }

    /** A finger dragging the row to the right. */
    private static void swipe(View view) {
        // The finger goes down at x=5, moves through x=25, 65 and on up to 305 (eight moves, each
        // stamped x ms after the down), and lifts at 305 at 400 ms, all at half the view's height.
        // After that, 400 ms of main-thread time run.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int x = 25; x <= 305; x += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 305, y, 0));
        later(400);
    }

    private static void waitForPhoto(ImageView view, int width) {
        // A view still holding a non-bitmap drawable, or a bitmap of another width, keeps the poll
        // going.
        waitRunning("a photo " + width + " wide", () -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width);
    }

    private static File galleryPhoto() throws Exception {
        // Writes a 64-by-48 RGB PNG of one colour to the app's cache directory and returns the
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-photo.png");
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, 0x3366CC);
            }
        }
        ImageIO.write(image, "png", file);
        return file;
    }
}
