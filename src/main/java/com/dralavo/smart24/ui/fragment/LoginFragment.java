/*
 * Runs the login screen: phone-and-password sign-in plus Facebook and Google sign-in. Each attempt
 * goes to LoginPresenter, which reports back through the LoginView methods that open the dialogs
 * below. initViews handles the leading "+" in the phone field, fills saved credentials from
 * PrefManager, and ties the sign-in button's enabled state to both fields. A social click either
 * logs in first, with onLoginSuccess then asking for the profile, or asks for the profile at once
 * when already connected; onRequestSocialPersonSuccess then calls loginSocial. The loading,
 * network-error and input dialogs share mDialog, so each new one replaces the stored reference.
 */
package com.dralavo.smart24.ui.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.IsValidPhone;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.exception.NoNetworkException;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.manager.SocialNetworkManager;
import com.dralavo.smart24.social.SocialNetwork;
import com.dralavo.smart24.social.SocialPerson;
import com.dralavo.smart24.social.listener.OnLoginCompleteListener;
import com.dralavo.smart24.social.listener.OnRequestSocialPersonCompleteListener;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.LoginPresenter;
import com.dralavo.smart24.ui.presenter.view.LoginView;

import javax.inject.Inject;

import rx.Observable;

public class LoginFragment extends BaseFragment<LoginView, LoginPresenter> implements LoginView, OnLoginCompleteListener, OnRequestSocialPersonCompleteListener {

    public final String TAG = getClass().getName();

    private static final int REAL_GOOGLE_ID = 0x0;
    private static final int REAL_FACEBOOK_ID = 0x1;
    private static final int REAL_VK_ID = 0x2;
    private static final int REAL_OK_ID = 0x3;

    /**
     * Set in injectDependencies; createPresenter returns this same field, so injection has to run
     * before the presenter is requested.
     */
    @Inject
    LoginPresenter mLoginPresenter;
    @Inject
    SocialNetworkManager mSocialNetworkManager;
    @Inject
    Utils mUtils;
    @Inject
    PrefManager mPrefManager;

    @BindView(R.id.fragment_login_phone_text)
    EditText mPhoneEditText;
    @BindView(R.id.fragment_login_password_text)
    EditText mPasswordEditText;
    @BindView(R.id.view_action_button_button)
    TextView mSignInButton;
    @BindView(R.id.view_show_program_version_text)
    View mProgramVersionText;

    /**
     * Holds the last dialog this fragment created, whichever kind it is. showLoading(false)
     * dismisses whatever is stored here, and getShowLoading reports on it.
     */
    private InformationDialog mDialog;

