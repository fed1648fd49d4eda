/*
 * Drives the sign-in, Google sign-in, registration and recovery screens of HomeActivity under
 * Robolectric against the harness's stub server. Each path must end on HomeFragment with the
 * expected name and phone in the drawer. The tests share helpers. type fills a field as a user
 * would. waitForDialog polls until the newest dialog is a showing InformationDialog of a given
 * mode. wrongCodeMarked first submits a code that differs from the server's, then checks that the
 * dialog returns marked. enterAndOk fills the code field and taps OK. Each SMS code is read from
 * the server only after its dialog is showing.
 */
package com.dralavo.smart24.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralavo.smart24.AppHarness;
import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants.DialogEnum;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.social.SocialNetwork;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.ForgetPasswordFragment;
import com.dralavo.smart24.ui.fragment.HomeFragment;
import com.dralavo.smart24.ui.fragment.LoginFragment;
import com.dralavo.smart24.ui.fragment.RegistrationFragment;
import com.dralavo.smart24.utils.SettingsApp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import socialstub.SocialSignInStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 sign in, J4 social sign-in, J5 registration, J6 password recovery. */
public class AccountTest extends AppHarness {

    /**
     * The phone that the registration and Google tests enter; each test reads the SMS code the
     * server last produced for it.
     */
    private static final String NEW_PHONE = "+380991234567";

    @After
    public void forgetSocialAccounts() {
        SocialSignInStandIn.clearAccounts();
    }

    @Test
    public void newPhoneRegistersWithTheSmsCodeThenSignsInAgainAfterSigningOut() {
        SettingsApp.getInstance().setFirstStart(false);
        // Built here rather than through launch so that this controller is kept, and the first
        // activity can be paused, stopped and destroyed before the app is started again.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeActivity activity = first.get();
        View signIn = waitForScreen(activity, LoginFragment.class).getView();
        type(signIn, R.id.fragment_login_phone_text, NEW_PHONE);
        click(signIn.findViewById(R.id.fragment_login_signup_text));
        View form = waitForScreen(activity, RegistrationFragment.class).getView();
        TextView signUp = form.findViewById(R.id.view_action_button_button);
        type(form, R.id.fragment_reg_name_text, "Taras");
        type(form, R.id.fragment_reg_phone_text, NEW_PHONE);
        type(form, R.id.fragment_reg_password_text, "pass5");
        type(form, R.id.fragment_reg_password_repeat_text, "pass5");
        // Every other field is filled at this point, so this shows that the empty surname alone
        // keeps the button disabled.
        assertFalse("empty surname keeps sign-up off", signUp.isEnabled());
        type(form, R.id.fragment_reg_surname_text, "Bulba");
        assertTrue(signUp.isEnabled());

        click(signUp);
        InformationDialog smsDialog = waitForDialog(DialogEnum.ONE_BUTTON_MODE_SMS);
        // Read after the dialog is showing, so the code is the one issued for this sign-up.
        String code = server.lastSmsCode(NEW_PHONE);
        // The wrong code goes in first; the right one is then entered into the dialog that came
        // back holding the wrong code.
        enterAndOk(wrongCodeMarked(activity, smsDialog, code), code);

        waitForScreen(activity, HomeFragment.class);
        // The success text is looked for in the newest dialog, which sits over the home screen at
        // this point.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.registration_text)));
        assertDrawer(activity, "Taras Bulba", NEW_PHONE);

        // Signing out: the saved user is cleared and the app started again.
        first.pause().stop().destroy();
        new PrefManager().setUid("");
        activity = launch();
        View login = waitForScreen(activity, LoginFragment.class).getView();
        type(login, R.id.fragment_login_phone_text, NEW_PHONE);
        type(login, R.id.fragment_login_password_text, "pass5");
        // Here the test waits straight for the home screen and answers no code dialog on this
        // second sign-in.
        click(login.findViewById(R.id.view_action_button_button));
        waitForScreen(activity, HomeFragment.class);
        assertDrawer(activity, "Taras Bulba", NEW_PHONE);
    }

