/*
 * Drives the app through Robolectric to check the service catalog, the user's own services, buying
 * and activating a tariff, the program list and detail screens, and the download, install and
 * package receivers, against the test server the harness supplies. Each test signs a user in,
 * launches HomeActivity and walks from the drawer through the screens with openCatalog,
 * openMyServices, openProgramList and openProgramDetail, each helper built on the one before it.
 * The screens show their lists 500 ms after the answer, so the waits advance the main looper with
 * settle inside their polls. The tests share the application, the server and the Robolectric
 * shadows, and phoneStorage must run before any test that checks a FileProvider URI or a DCIM
 * path.
 */
package com.dralavo.smart24.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dralavo.smart24.AppHarness;
import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.receiver.DownloadReceiver;
import com.dralavo.smart24.receiver.UpdateReceiver;
import com.dralavo.smart24.service.InstallApkService;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.BuyServiceFragment;
import com.dralavo.smart24.ui.fragment.ClientServiceFragment;
import com.dralavo.smart24.ui.fragment.DevelopersFragment;
import com.dralavo.smart24.ui.fragment.HomeFragment;
import com.dralavo.smart24.ui.fragment.HowItWorkFragment;
import com.dralavo.smart24.ui.fragment.ProgramDetailedFragment;
import com.dralavo.smart24.ui.fragment.ProgramListFragment;
import com.dralavo.smart24.ui.fragment.ServicesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: J14 catalog, J15 my services, J16 buy or activate, J17 program list, J18 program detail, J29 receivers. */
public class ServicesTest extends AppHarness {

    /**
     * The application whose strings and system services the tests read; the shadows of its
     * managers record the queued downloads, started activities and registered receivers the
     * assertions inspect.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Covers the offline case first, then the two catalog rows (a service row and a program row),
     * then checks that each of the service row's three targets opens its own screen and that back
     * returns to the catalog.
     */
    @Test
    public void catalogListsCatalogAndProgramsAndItsRowsOpenTheirScreens() {
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);