    @Override
    protected void initToolbar() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        // super.injectDependencies runs first, then the activity component fills this fragment's
        // @Inject fields.
        getActivityComponent().inject(this);
    }

    @Override
    public LoginPresenter createPresenter() {
        return mLoginPresenter;
    }

    @OnClick(R.id.view_show_program_version_text)
    void onClickProgramVersion() {
        showMessage(getString(R.string.version_description_app));
    }

    @OnClick(R.id.fragment_login_signup_text)
    void onClickRegistration() {
        getPresenter().callRegistration();
    }

    @OnClick(R.id.fragment_login_forget_password_text)
    void onClickForgetPassword() {
        getPresenter().callForgetPassword();
    }

    @OnClick(R.id.fragment_login_facebook_image_view)
    void onClickFacebook() {
        // When the network is already connected, login is skipped and the profile is requested
        // directly. Otherwise requestLogin runs, and its success comes back through
        // onLoginSuccess.
        if (mSocialNetworkManager.getFacebookSocialNetwork().isConnected()) {
            mSocialNetworkManager.getFacebookSocialNetwork().requestCurrentPerson(this);
        } else {
            mSocialNetworkManager.getFacebookSocialNetwork().requestLogin(this);
        }
    }

    @OnClick(R.id.fragment_login_google_image_view)
    void onClickGoogle() {

        // With no network, the error goes to the hosting HomeActivity as a NoNetworkException, and
        // no social request is made. The cast assumes the fragment is hosted in HomeActivity.
        if (mUtils.isNetworkConnected()) {
            if (mSocialNetworkManager.getGooglePlusSocialNetwork().isConnected()) {
                mSocialNetworkManager.getGooglePlusSocialNetwork().requestCurrentPerson(LoginFragment.this);
            } else {
                mSocialNetworkManager.getGooglePlusSocialNetwork().requestLogin(LoginFragment.this);
            }

        } else {
            ((HomeActivity) getActivity()).showError(new NoNetworkException(getString(R.string.network_exception_message)));
        }
    }

    @Override
    public void initViews() {

        // The presenter gets the preference manager before any call below that might use it.
        mLoginPresenter.setPreference(mPrefManager);
        // Closes dialogs left over from an earlier screen, and turns off the sliding menu while
        // login is shown.
        Utils.dismissAllDialogs(getFragmentManager());
        ((HomeActivity) getActivity()).enabledSlidingMenu(false);

        mPhoneEditText.clearFocus();
        // On focus, an empty field gets "+". On losing focus, a field holding one character
        // (normally that lone "+") is cleared so the hint shows again. For example: focus the
        // empty field and it shows "+"; leave without typing, length is 1, and the field becomes
        // "".
        mPhoneEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && mPhoneEditText.getText().toString().isEmpty()) {
                mPhoneEditText.setText("+");
            } else if (!hasFocus && mPhoneEditText.getText().length() == 1) {
                mPhoneEditText.setText("");
            }
            // The hint is blanked while the field has focus and restored when focus leaves.
            mPhoneEditText.setHint(hasFocus ? "" : getString(R.string.phone));
        });
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep the leading "+" while the focused phone field is cleared
                if (mPhoneEditText.getText().toString().isEmpty() && mPhoneEditText.isFocused()) {
                    // setText fires this watcher again, but the text is then "+", not empty, so
                    // the re-entry stops after one pass.
                    mPhoneEditText.setText("+");
                    // Puts the cursor after the "+" so typed digits follow the prefix.
                    mPhoneEditText.setSelection(1);
                }
            }
        });
        mSignInButton.setText(getString(R.string.sign_in));
        // Subscribes before the saved phone and password are filled in below, so those fills emit
        // new values and re-evaluate the button.
        loginAndPassword();

        if (!mPrefManager.getTelephone().isEmpty()) {
            // The saved number is shown through the phone_number format string, not as stored.
            mPhoneEditText.setText(getString(R.string.phone_number, mPrefManager.getTelephone()));
        }
        if (!mPrefManager.getPasswd().isEmpty()) {
            mPasswordEditText.setText(mPrefManager.getPasswd());
        }
        // Same hint handling as the phone field: no hint while focused, the password hint when
        // not.
        mPasswordEditText.setOnFocusChangeListener((v, hasFocus) -> {
            mPasswordEditText.setHint(hasFocus ? "" : getString(R.string.password));
        });

    }

    @Override
    public void onDestroy() {
        // Repeats the cleanup done in onStop: close all dialogs and hide the soft keyboard.
        Utils.dismissAllDialogs(getFragmentManager());
        mUtils.hideSoftKeyboard(getActivity());
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification this app has posted is cancelled each time the login screen starts.
        notificationManager.cancelAll();
    }

    @Override
    public void onStop() {
        Utils.dismissAllDialogs(getFragmentManager());
        mUtils.hideSoftKeyboard(getActivity());
        super.onStop();
    }

    @OnClick(R.id.view_action_button_button)
    public void onClickSignIn() {

        if (mUtils.isNetworkConnected()) {
            // The phone is trimmed here but the password is sent as typed. An invalid phone makes
            // the click do nothing, with no message.
            String phone = mPhoneEditText.getText().toString().trim();
            if (IsValidPhone.isValidPhone(phone)) {
                // The first attempt sends a null SMS code. The SMS dialogs below resend the same
                // call with the code the user enters.
                getPresenter().callSignIn(phone, mPasswordEditText.getText().toString(), null);
            }

        } else {
            // This dialog is stored in mDialog, replacing any earlier reference.
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", getString(R.string.network_error));
            mDialog.show();
        }
    }

    private void loginAndPassword() {

        // combineLatest emits only after both fields have emitted once, then again on every change
        // to either. RxTextView emits the current text on subscribe, so the first result comes at
        // once. The button is enabled when Patterns.PHONE matches the whole phone text and the
        // password is non-empty; an empty password gives false whatever the phone. onClickSignIn
        // also checks IsValidPhone, so a request is sent only when both checks pass.
        Observable<Boolean> loginAndPasswordObservable = Observable.combineLatest(
                RxTextView.textChanges(mPhoneEditText),
                RxTextView.textChanges(mPasswordEditText),
                (phone, password) -> {
                    return Patterns.PHONE.matcher(phone).matches() && password.length() > 0;
                });

        loginAndPasswordObservable.subscribe(aBoolean -> {
            setEnabledSignIn(aBoolean);
        });
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showLoading(boolean isLoading) {
        // true always creates a new progress dialog. false dismisses whatever dialog mDialog holds
        // at that moment.
        if (isLoading) {
            mDialog = new InformationDialog(getActivity(),
                    Constants.DialogEnum.PROGRESS_MODE);
            mDialog.show();
        } else {
            mDialog.dismiss();
        }
    }

    @Override
    public boolean getShowLoading() {
        // True for any dialog stored in mDialog that is showing, not only the progress dialog.
        return (mDialog != null && mDialog.isShowing());
    }

    @Override
    public void showCommunicationResult(String phone, String password, String smsCode) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.information_dialog_exception_title_authorization));
        builder.setMessage(getString(R.string.bad_authorization_communication_message));
        // "Repeat" calls repeatRequest first, then resends sign-in with the same phone, password
        // and code. "Cancel" calls only cancelRequest.
        builder.setPositiveButton(getString(R.string.bad_authorization_communication_repeat),
                (dialog, which) -> {
                    getPresenter().repeatRequest();
                    getPresenter().callSignIn(phone, password, smsCode);
                });
        builder.setNegativeButton(getString(R.string.bad_authorization_communication_cancel),
                (dialog, which) -> {
                    getPresenter().cancelRequest();
                });
        builder.show();
    }

    @Override
    public void showDialogLoginSocial(String avatarURL, String name,
                                      String socialNetwork, String socialId, String phone, String smsCode) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.information_dialog_exception_title_authorization));
        builder.setMessage(getString(R.string.bad_authorization_communication_message));
        // Same repeat/cancel choice as showCommunicationResult, except repeat resends loginSocial
        // with all six values unchanged.
        builder.setPositiveButton(getString(R.string.bad_authorization_communication_repeat),
                (dialog, which) -> {
                    getPresenter().repeatRequest();
                    getPresenter().loginSocial(avatarURL, name, socialNetwork, socialId,
                            phone, smsCode);
                });
        builder.setNegativeButton(getString(R.string.bad_authorization_communication_cancel),
                (dialog, which) -> {
                    getPresenter().cancelRequest();
                });
        builder.show();
    }

    @Override
    public void showDialogSMS(String phone, String password, String smsCode) {

        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS, "", getString(R.string.enter_code_sms));
        // Only an OK result acts. values[0] is the typed code and replaces the smsCode argument,
        // which this method does not use. Any other result sends nothing.
        mDialog.setOnDialogResult((result, values) -> {
            if (result == Constants.DialogResult.OK) {
                String enteredCode = (String) values[0];

                getPresenter().callSignIn(phone, password, enteredCode);
            }
        });
        mDialog.show();
    }

    @Override
    public void showDialogPhone_Social(String avatarURL, String name, String social,
                                       String socialId, String phone, String smsCode) {
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_PHONE_SOCIAL, "", getString(R.string.enter_phones));
        // The entered phone replaces the phone argument. The code goes on unchanged, so on the
        // first pass it is the empty string from onRequestSocialPersonSuccess.
        mDialog.setOnDialogResult((result, values) -> {
            if (result == Constants.DialogResult.OK) {
                String enteredPhone = (String) values[0];

                getPresenter().loginSocial(avatarURL, name, social, socialId, enteredPhone, smsCode);
            }
        });
        mDialog.show();
    }

    @Override
    public void showDialogSMS_Social(String avatarURL, String name, String social,
                                     String socialId, String phone, String smsCode) {
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS_SOCIAL, "", getString(R.string.enter_code_sms));
        // The entered code replaces smsCode; the phone passed in is kept.
        mDialog.setOnDialogResult((result, values) -> {
            if (result == Constants.DialogResult.OK) {
                String enteredCode = (String) values[0];

                getPresenter().loginSocial(avatarURL, name, social, socialId, phone, enteredCode);
            }
        });
        mDialog.show();
    }

    @Override
    public void showDialogSMS_Error_Social(String avatarURL, String name, String social, String socialId, String phone, String smsCode) {
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS_SOCIAL, "", getString(R.string.enter_code_sms));
        mDialog.setOnDialogResult((result, values) -> {
            if (result == Constants.DialogResult.OK) {
                String enteredCode = (String) values[0];

                getPresenter().loginSocial(avatarURL, name, social, socialId, phone, enteredCode);
            }
        });
        mDialog.show();
        // Runs on the creating thread's looper 50 ms after show. mDialog is read when the delay
        // ends, so the error goes to whatever dialog the field holds then, and nothing happens if
        // that dialog is not showing.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.showErrorSmsCode(smsCode);
                }
            }
        }, 50);
    }

    @Override
    public void showDialogSMS_Error(String phone, String password, String smsCode) {

        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS, "", getString(R.string.enter_code_sms));
        mDialog.setOnDialogResult((result, values) -> {
            if (result == Constants.DialogResult.OK) {
                String enteredCode = (String) values[0];

                getPresenter().callSignIn(phone, password, enteredCode);

            }
        });
        mDialog.show();
        // Same delayed error display as showDialogSMS_Error_Social, for the phone-and-password
        // flow.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.showErrorSmsCode(smsCode);
                }
            }
        }, 50);
    }

    private void setEnabledSignIn(boolean isEnabledSignIn) {

        if (isEnabledSignIn) {
            mSignInButton.setEnabled(true);
            mSignInButton.setAlpha(1.0f);
        } else {

            // The disabled state sets alpha to 0.2 and white text. The enabled branch restores
            // only alpha and enabled, so the text color stays white afterwards.
            mSignInButton.setAlpha(0.2f);
            mSignInButton.setTextColor(getResources().getColor(R.color.color_white));
            mSignInButton.setEnabled(false);
        }
    }

    @Override
    public void onLoginSuccess(int socialNetworkId) {

        // GOOGLE_PLUS asks Google for the profile and FACEBOOK asks Facebook. Other values are
        // ignored. These ids must match getRealSocialId.
        if (socialNetworkId == SocialNetwork.GOOGLE_PLUS) {
            // The profile arrives in onRequestSocialPersonSuccess, the same place as in the
            // already-connected path of the click handlers.
            mSocialNetworkManager.getGooglePlusSocialNetwork().requestCurrentPerson(this);

        } else if (socialNetworkId == SocialNetwork.FACEBOOK) {
            mSocialNetworkManager.getFacebookSocialNetwork().requestCurrentPerson(this);
        }
    }

    @Override
    public void onError(int socialNetworkID, String requestID, String errorMessage, Object data) {
    }

    @Override
    public void onRequestSocialPersonSuccess(int socialNetworkId, SocialPerson socialPerson) {
        String network = getRealSocialId(socialNetworkId);
        // The first social attempt sends an empty phone and code. The phone and SMS dialogs above
        // resend loginSocial once those are entered.
        getPresenter().loginSocial(socialPerson.avatarURL, socialPerson.name, network, socialPerson.id, "", "");
    }

    private String getRealSocialId(int socialNetworkId) {
        // Any id other than FACEBOOK maps to "google", unknown ids included.
        switch (socialNetworkId) {
            case SocialNetwork.GOOGLE_PLUS:
                return LoginPresenter.GOOGLE_LOGIN;
            case SocialNetwork.FACEBOOK:
                return LoginPresenter.FACEBOOK_LOGIN;
        }
        return LoginPresenter.GOOGLE_LOGIN;
    }
}