    @Test
    public void signInAsksForTheSmsCodeShowsAWrongOneAndSignsInWithTheRightOne() {
        HomeActivity activity = openSignIn();
        View login = screen(activity).getView();
        type(login, R.id.fragment_login_phone_text, "+380671234567");
        type(login, R.id.fragment_login_password_text, "secret2");
        click(login.findViewById(R.id.view_action_button_button));

        InformationDialog smsDialog = waitForDialog(DialogEnum.ONE_BUTTON_MODE_SMS);
        String code = server.lastSmsCode("+380671234567");
        enterAndOk(wrongCodeMarked(activity, smsDialog, code), code);
        waitForScreen(activity, HomeFragment.class);
        // The stub's seed user for this phone has uid 1002. A saved uid and a non-empty server
        // token show that the sign-in was stored.
        assertEquals("1002", new PrefManager().getUid());
        assertFalse(SettingsApp.getInstance().getTokenServer().isEmpty());
        assertDrawer(activity, "Olena Koval", "+380671234567");
    }

    @Test
    public void signInButtonNeedsAPasswordWrongPasswordShowsTheServerMessageOfflineShowsTheNetworkDialog() {
        HomeActivity activity = openSignIn();
        View login = screen(activity).getView();
        TextView signIn = login.findViewById(R.id.view_action_button_button);
        type(login, R.id.fragment_login_phone_text, "+380501112233");
        // The phone alone leaves sign-in disabled; once the password below is typed, it is
        // enabled.
        assertFalse("empty password keeps sign-in off", signIn.isEnabled());

        type(login, R.id.fragment_login_password_text, "wrong");
        assertTrue(signIn.isEnabled());
        click(signIn);
        // The toast must match the server's message word for word, and the screen must stay on
        // sign-in.
        waitUntil("server message", () -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(activity) instanceof LoginFragment);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as disconnected Wi-Fi, so the next tap finds no connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        type(login, R.id.fragment_login_password_text, "secret1");
        click(signIn);
        // The dialog is read right after the click, with no waiting, and must already be showing
        // the network error.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.network_error)));
        assertTrue(screen(activity) instanceof LoginFragment);
    }

    @Test
    public void googleSignInAsksForAPhoneAndACodeThenLandsOnHome() {
        SocialSignInStandIn.setAccount(SocialNetwork.GOOGLE_PLUS, "g-new", "Petro Shevchenko", "");
        HomeActivity activity = openSignIn();
        click(screen(activity).getView().findViewById(R.id.fragment_login_google_image_view));
        // Cancel closes the phone dialog; the user taps Google again.
        InformationDialog phone = waitForDialog(DialogEnum.ONE_BUTTON_MODE_PHONE_SOCIAL);
        click(phone.findViewById(R.id.bt_cancel_dialog));
        assertFalse(phone.isShowing());
        click(screen(activity).getView().findViewById(R.id.fragment_login_google_image_view));

        // The phone goes into the social phone dialog. The code the server then sends to that
        // phone goes into the social SMS dialog.
        enterAndOk(waitForDialog(DialogEnum.ONE_BUTTON_MODE_PHONE_SOCIAL), NEW_PHONE);
        enterAndOk(waitForDialog(DialogEnum.ONE_BUTTON_MODE_SMS_SOCIAL), server.lastSmsCode(NEW_PHONE));

        waitForScreen(activity, HomeFragment.class);
        assertDrawer(activity, "Petro Shevchenko", NEW_PHONE);
    }

