/*
 * Drives the home activity. It swaps fragments in the main container and tracks the tag of the one
 * on screen, handles back presses, and forwards activity result and lifecycle callbacks to
 * SocialNetworkManager. It also refreshes catalog and user data from ApiManager and works out the
 * device's country to choose which expert to call. Fragment tags are the fragment's class name
 * plus the mId counter, and the same tags become back-stack entry names, which
 * isHomeFragmentInBackStack and handleBackButtonPress read back. The activity is held weakly and
 * registered on the Otto bus between attachView and detachView, and most view calls are gated by
 * isViewAttached.
 */
package com.dralavo.smart24.ui.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.events.UserCodeFromSmsEvents;
import com.dralavo.smart24.exception.UnauthorizedException;
import com.dralavo.smart24.manager.SocialNetworkManager;
import com.dralavo.smart24.model.Program;
import com.dralavo.smart24.model.api.Catalog;
import com.dralavo.smart24.model.api.News;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.service.UpdaterService;
import com.dralavo.smart24.ui.fragment.AboutProgramFragment;
import com.dralavo.smart24.ui.fragment.BuyServiceFragment;
import com.dralavo.smart24.ui.fragment.ChatFragment;
import com.dralavo.smart24.ui.fragment.ClientServiceFragment;
import com.dralavo.smart24.ui.fragment.DevelopersFragment;
import com.dralavo.smart24.ui.fragment.EditUserFragment;
import com.dralavo.smart24.ui.fragment.ExpertFragment;
import com.dralavo.smart24.ui.fragment.ForgetPasswordFragment;
import com.dralavo.smart24.ui.fragment.GetCallBackFragment;
import com.dralavo.smart24.ui.fragment.HomeFragment;
import com.dralavo.smart24.ui.fragment.HowItWorkFragment;
import com.dralavo.smart24.ui.fragment.LoginFragment;
import com.dralavo.smart24.ui.fragment.NewsDetailedFragment;
import com.dralavo.smart24.ui.fragment.NewsFragment;
import com.dralavo.smart24.ui.fragment.NotificationFragment;
import com.dralavo.smart24.ui.fragment.ProfileFragment;
import com.dralavo.smart24.ui.fragment.ProgramDetailedFragment;
import com.dralavo.smart24.ui.fragment.ProgramListFragment;
import com.dralavo.smart24.ui.fragment.RegistrationFragment;
import com.dralavo.smart24.ui.fragment.ServicesFragment;
import com.dralavo.smart24.ui.fragment.UtilityFragment;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.base_presenter.MvpBasePresenter;
import com.dralavo.smart24.ui.presenter.view.HomeActivityView;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * class for HomeActivity presenter
 * <p/>
 */
public class HomeActivityPresenter extends MvpBasePresenter<HomeActivityView> {

    /**
     * Bundle keys under which storeCurrentFragment saves the current tag and the tag counter.
     */
    private static final String CURRENT_FRAGMENT_KEY = "CURRENT_FRAGMENT";
    private static final String CURRENT_FRAGMENT_COUNTER_KEY = "CURRENT_FRAGMENT_COUNTER";

    private FragmentManager mFragmentManager;
    private Bus mBus;
    private ApiManager mApiManager;
    /**
     * Weak so the presenter does not keep the activity alive; detachView clears it, after which
     * get() returns null.
     */
    private WeakReference<AppCompatActivity> mActivity;
    /*Id counter */
    private int mId = 0;
    /*Tag of the current fragment*/
    private String mCurrentFragment = "";
    /**
     * Filled by field injection once the constructor has run, so it must not be used from the
     * constructor.
     */
    @Inject
    SocialNetworkManager mSocialNetworkManager;


    /**
     * Lets only the first location update trigger the call.
     */
    private boolean mCanSetLocation = true;

