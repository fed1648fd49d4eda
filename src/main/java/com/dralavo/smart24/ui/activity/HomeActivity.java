/*
 * Hosts every screen of the app and navigates between them. HomeActivityPresenter places each
 * screen in R.id.main_container and delivers bus events to the @Subscribe handlers, which turn
 * each event into one switchFragment call. Sign-in state comes from the uid kept in PrefManager:
 * the sign-in event writes the profile there, signOut clears the uid, and isUserSignedIn decides
 * the start screen, the drawer lock and whether onResume reloads the drawer and the current offer.
 * The presenter answers those loads through showStockData, refreshUserData or showError. onCreate
 * must build the component, inject, bind views and attach the presenter, in that order, before any
 * screen is opened.
 */
package com.dralavo.smart24.ui.activity;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.dralavo.smart24.R;
import com.dralavo.smart24.SmartApplication;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.events.ExpertDialogEvent;
import com.dralavo.smart24.events.ExpertEvent;
import com.dralavo.smart24.events.UserAuthEvents;
import com.dralavo.smart24.events.UserHomeEvents;
import com.dralavo.smart24.events.UserServicesEvents;
import com.dralavo.smart24.exception.ApiException;
import com.dralavo.smart24.exception.AuthorizationException;
import com.dralavo.smart24.exception.LocalizableException;
import com.dralavo.smart24.exception.NoNetworkException;
import com.dralavo.smart24.exception.RegistrationException;
import com.dralavo.smart24.exception.UnauthorizedException;
import com.dralavo.smart24.injection.components.ActivityComponent;
import com.dralavo.smart24.injection.components.DaggerActivityComponent;
import com.dralavo.smart24.injection.modules.ActivityModule;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.model.api.Catalog;
import com.dralavo.smart24.model.api.PersonResponse;
import com.dralavo.smart24.model.api.Service;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.ProfileFragment;
import com.dralavo.smart24.ui.presenter.HomeActivityPresenter;
import com.dralavo.smart24.ui.presenter.view.HomeActivityView;
import com.dralavo.smart24.utils.SettingsApp;
import com.dralavo.smart24.utils.VersionApp;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.HttpException;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The app's only screen host. Every screen is a fragment placed in R.id.main_container by
 * HomeActivityPresenter; the presenter registers this activity on the bus, so the navigation
 * events posted by the fragment presenters arrive in the @Subscribe methods below. The drawer
 * shows the signed-in user and the current offer and opens the top-level screens.
 */
public class HomeActivity extends AppCompatActivity implements HomeActivityView {

    /**
     * Extra of the chat notification built by ChatUpdateService; its presence opens the chat.
     */
    public static final String EXTRA_KEY_CHAT = "key_chat";

    /**
     * Filled by mActivityComponent.inject(this) in onCreate, so it is null before that call.
     */
    @Inject
    HomeActivityPresenter mHomeActivityPresenter;
    /**
     * Holds the uid that decides isUserSignedIn, and the name, surname, phone and photo that the
     * drawer shows.
     */
    @Inject
    PrefManager mPrefManager;
    /**
     * Supplies the device density that refreshInformation sends with the offer request.
     */
    @Inject
    Utils mUtils;
    @Inject
    DevicePolicyManager mDevicePolicyManager;
    @Inject
    ComponentName mDeviceAdminComponentName;

    /**
     * Bound by ButterKnife.bind in onCreate. Neither this view nor the fields below it may be used
     * before that call or after mUnbinder.unbind in onDestroy.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.loadingView)
    View mProgressBar;
    @BindView(R.id.sliding_menu_name_text)
    TextView mUserNameTextView;
    @BindView(R.id.sliding_menu_phone_text)
    TextView mUserPhoneTextView;
    @BindView(R.id.sliding_menu_user_image)
    ImageView mUserImage;
    /**
     * Spinner of the offer area in the drawer. refreshInformation shows it; showStockData and
     * showError hide it.
     */
    @BindView(R.id.sliding_menu_progress_view)
    CircularProgressView mStockLoadingView;
    @BindView(R.id.sliding_menu_stock_image)
    ImageView mStockCircleImage;
    @BindView(R.id.sliding_menu_stock_price_text)
    TextView mStockText;