    @Test
    public void recoveryLinksLeadToTheirScreensAndThePrintedCodeSignsIn() {
        HomeActivity activity = openSignIn();
        type(screen(activity).getView(), R.id.fragment_login_password_text, "forgotten");
        // A password is typed first. The recovery link is then followed out and back through both
        // of its buttons before the code is asked for.
        click(screen(activity).getView().findViewById(R.id.fragment_login_forget_password_text));
        click(waitForScreen(activity, ForgetPasswordFragment.class).getView().findViewById(R.id.fragment_forget_remembered_button));
        click(waitForScreen(activity, LoginFragment.class).getView().findViewById(R.id.fragment_login_forget_password_text));
        click(waitForScreen(activity, ForgetPasswordFragment.class).getView().findViewById(R.id.fragment_forget_register_button));
        waitForScreen(activity, RegistrationFragment.class);
        // Back from registration must return to recovery, which shows that registration was opened
        // over it.
        activity.onBackPressed();

        View form = waitForScreen(activity, ForgetPasswordFragment.class).getView();
        type(form, R.id.fragment_forget_phone_text, "+380501112233");
        click(form.findViewById(R.id.fragment_forget_send_button));
        // The code is first asked for in an INPUT_MODE dialog, but wrongCodeMarked waits for
        // ONE_BUTTON_MODE_SMS, so the dialog that comes back after the wrong code must be in that
        // mode.
        InformationDialog codeDialog = waitForDialog(DialogEnum.INPUT_MODE);
        String code = server.lastSmsCode("+380501112233");
        enterAndOk(wrongCodeMarked(activity, codeDialog, code), code);

        waitForScreen(activity, HomeFragment.class);
        assertDrawer(activity, "Ivan Petrenko", "+380501112233");
    }

    private HomeActivity openSignIn() {
        // Past the intro, no user: the app opens sign-in.
        SettingsApp.getInstance().setFirstStart(false);
        HomeActivity activity = launch();
        waitForScreen(activity, LoginFragment.class);
        return activity;
    }

    /** As a person types: the field takes focus, then the text. */
    private static void type(View form, int id, String text) {
        EditText field = form.findViewById(id);
        field.requestFocus();
        field.setText(text);
        // Runs the queued main-thread work, so the screen has reacted to the text before the
        // caller checks it.
        idle();
    }

    private static InformationDialog waitForDialog(DialogEnum mode) {
        // A closed dialog of the same mode does not count, since the dialog must also be showing.
        // Polling stops once the newest dialog passes all three checks.
        waitUntil(mode.name(), () -> ShadowDialog.getLatestDialog() instanceof InformationDialog
                && ((InformationDialog) ShadowDialog.getLatestDialog()).dialogEnum == mode
                && ShadowDialog.getLatestDialog().isShowing());
        return (InformationDialog) ShadowDialog.getLatestDialog();
    }

    /** A wrong code: the SMS dialog comes back holding it, marked as wrong. */
    private static InformationDialog wrongCodeMarked(HomeActivity activity, InformationDialog dialog, String code) {
        // Any code other than the right one will do. For a right code of 4821 the entry is 0000;
        // for a right code of 0000 it is 1111.
        String wrong = code.equals("0000") ? "1111" : "0000";
        enterAndOk(dialog, wrong);
        InformationDialog again = waitForDialog(DialogEnum.ONE_BUTTON_MODE_SMS);
        // Lets main-thread work that falls due within the next 100 ms run before the field's error
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        EditText codeField = again.findViewById(R.id.dialog_active_card_cod_edit_text);
        // String.valueOf turns a missing error into the text null, so the assertion fails instead
        // of throwing.
        assertEquals(activity.getString(R.string.eror_code_sms), String.valueOf(codeField.getError()));
        assertEquals(wrong, codeField.getText().toString());
        return again;
    }

    private static void enterAndOk(InformationDialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.dialog_active_card_cod_edit_text)).setText(text);
        click(dialog.findViewById(R.id.bt_ok_dialog));
    }

    private static void assertDrawer(HomeActivity activity, String name, String phone) {
        // Reads the drawer's name and phone views straight from the activity's layout, without
        // opening the drawer.
        assertEquals(name, ((TextView) activity.findViewById(R.id.sliding_menu_name_text)).getText().toString());
        assertEquals(phone, ((TextView) activity.findViewById(R.id.sliding_menu_phone_text)).getText().toString());
    }
}