    @Inject
    public HomeActivityPresenter(ApiManager apiManager,
                                 Bus bus,
                                 FragmentManager fragmentManager,
                                 AppCompatActivity activity) {
        mFragmentManager = fragmentManager;
        mBus = bus;
        mApiManager = apiManager;
        mActivity = new WeakReference<>(activity);
    }

    public ApiManager getApiManager() {
        return mApiManager;
    }

    /**
     * Switches to the given fragment.
     *
     * @param fragmentEnum fragment type
     */
    public void switchFragment(final Constants.FragmentsEnum fragmentEnum, final boolean addToBackStack, final Object... objects) {
        // Nothing happens at all when no view is attached.
        if (isViewAttached()) extendedSwitchFragment(fragmentEnum, addToBackStack, false, objects);
    }

    /**
     * Builds the fragment for the enum and commits it into R.id.main_container. objects carries
     * per-screen arguments that must match the case: a slider type for ABOUT_PROGRAM, a Catalog
     * for CLIENT_SERVICE and BUY_SERVICE, a Boolean for HOW_IT_WORK, two Lists for PROGRAM_LIST, a
     * Program and a String for PROGRAM_DETAILED, a News for NEWS_DETAILED, a List and an int for
     * NOTIFICATION, and a String for CHAT. A wrong type throws ClassCastException, and too few
     * entries throw ArrayIndexOutOfBoundsException. Unlike switchFragment, it does not check that
     * a view is attached.
     */
    public void extendedSwitchFragment(final Constants.FragmentsEnum fragmentEnum, final boolean addToBackStack, boolean isOnlyAdd, final Object... objects) {
        BaseFragment fragment = null;

        switch (fragmentEnum) {

            case LOGIN_FRAGMENT:
                fragment = new LoginFragment();
                break;
            case REGISTER_FRAGMENT:
                fragment = new RegistrationFragment();
                break;
            case HOME_FRAGMENT:
                // Removes the top back-stack entry at once, before the HomeFragment transaction
                // below is even queued.
                mFragmentManager.popBackStackImmediate();
                fragment = new HomeFragment();
                break;
            case NEWS_FRAGMENT:
                fragment = new NewsFragment();
                break;
            case FORGET_PASSWORD_FRAGMENT:
                fragment = new ForgetPasswordFragment();
                break;
            case ABOUT_PROGRAM_FRAGMENT:
                fragment = new AboutProgramFragment();
                ((AboutProgramFragment) fragment).typeSlider = (Constants.AboutProgramTypeEnum) objects[0];
                break;
            case PROFILE_FRAGMENT:
                fragment = new ProfileFragment();
                break;
            case SERVICES_FRAGMENT:
                fragment = new ServicesFragment();
                break;
            case UTILITY_FRAGMENT:
                fragment = new UtilityFragment();
                break;
            case CLIENT_SERVICE_FRAGMENT:
                fragment = new ClientServiceFragment();
                ((ClientServiceFragment) fragment).setCatalog((Catalog) objects[0]);
                break;
            case DEVELOPERS_FRAGMENT:
                fragment = new DevelopersFragment();
                break;
            case EDIT_USER_FRAGMENT:
                fragment = new EditUserFragment();
                break;
            case CHAT_FRAGMENT:
                // A first argument equal to this marker string gives a ChatFragment whose
                // arguments carry the int from objects[1] under the same key. A non-empty string
                // becomes the chat message, and an empty string gives a plain ChatFragment.
                // objects[0] must be a String in the last two branches.
                if ("STREAM_OR_SIP_SCREEN".equals(objects[0])) {
                    fragment = new ChatFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("STREAM_OR_SIP_SCREEN", (int) objects[1]);
                    fragment.setArguments(bundle);
                } else if (!((String) objects[0]).isEmpty()) {
                    fragment = new ChatFragment();
                    ((ChatFragment) fragment).message = (String) objects[0];
                } else {
                    fragment = new ChatFragment();
                }
                break;
            case HOW_IT_WORK_FRAGMENT:
                fragment = new HowItWorkFragment();
                ((HowItWorkFragment) fragment).showMenu = (Boolean) objects[0];
                break;
            case PROGRAM_LIST_FRAGMENT:
                fragment = new ProgramListFragment();
                ((ProgramListFragment) fragment).setData((List) objects[0], (List) objects[1]);
                break;
            case PROGRAM_DETAILED_FRAGMENT:
                fragment = new ProgramDetailedFragment();
                ((ProgramDetailedFragment) fragment).setData((Program) objects[0], (String) objects[1]);
                break;
            case NEWS_DETAILED_FRAGMENT:
                fragment = new NewsDetailedFragment();
                ((NewsDetailedFragment) fragment).setData((News) objects[0]);
                break;
            case BUY_SERVICE_FRAGMENT:
                fragment = new BuyServiceFragment();
                ((BuyServiceFragment) fragment).setData((Catalog) objects[0]);
                break;
            case NOTIFICATION_FRAGMENT:
                fragment = new NotificationFragment();
                ((NotificationFragment) fragment).setData((List) objects[0], (int) objects[1]);
                break;
            case EXPERT_FRAGMENT:
                fragment = new ExpertFragment();
                break;
            case GET_CALL_BACK_FRAGMENT:
                fragment = new GetCallBackFragment();
                // An empty Bundle is set so that getArguments() on this fragment is non-null.
                fragment.setArguments(new Bundle());
                break;
        }
        // An enum value with no case leaves fragment null; then nothing is committed and mId is
        // unchanged.
        if (fragment != null) {
            // get tag for fragment
            final String tag = fragment.getClass().getName() + mId;
            // Incrementing after use keeps tags unique: with mId 3, NewsFragment gets the tag
            // com.dralavo.smart24.ui.fragment.NewsFragment3 and mId becomes 4.
            mId++;
            FragmentTransaction trans = mFragmentManager.beginTransaction();
            trans.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
            if (!isOnlyAdd) {
                trans.replace(R.id.main_container, fragment, tag);
                // Without back-stack addition, the top entry is popped and the new tag is pushed
                // in its place. popBackStack only queues the pop, and it runs before this
                // transaction because it was queued first. The depth stays the same: [A, B]
                // becomes [A, C], and an empty stack just gains C.
                if (!addToBackStack) {
                    try {
                        mFragmentManager.popBackStack();
                        trans.addToBackStack(tag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // Adding leaves the previous fragment in the container beneath the new one.
                trans.add(R.id.main_container, fragment, tag);
            }

            // For a replace, this grows the stack: [A, B] becomes [A, B, C].
            if (addToBackStack) trans.addToBackStack(tag);
            // The tag is recorded before the commit, which is only queued. commitAllowingStateLoss
            // lets the commit proceed even after the activity state was saved, at the cost of that
            // change being lost on restore.
            mCurrentFragment = tag;
            trans.commitAllowingStateLoss();
        }
    }

    public void switchBack() {
        handleBackButtonPress();
    }

    @Override
    public void attachView(HomeActivityView view) {
        super.attachView(view);
        // Registers the activity, not this presenter, as the Otto subscriber.
        mBus.register(mActivity.get());
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unregisters before clearing, because after clear() mActivity.get() returns null and the
        // activity could no longer be unregistered.
        mBus.unregister(mActivity.get());
        mActivity.clear();

        super.detachView(retainInstance);
    }

    /*Method for backup fragment in parameters */
    public void storeCurrentFragment(Bundle bundle) {
        // The counter is saved with the tag because tags are built from it; a counter restarted at
        // 0 could reproduce a tag already in use.
        bundle.putString(CURRENT_FRAGMENT_KEY, mCurrentFragment);
        bundle.putInt(CURRENT_FRAGMENT_COUNTER_KEY, mId);
    }

    /*Posts the code received by sms to the bus */
    public void userGetCodeFromMessage(String code) {
        // The activity receives this only while registered, between attachView and detachView.
        mBus.post(new UserCodeFromSmsEvents.UserGetedCodeFromSmsEvents(code));
    }

    /*Pops the back stack, ignoring errors */
    public void popAllBackStack() {
        if (isViewAttached()) {
            // Pops a single entry synchronously. popBackStackImmediate throws
            // IllegalStateException if called after the state was saved, and that is logged here.
            try {
                mFragmentManager.popBackStackImmediate();
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage());
            }
        }
    }

    public void popBackStack() {
        // Pops every entry above the one with back-stack id 0, keeping that entry since flags is 0
        // rather than POP_BACK_STACK_INCLUSIVE; the count check skips the call on an empty stack.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStackImmediate(0, 0);
        }
    }

    public int getCountBackStack() {
        return mFragmentManager.getBackStackEntryCount();
    }

    /**
     * проверяем находитесь ли вы во фрагменте Home
     *
     * @return yes or no
     */
    public boolean isHomeFragmentInBackStack() {
        // Tests only the top entry. Entry names are the tags from extendedSwitchFragment, so a top
        // named com.dralavo.smart24.ui.fragment.HomeFragment7 matches. With zero or one entries
        // the method answers true without looking.
        if (mFragmentManager.getBackStackEntryCount() > 1) {
            if (mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1)
                    .getName().startsWith(HomeFragment.class.getName())) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }

    }