    /**
     * These strings are read from resources when ButterKnife.bind runs, and showError picks its
     * dialog title and text from them.
     */
    @BindString(R.string.information_dialog_exception_title)
    String mExceptionTitle;
    @BindString(R.string.no_network_message_title)
    String mNoNetworkMessageTitle;
    @BindString(R.string.information_dialog_exception_title_authorization)
    String mExceptionAuthorizationTitle;
    @BindString(R.string.information_dialog_exception_title_registration)
    String mExceptionRegistrationTitle;
    @BindString(R.string.phone_number_already_registered)
    String mPhoneNumberAlreadyRegistered;
    @BindString(R.string.network_exception_message)
    String mNetworkExceptionMessage;
    @BindString(R.string.api_exception_message)
    String mApiExceptionMessage;
    @BindString(R.string.unknown_exception_message)
    String mUnknownExceptionMessage;
    @BindString(R.string.server_error_exception_message)
    String mServerErrorExceptionMessage;
    @BindString(R.string.unauthorized_exception_message)
    String mUnauthorizedExceptionMessage;
    @BindString(R.string.not_found_token_exception_message)
    String mNotFoundTokenExceptionMessage;
    @BindString(R.string.do_not_have_such_user)
    String mDoNotHaveSuchUser;

    /**
     * Built in onCreate before super.onCreate and handed to fragments through
     * getActivityComponent.
     */
    private ActivityComponent mActivityComponent;
    private Unbinder mUnbinder;
    /**
     * Null until a screen calls setNavigationToolbar. Each call replaces it with a toggle tied to
     * that screen's toolbar.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Stored so that a toolbar set up later still hides the drawer button while the user is signed
     * out.
     */
    private boolean mSlidingMenuEnabled = true;
    /**
     * The error dialog now showing. showErrorDialog dismisses it before showing a new one, so at
     * most one is open.
     */
    private InformationDialog mErrorDialog;
    /**
     * Country of the user as HomeActivityPresenter.checkCountry reports it through callToExpert:
     * 1 = UA, 2 = RU, 3 = any other. The presenter's own fallback is UA, so that is the default.
     */
    private int mExpertCountry = 1;
    /**
     * UniversalFCM's sipLogin push (the expert is about to call): the incoming-call screen signs in to SIP.
     */
    private final BroadcastReceiver mSipLoginReceiver = new BroadcastReceiver() {
        // Runs on the main thread. The intent's extras are not read, so each matching broadcast
        // starts the call screen.
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(context, AnswerSipCallActivity.class));
        }
    };

    /**
     * Calligraphy applies the default font that SmartApplication configures.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate: fragments restored there inject themselves through
        // getActivityComponent().
        mActivityComponent = DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((SmartApplication) getApplication()).getApplicationComponent())
                .build();
        // Fragments restored here can reach mActivityComponent, because it was built on the lines
        // above.
        super.onCreate(savedInstanceState);
        mActivityComponent.inject(this);
        // The layout must be set before ButterKnife.bind, and initDrawer needs the bound views.
        setContentView(R.layout.activity_home);
        mUnbinder = ButterKnife.bind(this);
        initDrawer();

        // attachView also registers this activity on the bus; switchFragment does nothing before.
        mHomeActivityPresenter.attachView(this);
        mHomeActivityPresenter.startService();
        // Registered on every create and unregistered in onDestroy, so each instance holds exactly
        // one registration.
        registerReceiver(mSipLoginReceiver, new IntentFilter("INTENT_FILTER_SIP_LOGIN"));

        // While signed out the drawer is locked closed and its button is hidden.
        enabledSlidingMenu(isUserSignedIn());
        // After recreation the fragment manager brings back the screens and storeCurrentFragment's
        // state. Picking a start screen then would stack a second screen on top, so it is picked
        // only on a fresh launch.
        if (savedInstanceState == null) {
            openStartScreen();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the notification's intent, not the one that
        // first launched the activity.
        setIntent(intent);
        // A chat notification tapped while this activity already exists arrives here instead of in
        // onCreate.
        openChatFromIntent(intent);
    }

    private void openStartScreen() {
        // The intro comes first, then the login screen, then home. A pending chat is opened only
        // after home, so Back from the chat returns home.
        if (SettingsApp.getInstance().isFirstStart()) {
            mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.ABOUT_PROGRAM_FRAGMENT, true,
                    Constants.AboutProgramTypeEnum.START_SCREEN_TYPE);
        } else if (!isUserSignedIn()) {
            mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.LOGIN_FRAGMENT, true);
        } else {
            mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.HOME_FRAGMENT, true);
            openChatFromIntent(getIntent());
        }
    }

    private void openChatFromIntent(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_KEY_CHAT) && isUserSignedIn()) {
            // The extra is removed so that a later call with the same intent (from getIntent or a
            // new onNewIntent) does not open the chat again.
            intent.removeExtra(EXTRA_KEY_CHAT);
            // The empty parameter means the chat opens with no first message, the same as the
            // expert screen's chat option.
            mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.CHAT_FRAGMENT, true, "");
        }
    }

    private boolean isUserSignedIn() {
        // A null or empty uid counts as signed out, and so does "0"; signOut stores "" so that it
        // reads as signed out too.
        String uid = mPrefManager.getUid();
        // SettingsApp answers "0" when no id was ever stored.
        return !TextUtils.isEmpty(uid) && !"0".equals(uid);
    }

    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    /* ---------------- drawer ---------------- */

    private void initDrawer() {
        // All seven views share onDrawerItemClick, which tells them apart by id. Each id must
        // exist in activity_home, because findViewById returning null would throw here.
        int[] items = {R.id.sliding_menu_home_text, R.id.sliding_menu_profile_text,
                R.id.sliding_menu_services_text, R.id.sliding_menu_news_text,
                R.id.sliding_menu_expert_text, R.id.sliding_menu_utility_text,
                R.id.sliding_menu_how_it_work_text};
        for (int id : items) {
            findViewById(id).setOnClickListener(this::onDrawerItemClick);
        }
        // Hidden until refreshInformation starts a request.
        mStockLoadingView.setVisibility(View.GONE);
    }

    private void onDrawerItemClick(View view) {
        // The drawer is closed before the switch, so the new screen is not left hidden behind it.
        drawer.closeDrawer(GravityCompat.START);
        switch (view.getId()) {
            case R.id.sliding_menu_home_text:
                // Home empties the whole back stack and is then added as its only entry.
                clearBackStack();
                mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.HOME_FRAGMENT, true);
                break;
            case R.id.sliding_menu_profile_text:
                openTopLevel(Constants.FragmentsEnum.PROFILE_FRAGMENT);
                break;
            case R.id.sliding_menu_services_text:
                openTopLevel(Constants.FragmentsEnum.SERVICES_FRAGMENT);
                break;
            case R.id.sliding_menu_news_text:
                openTopLevel(Constants.FragmentsEnum.NEWS_FRAGMENT);
                break;
            case R.id.sliding_menu_expert_text:
                openTopLevel(Constants.FragmentsEnum.EXPERT_FRAGMENT);
                break;
            case R.id.sliding_menu_utility_text:
                openTopLevel(Constants.FragmentsEnum.UTILITY_FRAGMENT);
                break;
            case R.id.sliding_menu_how_it_work_text:
                // Boolean.TRUE goes to the screen as its show-menu flag, the same argument
                // onUserHowItWork takes from event.ismShowMenu.
                openTopLevel(Constants.FragmentsEnum.HOW_IT_WORK_FRAGMENT, Boolean.TRUE);
                break;
        }
    }

    /**
     * A top-level screen goes right above the bottom entry (home), so Back returns home.
     */
    private void openTopLevel(Constants.FragmentsEnum fragmentsEnum, Object... objects) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Example: with the stack [home, news, news detail] the count is 3, so everything above
        // entry 0 is popped (flags 0 keep entry 0), leaving [home]. switchFragment then adds the
        // new screen on top. With one entry or none, nothing is popped.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).getId(), 0);
        }
        mHomeActivityPresenter.switchFragment(fragmentsEnum, true, objects);
    }

    private void clearBackStack() {
        // A null name together with POP_BACK_STACK_INCLUSIVE pops every entry, so the next screen
        // added becomes the bottom one.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void refreshDrawer() {
        String name = mPrefManager.getName();
        String surname = mPrefManager.getSurname();
        // With an empty surname only the name is shown. Otherwise the name and surname are joined
        // by one space.
        mUserNameTextView.setText(TextUtils.isEmpty(surname) ? name : name + " " + surname);
        mUserPhoneTextView.setText(mPrefManager.getTelephone());
        String photo = mPrefManager.getUserPhoto();
        // With no stored photo the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(photo)) {
            Picasso.get().load(photo).into(mUserImage);
        }
    }

    /**
     * Long press on the drawer header shows the app and system versions.
     */
    @OnLongClick(R.id.sliding_menu_lockout_layout)
    boolean chowVerssion() {
        showMessage(VersionApp.getVersionApp() + "\n" + VersionApp.getVersionSystem());
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public void enabledSlidingMenu(boolean enabled) {
        mSlidingMenuEnabled = enabled;
        // LOCK_MODE_LOCKED_CLOSED also stops the drawer from being opened by a swipe from the
        // edge.
        drawer.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The toggle does not exist until a screen has set its toolbar. setNavigationToolbar then
        // applies mSlidingMenuEnabled itself.
        if (mDrawerToggle != null) {
            mDrawerToggle.setDrawerIndicatorEnabled(enabled);
            mDrawerToggle.syncState();
        }
    }

    /**
     * Makes the screen's toolbar the action bar (the options menu and the fragments' items show
     * in it); with showMenu its navigation button opens the drawer.
     */
    public void setNavigationToolbar(Toolbar toolbar, boolean showMenu) {
        setToolbar(toolbar);
        // The previous toggle is removed first; otherwise every screen change would add one more
        // listener to the drawer.
        if (mDrawerToggle != null) {
            drawer.removeDrawerListener(mDrawerToggle);
        }
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.home_drawer_open, R.string.home_drawer_close);
        drawer.addDrawerListener(mDrawerToggle);
        // Both must hold. Example: a screen passes showMenu true while the user is signed out, and
        // no drawer button appears.
        mDrawerToggle.setDrawerIndicatorEnabled(showMenu && mSlidingMenuEnabled);
        mDrawerToggle.syncState();
    }

    /**
     * Toolbar of the signed-out screens: action bar without a drawer button.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The screens show their own title view.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Every item starts hidden; the screens switch on theirs in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_main_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /* ---------------- HomeActivityView ---------------- */

    @Override
    public void callToExpert(int country) {
        // The value is kept for getExpertCountry; nothing here reacts to it right away.
        mExpertCountry = country;
    }

    /**
     * Country code of callToExpert, sent as the callback request's type.
     */
    public int getExpertCountry() {
        return mExpertCountry;
    }

    @Override
    public void refreshUserData(PersonResponse personResponse) {
        // A null response leaves every stored field as it was.
        if (personResponse == null) return;
        // A snapshot taken before the writes, compared with the values after them to tell whether
        // the profile screen needs rebuilding.
        String shown = userDataShown();
        // Name, surname and email are always overwritten. A phone or photo is stored only when the
        // response carries one, so an empty phone or a null photo keeps the saved value.
        mPrefManager.setName(personResponse.getName());
        mPrefManager.setSurname(personResponse.getSurname());
        mPrefManager.setEmail(personResponse.getEmail());
        if (!TextUtils.isEmpty(personResponse.getTelephone())) {
            mPrefManager.setTelephone(personResponse.getTelephone());
        }
        if (personResponse.getUser_photo() != null) {
            mPrefManager.setUserPhoto(personResponse.getUser_photo());
        }
        refreshDrawer();
        // The profile shows what PrefManager held when its view was made (an edit saved just
        // before it): when that changed, its view is made again.
        Fragment screen = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The email is not part of userDataShown, so an email-only change does not rebuild the
        // profile. A profile that is not resumed is left alone.
        if (screen instanceof ProfileFragment && screen.isResumed() && !shown.equals(userDataShown())) {
            // Detaching and attaching again recreates the fragment's view, which then reads
            // PrefManager afresh.
            getSupportFragmentManager().beginTransaction().detach(screen).attach(screen).commit();
        }
    }

    private String userDataShown() {
        // The fields are joined with newlines; a null field takes part in the comparison as the
        // text "null".
        return mPrefManager.getName() + "\n" + mPrefManager.getSurname() + "\n"
                + mPrefManager.getTelephone() + "\n" + mPrefManager.getUserPhoto();
    }

    @Override
    public void showStockData(Catalog catalog) {
        mStockLoadingView.setVisibility(View.GONE);
        // No offer: the text is cleared and the circle image is hidden.
        if (catalog == null) {
            mStockText.setText("");
            mStockCircleImage.setVisibility(View.GONE);
            return;
        }
        String text = catalog.getName();
        // Only the first service's price is shown, on a second line under the catalog name,
        // formatted through R.string.price with the price and the currency.
        if (catalog.getServices() != null && !catalog.getServices().isEmpty()) {
            Service service = catalog.getServices().get(0);
            text = text + "\n" + getString(R.string.price, String.valueOf(service.getPrice()), service.getCurrency());
        }
        mStockText.setText(text);
        // Without a header icon the image is hidden instead of keeping a picture from an earlier
        // offer.
        if (!TextUtils.isEmpty(catalog.getHeaderIcon())) {
            mStockCircleImage.setVisibility(View.VISIBLE);
            Picasso.get().load(catalog.getHeaderIcon()).into(mStockCircleImage);
        } else {
            mStockCircleImage.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the exceptions of the app and of the network layer to a titled one-button dialog. An
     * UnauthorizedException signs the user out when the dialog is confirmed.
     */
    @Override
    public void showError(Throwable exception) {
        // A failed offer request lands here too: its spinner stops.
        mStockLoadingView.setVisibility(View.GONE);
        Throwable e = exception;
        // new Throwable(cause) only wraps; the cause says what happened.
        if (e.getClass() == Throwable.class && e.getCause() != null) {
            e = e.getCause();
        }
        String title = mExceptionTitle;
        String message;
        boolean signOut = false;
        // A 401 HttpException is checked here, before the general HttpException branch, so it
        // signs out instead of showing an API message.
        if (e instanceof UnauthorizedException
                || (e instanceof HttpException && ((HttpException) e).code() == 401)) {
            title = mExceptionAuthorizationTitle;
            message = mUnauthorizedExceptionMessage;
            signOut = true;
        } else if (e instanceof NoNetworkException) {
            title = mNoNetworkMessageTitle;
            message = messageOr(e, mNetworkExceptionMessage);
        } else if (e instanceof IOException) {
            message = mNetworkExceptionMessage;
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // Example: 503 gives the server-error text, 404 the not-found-token text, and 400 the
            // general API text.
            message = code >= 500 ? mServerErrorExceptionMessage
                    : code == 404 ? mNotFoundTokenExceptionMessage : mApiExceptionMessage;
        } else if (e instanceof AuthorizationException) {
            title = mExceptionAuthorizationTitle;
            message = messageOr(e, mDoNotHaveSuchUser);
        } else if (e instanceof RegistrationException) {
            title = mExceptionRegistrationTitle;
            message = messageOr(e, mPhoneNumberAlreadyRegistered);
        } else if (e instanceof ApiException) {
            message = mApiExceptionMessage;
        } else if (e instanceof LocalizableException) {
            // errorResourceId must name a string resource; getString throws when the id does not
            // exist.
            message = getString(((LocalizableException) e).errorResourceId());
        } else {
            message = messageOr(e, mUnknownExceptionMessage);
        }
        showErrorDialog(title, message, signOut);
    }

    private static String messageOr(Throwable e, String fallback) {
        // A null or empty message falls back to the given text.
        return TextUtils.isEmpty(e.getMessage()) ? fallback : e.getMessage();
    }

    @Override
    public void showError(String e) {
        // A plain text error never signs out.
        showErrorDialog(mExceptionTitle, e, false);
    }

    private void showErrorDialog(String title, String message, boolean signOut) {
        // No dialog is shown once the activity is finishing, because its window is about to go
        // away.
        if (isFinishing()) return;
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        mErrorDialog = new InformationDialog(this, Constants.DialogEnum.ONE_BUTTON_MODE, title, message);
        if (signOut) {
            // The result and its object are ignored: confirming the dialog in any way signs out.
            mErrorDialog.setOnDialogResult((result, obj) -> signOut());
        }
        mErrorDialog.show();
    }

    private void signOut() {
        // Only the uid is cleared; the name, phone and photo stay in PrefManager, but the drawer
        // that shows them is locked.
        mPrefManager.setUid("");
        enabledSlidingMenu(false);
        // The back stack is emptied so that Back cannot return from the login screen to a
        // signed-in screen.
        clearBackStack();
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.LOGIN_FRAGMENT, true);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void restartActivity() {
        // The new instance's onCreate runs with no saved state, so it picks the start screen
        // again. The old instance's onDestroy unregisters its receiver.
        finish();
        startActivity(new Intent(this, HomeActivity.class));
    }

    /* ---------------- navigation events ---------------- */

    @Subscribe
    public void onUserLoggedIn(UserAuthEvents.UserLoggedInEvent event) {
        // With a null person no profile field changes, but the password is still stored and home
        // still opens.
        PersonResponse person = event.getPersonResponse();
        if (person != null) {
            mPrefManager.setUid(person.getUid());
            mPrefManager.setName(person.getName());
            mPrefManager.setSurname(person.getSurname());
            mPrefManager.setEmail(person.getEmail());
            mPrefManager.setTelephone(person.getTelephone());
            mPrefManager.setUserPhoto(person.getUser_photo());
        }
        mPrefManager.setPasswd(event.getPasswd());
        enabledSlidingMenu(true);
        refreshDrawer();
        // Called after setUid, so the offer request is sent with the uid just stored.
        refreshInformation();
        // The stack is emptied first so that home becomes the only entry and Back cannot lead to
        // the login screens.
        clearBackStack();
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.HOME_FRAGMENT, true);
    }

    @Subscribe
    public void onUserLogin(UserAuthEvents.UserLoginEvent event) {
        // The last intro slide leads here; the intro is not shown again. Sign-in replaces it.
        SettingsApp.getInstance().setFirstStart(false);
        // A user who is already signed in goes straight to home. Otherwise the login screen is
        // added with false as the second argument, as onUserRememberedPassword does.
        if (isUserSignedIn()) {
            clearBackStack();
            mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.HOME_FRAGMENT, true);
        } else {
            mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.LOGIN_FRAGMENT, false);
        }
    }

    @Subscribe
    public void onUserForgetPassword(UserAuthEvents.UserForgetPasswordEvent event) {
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.FORGET_PASSWORD_FRAGMENT, true);
    }

    @Subscribe
    public void onUserSelectedRegistration(UserAuthEvents.UserSelectedRegistration event) {
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.REGISTER_FRAGMENT, true);
    }

    @Subscribe
    public void onUserRememberedPassword(UserAuthEvents.UserRememberedPassword event) {
        // With more than one entry the stack is popped, back to the screen below. Otherwise the
        // login screen is added, so Back never leaves the user with no screen.
        if (mHomeActivityPresenter.getCountBackStack() > 1) {
            mHomeActivityPresenter.switchBack();
        } else {
            mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.LOGIN_FRAGMENT, false);
        }
    }

    /**
     * Each handler in this group maps one event to one screen. The event's values go to
     * switchFragment as positional arguments in the order written, and the screen reads them in
     * that order.
     */
    @Subscribe
    public void onUserCallClientService(UserHomeEvents.UserCallClientServiceEvent event) {
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.CLIENT_SERVICE_FRAGMENT, true, event.getCatalog());
    }

    @Subscribe
    public void onUserCallNewsDetailed(UserHomeEvents.UserCallNewsDetailed event) {
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.NEWS_DETAILED_FRAGMENT, true, event.getmNews());
    }

    @Subscribe
    public void onUserHowItWork(UserHomeEvents.UserHowItWorkEvent event) {
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.HOW_IT_WORK_FRAGMENT, true, event.ismShowMenu());
    }

    @Subscribe
    public void onUserCallDevelopers(UserHomeEvents.UserCallDevelopers event) {
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.DEVELOPERS_FRAGMENT, true);
    }

    @Subscribe
    public void onUserCallEditAccount(UserHomeEvents.UserCallEditAccount event) {
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.EDIT_USER_FRAGMENT, true);
    }

    @Subscribe
    public void onUserCallGetPrograms(UserServicesEvents.UserCallGetPrograms event) {
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.PROGRAM_LIST_FRAGMENT, true,
                event.getmPrograms(), event.getmCategories());
    }

    @Subscribe
    public void onUserCallProgramDetailed(UserServicesEvents.UserCallProgramDetailed event) {
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.PROGRAM_DETAILED_FRAGMENT, true,
                event.getmProgram(), event.getmProgramCategory());
    }

    @Subscribe
    public void onUserCallBuyService(UserServicesEvents.UserCallBuyService event) {
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.BUY_SERVICE_FRAGMENT, true, event.getmCatalog());
    }

    @Subscribe
    public void onUserCallNotification(UserServicesEvents.UserCallNorification event) {
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.NOTIFICATION_FRAGMENT, true,
                event.getmNotifications(), event.getmCurrentItem());
    }

    /**
     * Expert options of the home, news and client-service screens: call = (true, false),
     * sip = (false, true), chat = (false, false) with the parameter as the chat's first message.
     */
    @Subscribe
    public void onExpertDialog(ExpertDialogEvent event) {
        // The call flag is tested first, so an event with both flags set opens the callback
        // screen.
        if (event.ismGetCallToExpert()) {
            openCallBack();
        } else if (event.ismIsCallToExpert()) {
            openSipChat();
        } else {
            String parameter = event.getmParameter();
            // A null parameter becomes "", so the chat receives no first message.
            mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.CHAT_FRAGMENT, true,
                    parameter == null ? "" : parameter);
        }
    }

    /**
     * Options of the expert screen: 0 = chat, 2 = sip, 3 = call.
     */
    @Subscribe
    public void onExpert(ExpertEvent event) {
        // Any option other than 2 or 3, including 1, opens the chat.
        switch (event.getmOption()) {
            case 2:
                openSipChat();
                break;
            case 3:
                openCallBack();
                break;
            default:
                mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.CHAT_FRAGMENT, true, "");
                break;
        }
    }

    /**
     * The chat in state 2 opens the SIP call screen as it starts.
     */
    private void openSipChat() {
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.CHAT_FRAGMENT, true, "STREAM_OR_SIP_SCREEN", 2);
    }

    private void openCallBack() {
        // The country picks the callback line; it is looked up only when location may be read.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mHomeActivityPresenter.checkCountry(this);
        }
        mHomeActivityPresenter.switchFragment(Constants.FragmentsEnum.GET_CALL_BACK_FRAGMENT, true);
    }

    /* ---------------- lifecycle ---------------- */

    /**
     * Public: EditUserFragment calls it to refresh the drawer after an edit.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The presenter's handleOnResume is called for every user. The drawer and the offer are
        // reloaded only while someone is signed in.
        mHomeActivityPresenter.handleOnResume();
        if (isUserSignedIn()) {
            refreshDrawer();
            refreshInformation();
        }
    }

    private void refreshInformation() {
        mStockLoadingView.setVisibility(View.VISIBLE);
        // The spinner stays visible until the presenter answers through showStockData or
        // showError.
        mHomeActivityPresenter.refreshInformation(mUtils.getDeviceDensity(), mPrefManager.getUid());
    }

    @Override
    protected void onStop() {
        // The presenter is told before super.onStop runs.
        mHomeActivityPresenter.handleOnStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Paired with the registerReceiver call in onCreate; a second unregister of the same
        // receiver would throw.
        unregisterReceiver(mSipLoginReceiver);
        mHomeActivityPresenter.handleOnDestroy();
        mHomeActivityPresenter.detachView(false);
        // An open dialog is dismissed so that its window does not outlive the activity.
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        // Unbinding clears the bound views, so it comes after everything that might still touch
        // them.
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes the current screen into the same bundle that onCreate receives as
        // savedInstanceState.
        mHomeActivityPresenter.storeCurrentFragment(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the results of the fragments' own requests to them.
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter gets every result, including the ones that super has already passed to
        // fragments.
        mHomeActivityPresenter.handleOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fragments ask through ActivityCompat.requestPermissions(getActivity(), ..., 0), so the answer
     * lands here; it is passed on to the fragments on screen. Requests a fragment made itself
     * carry its index in the upper bits and are delivered by super; other codes (the microphone's
     * 201) belong to no fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Example: requestCode 0 is passed on to the fragments, while 201 stops here.
        if (requestCode != 0) return;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // The null check skips empty slots in the manager's fragment list, and fragments that
            // are not added are skipped too.
            if (fragment != null && fragment.isAdded()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first Back press. The presenter handles Back only when the
        // drawer is closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            mHomeActivityPresenter.handleBackButtonPress();
        }
    }
}