        // The active network is saved and then cleared, so opening the catalog finds no connection
        // and shows the network error; it is put back at the end of this block so the second
        // opening can load.
        ConnectivityManager connectivity = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ServicesFragment catalog = openCatalog(activity);
        assertEquals(mApp.getString(R.string.network_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The error dialog is dismissed so that later lookups of the latest dialog do not find it.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // Going home and opening the catalog again makes it load now that the network is restored.
        click(activity.findViewById(R.id.sliding_menu_home_text));
        catalog = openCatalog(activity);
        RecyclerView list = catalog.getView().findViewById(R.id.fragment_services_content_view);
        // waitForRows returns the adapter's count, which is at least 2 once it ends, so comparing
        // it with 2 also proves there is no third row.
        assertEquals(2, waitForRows(list, 2));
        List<String> header = texts(row(list, 0));
        assertTrue(header.toString(), header.contains("Expert support"));
        assertTrue(header.contains(mApp.getString(R.string.buy_services)));
        List<String> program = texts(row(list, 1));
        assertTrue(program.toString(), program.contains("Example Antivirus"));
        assertTrue(program.contains(mApp.getString(R.string.buy_antivirus)));

        // After each target screen, back is followed by fetching the list again from the fragment
        // waitForScreen returns, rather than reusing the earlier list reference.
        click(row(list, 0).findViewById(R.id.view_service_how_this_work_text));
        waitForScreen(activity, HowItWorkFragment.class);
        activity.onBackPressed();
        catalog = waitForScreen(activity, ServicesFragment.class);
        list = catalog.getView().findViewById(R.id.fragment_services_content_view);
        waitForRows(list, 2);
        click(row(list, 0).findViewById(R.id.view_service_buy_service_text));
        BuyServiceFragment buy = waitForScreen(activity, BuyServiceFragment.class);
        RecyclerView tariffs = buy.getView().findViewById(R.id.fragment_buy_service_recycler_view);
        // The service's tariffs: exactly three rows, by the same count rule as the catalog.
        assertEquals(3, waitForRows(tariffs, 3));
        activity.onBackPressed();
        catalog = waitForScreen(activity, ServicesFragment.class);
        list = catalog.getView().findViewById(R.id.fragment_services_content_view);
        waitForRows(list, 2);
        // The row's foreground layout, unlike its two text links, opens the user's own services.
        click(row(list, 0).findViewById(R.id.view_allservice_foreground_layout));
        waitForScreen(activity, ClientServiceFragment.class);
    }

    /**
     * The program row's buy link goes straight to the server's pay page in a browser, with no
     * tariff screen between, and no progress spinner may be left behind.
     */
    @Test
    public void buyingAProgramOpensTheBuyUrlInTheBrowser() {
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        ServicesFragment catalog = openCatalog(activity);
        RecyclerView list = catalog.getView().findViewById(R.id.fragment_services_content_view);
        waitForRows(list, 2);

        click(row(list, 1).findViewById(R.id.view_service_buy_service_text));

        Intent browser = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Item 11 and recurrent=true come from the program row; uid 1001 is the signed-in user.
        assertEquals(server.baseUrl() + "pay?item=11&uid=1001&recurrent=true", browser.getDataString());
        assertNoSpinner();
    }

    /**
     * User 1001 has one active service, so the screen's button offers to prolong it; the toolbar's
     * info item opens the developers screen, the button opens the tariffs and the service row
     * opens its programs.
     */
    @Test
    public void myServicesOfferProlongTheirRowOpensProgramsAndInfoOpensDevelopers() {
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        ClientServiceFragment mine = openMyServices(activity);
        RecyclerView services = mine.getView().findViewById(R.id.contentView);
        assertEquals(1, waitForRows(services, 1));
        Button button = mine.getView().findViewById(R.id.fragment_clientService_button);
        assertEquals(mApp.getString(R.string.client_services_prolong), button.getText().toString());
        assertTrue(texts(row(services, 0)).contains("Support, 1 month"));

        Toolbar toolbar = mine.getView().findViewById(R.id.toolbar);
        // The info item is polled until it exists and is visible, since the menu may not be ready
        // when the screen first appears; performIdentifierAction followed by idle runs it as a tap
        // would.
        waitUntil("the info item", () -> toolbar.getMenu().findItem(R.id.menu_main_toolbar_info) != null
                && toolbar.getMenu().findItem(R.id.menu_main_toolbar_info).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.menu_main_toolbar_info, 0);
        idle();
        waitForScreen(activity, DevelopersFragment.class);
        activity.onBackPressed();
        mine = waitForScreen(activity, ClientServiceFragment.class);

        // The prolong button opens the same BuyServiceFragment that the catalog's buy link opens.
        click(mine.getView().findViewById(R.id.fragment_clientService_button));
        waitForScreen(activity, BuyServiceFragment.class);
        activity.onBackPressed();
        mine = waitForScreen(activity, ClientServiceFragment.class);
        services = mine.getView().findViewById(R.id.contentView);
        waitForRows(services, 1);
        // Tapping the active service opens the list of programs that come with it.
        click(row(services, 0).findViewById(R.id.view_active_service_layout));
        waitForScreen(activity, ProgramListFragment.class);
    }

    /**
     * Ticking the box turns auto-renewal on for uid 1001's tariff t1 on the server; neither
     * returning from a screen above nor reloading the screen may send another change, and the
     * reloaded box starts checked.
     */
    @Test
    public void autoRenewalBoxTogglesItOnTheServerAndKeepsItAfterAReload() {
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        ClientServiceFragment mine = openMyServices(activity);
        CheckBox box = mine.getView().findViewById(R.id.fragment_client_service_auto_checkbox);
        // The box stays disabled until the services have loaded, and for this user it starts
        // unchecked.
        waitUntil("the box enabled", box::isEnabled);
        assertFalse(box.isChecked());

        click(box);
        // The server is polled because the change reaches it asynchronously after the click.
        waitUntil("auto-renewal on", () -> Boolean.TRUE.equals(server.autoProlong("1001", "t1")));
        // back from a screen above it, the restored box leaves the server as it is
        click(mine.getView().findViewById(R.id.fragment_clientService_button));
        waitForScreen(activity, BuyServiceFragment.class);
        activity.onBackPressed();
        waitForScreen(activity, ClientServiceFragment.class);
        // settle runs any delayed work the restored screen queued, so the check below would catch
        // a stray change.
        settle();
        assertEquals(Boolean.TRUE, server.autoProlong("1001", "t1"));

        // Back from my services returns to the catalog; entering again builds the screen anew and
        // reads the state from the server.
        activity.onBackPressed();
        ServicesFragment catalog = waitForScreen(activity, ServicesFragment.class);
        RecyclerView list = catalog.getView().findViewById(R.id.fragment_services_content_view);
        waitForRows(list, 2);
        click(row(list, 0).findViewById(R.id.view_allservice_foreground_layout));
        mine = waitForScreen(activity, ClientServiceFragment.class);
        CheckBox reloaded = mine.getView().findViewById(R.id.fragment_client_service_auto_checkbox);
        waitUntil("the box enabled", reloaded::isEnabled);
        assertTrue(reloaded.isChecked());
        settle();
        assertEquals(Boolean.TRUE, server.autoProlong("1001", "t1"));

        // Unticking sends the opposite value, so the server returns to false.
        click(reloaded);
        waitUntil("auto-renewal off", () -> Boolean.FALSE.equals(server.autoProlong("1001", "t1")));
    }

    /**
     * Leaving either screen while its delayed list display is still pending must not crash; settle
     * runs that pending work after the screen has gone.
     */
    @Test
    public void leavingTheCatalogOrMyServicesJustAsTheirListArrivesIsSafe() {
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        ServicesFragment catalog = openCatalog(activity);
        RecyclerView list = catalog.getView().findViewById(R.id.fragment_services_content_view);
        // The answer is in; the list would show 500 ms later, but the user has gone.
        waitUntil("the catalog", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        activity.onBackPressed();
        settle();
        waitForScreen(activity, HomeFragment.class);

        // openMyServices waits for its list to show, then back returns to the catalog.
        ClientServiceFragment mine = openMyServices(activity);
        activity.onBackPressed();
        catalog = waitForScreen(activity, ServicesFragment.class);
        RecyclerView again = catalog.getView().findViewById(R.id.fragment_services_content_view);
        waitForRows(again, 2);
        // On the second visit, my services is left as soon as its box is enabled, with its delayed
        // display still pending, and settle runs that display once it has gone.
        click(row(again, 0).findViewById(R.id.view_allservice_foreground_layout));
        mine = waitForScreen(activity, ClientServiceFragment.class);
        CheckBox box = mine.getView().findViewById(R.id.fragment_client_service_auto_checkbox);
        waitUntil("my services", box::isEnabled);
        activity.onBackPressed();
        settle();
        waitForScreen(activity, ServicesFragment.class);
    }

    /**
     * The server is stopped after my services has loaded, so the renewal request sent by the tick
     * fails after the screen has been left, and a catalog opened while the server is away must
     * show an error and hide its loading view.
     */
    @Test
    public void withTheServerDownTheCatalogStopsItsSpinnerAndALateRenewalFailureIsDropped() throws Exception {
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        ClientServiceFragment mine = openMyServices(activity);
        CheckBox box = mine.getView().findViewById(R.id.fragment_client_service_auto_checkbox);
        server.stop();
        // The user ticks auto-renewal and leaves before the failure arrives.
        box.performClick();
        activity.onBackPressed();
        waitForScreen(activity, ServicesFragment.class);
        // The failure reaches a screen that is gone (AppHarness fails the test on a crash).
        Thread.sleep(500);
        idle();

        // The catalog opened anew while the server is away: the error, then no spinner.
        click(activity.findViewById(R.id.sliding_menu_home_text));
        waitForScreen(activity, HomeFragment.class);
        ServicesFragment catalog = openCatalog(activity);
        // The error appears as a showing dialog; settle then runs delayed work before the loading
        // view is checked.
        waitUntil("the error", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        settle();
        assertEquals(View.GONE, catalog.getView().findViewById(R.id.loadingView).getVisibility());
    }

    /**
     * User 1002 has no services, so the button reads buy; the tariff screen then leads either to
     * the pay page or to activating a code.
     */
    @Test
    public void newUserBuysOrActivatesATariff() {
        signIn("1002");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        ClientServiceFragment mine = openMyServices(activity);
        Button button = mine.getView().findViewById(R.id.fragment_clientService_button);
        waitUntil("the buy button", () -> mApp.getString(R.string.buy_services).equals(button.getText().toString()));
        click(button);

        BuyServiceFragment buy = waitForScreen(activity, BuyServiceFragment.class);
        RecyclerView tariffs = buy.getView().findViewById(R.id.fragment_buy_service_recycler_view);
        waitForRows(tariffs, 3);
        // The first tariff row holds exactly two texts, its name and its price followed by the
        // currency string.
        assertEquals(List.of("1 month", "99 " + mApp.getString(R.string.ukraine_gryvna)), texts(row(tariffs, 0)));
        assertEquals("6 months", ((TextView) row(tariffs, 1).findViewById(R.id.view_rates_name_view)).getText().toString());
        Button buyButton = buy.getView().findViewById(R.id.fragment_buy_service_buy_button);
        Button activate = buy.getView().findViewById(R.id.fragment_buy_service_activate_button);
        // Activate stays disabled while the code field is empty.
        assertFalse(activate.isEnabled());

        // Selecting the first tariff leaves buy disabled while selecting the second enables it, as
        // these two assertions require.
        click(row(tariffs, 0).findViewById(R.id.view_rates_layout));
        assertFalse(buyButton.isEnabled());
        click(row(tariffs, 1).findViewById(R.id.view_rates_layout));
        assertTrue(buyButton.isEnabled());
        // Clicking the auto-renewal box on this screen changes the pay URL below to
        // recurrent=false, with t2, the selected second tariff, as the item.
        click(buy.getView().findViewById(R.id.fragment_buy_service_auto_ckeckbox));
        click(buyButton);
        Intent browser = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "pay?item=t2&uid=1002&recurrent=false", browser.getDataString());

        // A refused code: the server's message, and no spinner left under it.
        EditText code = buy.getView().findViewById(R.id.fragment_buy_service_code_text);
        // Typing a code enables activate; CARD-9999 is not registered, so the server refuses it
        // with its own message.
        code.requestFocus();
        code.setText("CARD-9999");
        click(activate);
        waitUntil("the refusal", () -> "This activation code is not valid"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertNoSpinner();
        // The refusal dialog is closed through its OK button before the next code is tried.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok_dialog));

        // The server is given a card that grants tariff t3; activating it makes t3 active for user
        // 1002 and shows the success message.
        server.addCard("CARD-2002", "t3");
        code.setText("CARD-2002");
        assertTrue(activate.isEnabled());
        click(activate);
        waitUntil("t3 active", () -> server.activeServiceIds("1002").contains("t3"));
        waitUntil("the success dialog", () -> mApp.getString(R.string.success_activate_dialog)
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /**
     * Ticking the first two programs and pressing setup first asks for storage permission; only
     * after the grant are the two downloads queued, one from the server's files and one as a store
     * link, and a second setup adds two more without a second download receiver.
     */
    @Test
    public void programListSetupDownloadsEachSelectedProgram() {
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        ProgramListFragment programs = openProgramList(activity);
        RecyclerView list = programs.getView().findViewById(R.id.fragment_program_list_recycler_view);
        assertEquals(3, waitForRows(list, 3));
        List<String> shown = new ArrayList<>();
        // The rows' texts are joined in order: the first row also carries its group name and
        // select all, and the third carries its own group name.
        for (int i = 0; i < 3; i++) shown.addAll(texts(row(list, i)));
        assertEquals(List.of("Security", mApp.getString(R.string.select_all), "Example Antivirus", "Version 2.3.1",
                "Example Cleaner", "Version 1.0.4", "Remote help", "Example Remote Helper", "Version 5.2"), shown);
        Button setup = programs.getView().findViewById(R.id.fragment_program_list_setup_button);

        click(row(list, 0).findViewById(R.id.view_program_selected_image));
        click(row(list, 1).findViewById(R.id.view_program_selected_image));
        assertTrue(setup.isEnabled());
        click(setup);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        DownloadManager downloads = (DownloadManager) mApp.getSystemService(Context.DOWNLOAD_SERVICE);
        // Nothing is queued before the user answers the permission request.
        assertEquals(0, shadowOf(downloads).getRequestCount());
        grantStorage(activity);

        assertEquals(2, shadowOf(downloads).getRequestCount());
        List<String> urls = new ArrayList<>();
        Cursor cursor = downloads.query(new DownloadManager.Query());
        while (cursor.moveToNext()) urls.add(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertTrue(urls.toString(), urls.contains(server.baseUrl() + "files/org.example.cleaner.apk"));
        assertTrue(urls.toString(), urls.contains("https://play.google.com/store/apps/details?id=org.example.antivirus"));
        // The notice dialog shown after setup is dismissed before setup is pressed again.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        idle();
        // A second setup: one receiver still listens for the completed downloads.
        click(setup);
        // The second setup queues two more requests, making four, and the registered receivers
        // still hold exactly one DownloadReceiver.
        assertEquals(4, shadowOf(downloads).getRequestCount());
        assertEquals(1, shadowOf(mApp).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.broadcastReceiver instanceof DownloadReceiver).count());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        idle();

        // Tapping a program's foreground layout opens its detail screen, here for the third
        // program.
        click(row(list, 2).findViewById(R.id.view_program_foreground_layout));
        ProgramDetailedFragment detail = waitForScreen(activity, ProgramDetailedFragment.class);
        assertEquals("Example Remote Helper", ((TextView) detail.getView().findViewById(R.id.fragment_detailed_name_text)).getText().toString());
    }

    /**
     * Setup is enabled only while at least one program is ticked; select all ticks all three
     * programs and turns into remove all, which clears them again.
     */
    @Test
    public void nothingSelectedKeepsSetupOff() {
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        ProgramListFragment programs = openProgramList(activity);
        RecyclerView list = programs.getView().findViewById(R.id.fragment_program_list_recycler_view);
        waitForRows(list, 3);
        Button setup = programs.getView().findViewById(R.id.fragment_program_list_setup_button);
        assertFalse(setup.isEnabled());

        // Ticking and unticking the same program turns setup on and then off.
        click(row(list, 1).findViewById(R.id.view_program_selected_image));
        assertTrue(setup.isEnabled());
        click(row(list, 1).findViewById(R.id.view_program_selected_image));
        assertFalse(setup.isEnabled());

        // Select all sits in the first row, with the group header.
        TextView selectAll = row(list, 0).findViewById(R.id.view_program_select_all_text);
        click(selectAll);
        settle();
        assertTrue(setup.isEnabled());
        for (int i = 0; i < 3; i++) {
            assertTrue(((CheckBox) row(list, i).findViewById(R.id.view_program_selected_image)).isChecked());
        }
        // The link is fetched again from the row after the list has redrawn, and its text now
        // reads remove all.
        selectAll = row(list, 0).findViewById(R.id.view_program_select_all_text);
        assertEquals(mApp.getString(R.string.remove_all), selectAll.getText().toString());
        click(selectAll);
        settle();
        assertFalse(setup.isEnabled());
        assertFalse(((CheckBox) row(list, 2).findViewById(R.id.view_program_selected_image)).isChecked());
    }

    /**
     * The first program's detail shows its name, its version through the version format string,
     * its description and two serial keys; copying the second key fills the clipboard, and
     * download sends the store link to a browser without queuing anything.
     */
    @Test
    public void programDetailShowsKeysCopiesOneAndSendsAStoreLinkToTheBrowser() {
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        ProgramDetailedFragment detail = openProgramDetail(activity, 0);
        View view = detail.getView();
        assertEquals("Example Antivirus", ((TextView) view.findViewById(R.id.fragment_detailed_name_text)).getText().toString());
        assertEquals(mApp.getString(R.string.version, "2.3.1"),
                ((TextView) view.findViewById(R.id.fragment_detailed_version_text)).getText().toString());
        assertEquals("Scans the phone for harmful apps.",
                ((TextView) view.findViewById(R.id.fragment_detailed_description_text)).getText().toString());
        android.view.ViewGroup keys = view.findViewById(R.id.fragment_program_detailed_serial_keys);
        assertEquals(2, keys.getChildCount());
        List<String> first = texts(keys.getChildAt(0));
        assertTrue(first.toString(), first.contains("DEMO-AV-0000-0001"));
        // The key's expiry line is checked only for its prefix, not for its date.
        assertTrue(first.toString(), first.stream().anyMatch(t -> t.startsWith("Valid until ")));

        click(keys.getChildAt(1).findViewById(R.id.view_serial_keys_copy));
        ClipboardManager clipboard = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DEMO-AV-0000-0002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Storage is granted up front, so the download button goes straight to the browser without
        // a permission request.
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(view.findViewById(R.id.fragment_detailed_download_button));
        Intent browser = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.example.antivirus", browser.getDataString());
        DownloadManager downloads = (DownloadManager) mApp.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }

    /**
     * The second program is served as an APK by the test server; finishing its download must close
     * the notice dialog and start the installer exactly once, and the package-added broadcast then
     * deletes the file.
     */
    @Test
    public void downloadCompleteClosesTheDialogAndStartsTheInstaller() throws Exception {
        phoneStorage();
        signIn("1001");
        HomeActivity activity = launch();
        waitForScreen(activity, HomeFragment.class);
        // Position 1 in the program list is the cleaner.
        ProgramDetailedFragment detail = openProgramDetail(activity, 1);
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(detail.getView().findViewById(R.id.fragment_detailed_download_button));

        DownloadManager downloads = (DownloadManager) mApp.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The notice dialog names the program through the for_android format string.
        assertEquals(mApp.getString(R.string.for_android, "Example Cleaner"),
                String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
        // The user closes the notice and taps download again.
        click(dialog.findViewById(R.id.bt_ok_dialog));
        click(detail.getView().findViewById(R.id.fragment_detailed_download_button));
        // The second tap queues a second request, and the latest dialog is the one that completion
        // must close.
        assertEquals(2, shadowOf(downloads).getRequestCount());
        dialog = ShadowDialog.getLatestDialog();

        // The download manager finishes: the file is in place and the system announces it.
        Cursor cursor = downloads.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        assertEquals(server.baseUrl() + "files/org.example.cleaner.apk", cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
        // An empty file is created where the download lands, in the public DCIM folder under the
        // package's name.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "org.example.cleaner.apk");
        apk.getParentFile().mkdirs();
        new FileOutputStream(apk).close();
        // The request is marked successful so that the receiver's status lookup succeeds.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The downloads provider is replaced by a FileRowProvider given the APK's path, so the
        // receiver's query on the downloads provider is answered by it.
        ShadowContentResolver.registerProviderInternal("downloads", new FileRowProvider(apk.getAbsolutePath()));
        mApp.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();

        // The installer intent is a view of the APK type, with a content URI from the app's
        // FileProvider authority and the read grant flag set.
        assertFalse(dialog.isShowing());
        Intent install = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.dralavo.smart24.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/org.example.cleaner.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // A second started activity would mean the completion started the installer twice.
        assertNull("the installer opens once", shadowOf(mApp).getNextStartedActivity());

        // Installed: the downloaded file, named after the package, is removed.
        deliverPackageBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.cleaner")));
        assertFalse(apk.exists());
    }

    /**
     * A package-replaced broadcast for the app's own package makes its receiver send the
     * app-update action, and the install service, given a file name, starts the installer for that
     * file under DCIM.
     */
    @Test
    public void packageBroadcastsAndTheInstallService() throws Exception {
        phoneStorage();
        deliverPackageBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + mApp.getPackageName())));
        assertTrue(shadowOf(mApp).getBroadcastIntents().stream()
                .anyMatch(i -> UpdateReceiver.ACTION_UPDATE_APP.equals(i.getAction())));

        Intent start = new Intent(mApp, InstallApkService.class).putExtra("filename", "org.example.cleaner.apk");
        // create and startCommand with start id 1 drive the service's lifecycle on the given
        // intent.
        Robolectric.buildIntentService(InstallApkService.class, start).create().startCommand(0, 1);
        Intent install = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.dralavo.smart24.provider", install.getData().getAuthority());
        // The path ends in /DCIM/ because phoneStorage placed the public folders inside the
        // external storage the provider shares.
        assertTrue(install.getData().getPath().endsWith("/DCIM/org.example.cleaner.apk"));
    }

    // ------------------------------------------------------------------ helpers

    private ServicesFragment openCatalog(HomeActivity activity) {
        // The drawer's services entry opens the catalog.
        click(activity.findViewById(R.id.sliding_menu_services_text));
        return waitForScreen(activity, ServicesFragment.class);
    }

    /**
     * Opens my services from the first catalog row and returns only once its loading view is gone.
     */
    private ClientServiceFragment openMyServices(HomeActivity activity) {
        ServicesFragment catalog = openCatalog(activity);
        RecyclerView list = catalog.getView().findViewById(R.id.fragment_services_content_view);
        waitForRows(list, 2);
        click(row(list, 0).findViewById(R.id.view_allservice_foreground_layout));
        ClientServiceFragment mine = waitForScreen(activity, ClientServiceFragment.class);
        // The user waits for the list (it shows 500 ms after the answer).
        waitUntil("my services", () -> {
            // Each poll advances the looper first, since the list is shown only 500 ms after the
            // answer.
            settle();
            return mine.getView().findViewById(R.id.loadingView).getVisibility() == View.GONE;
        });
        return mine;
    }

    /**
     * The first active service row opens the program list, which has three rows in this data.
     */
    private ProgramListFragment openProgramList(HomeActivity activity) {
        ClientServiceFragment mine = openMyServices(activity);
        RecyclerView services = mine.getView().findViewById(R.id.contentView);
        waitForRows(services, 1);
        click(row(services, 0).findViewById(R.id.view_active_service_layout));
        return waitForScreen(activity, ProgramListFragment.class);
    }

    /**
     * Position picks the program row: 0 is the antivirus, 1 the cleaner and 2 the remote helper.
     */
    private ProgramDetailedFragment openProgramDetail(HomeActivity activity, int position) {
        ProgramListFragment programs = openProgramList(activity);
        RecyclerView list = programs.getView().findViewById(R.id.fragment_program_list_recycler_view);
        waitForRows(list, 3);
        click(row(list, position).findViewById(R.id.view_program_foreground_layout));
        return waitForScreen(activity, ProgramDetailedFragment.class);
    }

    /** As on a phone, the public folders (DCIM) lie in the external storage that the FileProvider shares. */
    private static void phoneStorage() throws Exception {
        // The public folders are pointed at the external storage root, so DCIM lies inside it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps the roots it first saw for the life of the process; each test here has new folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // get(null) reads the field as a static one; clearing the map makes the next FileProvider
        // lookup read its roots again.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Hands a package broadcast to the receivers the manifest declares for it. Robolectric leaves
     * the <data android:scheme="package"/> out of manifest filters when it sends, so it would
     * reach no one; the receivers it finds for the intent get it as Android would deliver it.
     */
    private void deliverPackageBroadcast(Intent intent) {
        // Exactly one manifest receiver must match; it is called directly on the main thread, and
        // idle then runs the work it posted.
        List<BroadcastReceiver> receivers = shadowOf(mApp).getReceiversForIntent(intent);
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(mApp, intent);
        idle();
    }

    /** The user allows storage when Android asks; Android hands the answer to the activity. */
    private void grantStorage(HomeActivity activity) {
        // The shadow records the grant and the activity receives the answer with request code 0;
        // both are set so that the activity's handling sees the permission as granted.
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
    }

    /** Lets the main thread's delayed work run (the screens show their lists after 500 ms). */
    private static void settle() {
        // 600 ms covers the 500 ms display delay with some margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Waits until the list shows at least n rows; returns the adapter's row count. */
    private static int waitForRows(RecyclerView list, int n) {
        // Each poll settles first; the holder at position n - 1 shows the rows are laid out and
        // not merely in the adapter, so for n = 3 both three items and a holder at position 2 are
        // required.
        waitUntil(n + " rows", () -> {
            settle();
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= n
                    && list.findViewHolderForAdapterPosition(n - 1) != null;
        });
        return list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // A row that is off screen or not yet laid out has no holder, and the assertion names its
        // position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void assertNoSpinner() {
        // Fails if any shown dialog is still showing as an InformationDialog in progress mode.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("a spinner left on screen", dialog.isShowing() && dialog instanceof InformationDialog
                    && ((InformationDialog) dialog).dialogEnum == Constants.DialogEnum.PROGRESS_MODE);
        }
    }

    private Intent waitForStartedActivity() {
        // peek waits without consuming, and the get that follows removes the intent so a later
        // call sees only the next activity started.
        waitUntil("a started activity", () -> shadowOf(mApp).peekNextStartedActivity() != null);
        return shadowOf(mApp).getNextStartedActivity();
    }
}