    /**
     * Call method when we open app and have to start service.
     */
    public void startService() {
        if (isViewAttached()) {
            // Gated on attachment because mActivity is cleared in detachView and get() would then
            // return null.
            Intent service = new Intent(mActivity.get(), UpdaterService.class);
            mActivity.get().startService(service);
        }
    }

    /*Method for handle back button from presenter */
    public void handleBackButtonPress() {
        try {
            // With more than one entry, the top is popped at once and mCurrentFragment takes the
            // new top's name: [A, B] becomes [A], and the current tag becomes A.
            if (mFragmentManager.getBackStackEntryCount() > 1) {
                mFragmentManager.popBackStackImmediate();
                int backEntrySize = mFragmentManager.getBackStackEntryCount();
                mCurrentFragment = mFragmentManager.getBackStackEntryAt(backEntrySize - 1).getName();
            } else {
                // At the last entry, or with none, the activity finishes and System.exit(1) ends
                // the whole process, not just the activity.
                mActivity.get().finish();
                System.exit(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, such as a null activity or an IllegalStateException from the pop,
            // also ends the process.
            System.exit(1);

        }
    }

    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", requestCode + " ");

        // Only RESULT_OK results reach SocialNetworkManager; cancelled results are dropped here.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            /*provide request code for social network*/
            mSocialNetworkManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void refreshInformation(int proType, String uid) {
        // Fires two independent requests, one for the catalog and one for the user info, and each
        // callback checks attachment on its own.
        mApiManager.getAllService(uid, proType)
                .subscribe(allServices -> {
                    if (isViewAttached()) {
                        if (allServices.isSuccess()) {
                            getView().showStockData(allServices.getCatalogs());
                        } else {
                            Log.e("Error Activity Presener", allServices.getErrors().get(0).getMessage());
                            getView().showError(new UnauthorizedException());
                        }
                    }
                }, throwable -> {
                    // Failures of the catalog call are only logged; the view is not told.
                    Log.e("Error throwable", throwable.getMessage());
                });

        // Errors thrown by this call are swallowed by the empty handler below.
        mApiManager.getUserInfo(uid)
                .subscribe(newPersonResponse -> {
                    if (isViewAttached()) {
                        // Failure is judged here by a non-empty error list rather than by
                        // isSuccess, and is again shown as UnauthorizedException.
                        if (newPersonResponse.getErrors().size() > 0) {
                            getView().showError(new UnauthorizedException());

                        } else {
                            getView().refreshUserData(newPersonResponse.data);

                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * These three lifecycle hooks only forward to SocialNetworkManager.
     */
    public void handleOnResume() {
        mSocialNetworkManager.onResume();
    }

    public void handleOnStop() {
        mSocialNetworkManager.onStop();
    }

    public void handleOnDestroy() {
        mSocialNetworkManager.onDestroy();
    }

    /**
     * Builds a non-cancelable dialog: the positive button opens the system location settings, and
     * the negative one closes the dialog. context must be able to host a dialog, such as an
     * Activity.
     */
    public void buildAlertMessageNoGps(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.gps_disable_dialog))
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.gps_disable_dialog_yes), (dialog, id) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(context.getResources().getString(R.string.gps_disable_dialog_no), (dialog, id) ->
                        dialog.cancel());
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Finds the device's country and passes it to call. A cached location is tried from GPS, then
     * network, then the best enabled provider at coarse accuracy; if all give nothing, one live
     * update is requested instead.
     */
    public void checkCountry(final Context context) {
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Stops with a toast only when both fine and coarse location are denied; either one being
        // granted lets the lookup continue.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, context.getResources().getText(R.string.need_permission), Toast.LENGTH_SHORT).show();
            return;
        }
        // getAllProviders lists providers whether or not they are enabled, so this checks that GPS
        // exists, not that it is switched on.
        boolean enabledGPS = service.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        Location location = null;
        if (enabledGPS) {
            location = service.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        // Network is tried only when GPS gave no cached fix.
        if (location == null && service.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            location = service.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        // Last resort: the best enabled provider with coarse accuracy, if any is enabled.
        if (location == null) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            String provider = service.getBestProvider(criteria, true);
            if (provider != null) location = service.getLastKnownLocation(provider);
        }
        try {
            if (location != null) {

                // Geocodes the cached fix and calls right away, without waiting for a fresh
                // location.
                Address address = getAddress(context, location.getLatitude(), location.getLongitude());
                String countryCode = address.getCountryCode();
                call(countryCode);

            } else {
                // Reset so that the first update of this new request is accepted even if an
                // earlier listener already set the flag to false.
                mCanSetLocation = true;
                LocationListener locationListener = new LocationListener() {

                    @Override
                    public void onLocationChanged(Location location) {
                        if (location != null && isViewAttached()) {
                            if (mCanSetLocation) {
                                mCanSetLocation = false;
                                Address address = getAddress(context, location.getLatitude(), location.getLongitude());
                                // A location with no geocoded address falls back to UA.
                                String countryCode = address != null ? address.getCountryCode() : "UA";
                                call(countryCode);
                            }
                        }
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }
                };
                // Default Criteria accept any provider. A null looper delivers the callback on the
                // calling thread's looper, so this must run on a thread that has a Looper, such as
                // the main thread.
                service.requestSingleUpdate(new Criteria(), locationListener, null);
            }
        } catch (Exception e) {
            // Any exception during the lookup, the geocoding or the update request falls back to
            // UA, so the view still receives a country.
            call("UA");
            Log.e("HomeActivityPresenter", "" + e);
        }

    }

    /**
     * Maps country codes to the number callToExpert expects: UA gives 1, RU gives 2, and anything
     * else, including null, gives 3.
     */
    private void call(String countryCode) {
        int country = 0;
        if ("UA".equals(countryCode)) {
            country = 1;
        } else if ("RU".equals(countryCode)) country = 2;
        else country = 3;

        getView().callToExpert(country);
    }

    /**
     * Asks the Geocoder for at most one address in the default locale. Returns null when none is
     * found or the lookup throws IOException, as happens when no network is available.
     */
    private Address getAddress(Context context, double currentLatitude, double currentLongitude) {
        Address currentAddress = null;
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());

            List<Address> addresses = geocoder.getFromLocation(currentLatitude,
                    currentLongitude, 1);

            if (addresses.size() > 0) {
                currentAddress = addresses.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return currentAddress;
    }


}
