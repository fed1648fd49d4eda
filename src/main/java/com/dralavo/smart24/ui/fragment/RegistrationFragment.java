/*
 * Collects a phone number, name, surname, password and password repeat for sign-up, and keeps the
 * sign-up button enabled only while those inputs pass a check. It then hands a filled
 * PersonResponse to the presenter. initViews sets up the reactive validation, the focus hints and
 * the toolbar, and onClickSignUp builds the request. The presenter then drives the flow back
 * through the view callbacks: loading, success, a retry prompt, and SMS-code entry. Each dialog is
 * stored in the one mDialog field, replacing the previous reference, so showLoading(false),
 * getShowLoading and the delayed SMS check act on whichever dialog it last held. Bus registration
 * lasts from onStart to onStop.
 */
package com.dralavo.smart24.ui.fragment;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.model.api.PersonResponse;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.RegistrationPresenter;
import com.dralavo.smart24.ui.presenter.view.RegistrationView;

import javax.inject.Inject;

import rx.Observable;

public class RegistrationFragment extends BaseFragment<RegistrationView, RegistrationPresenter>
        implements RegistrationView {

    @BindView(R.id.fragment_reg_name_text)
    EditText mNameEditText;
    @BindView(R.id.fragment_reg_phone_text)
    EditText mPhoneEditText;
    @BindView(R.id.fragment_reg_surname_text)
    EditText mSurnameEditText;
    @BindView(R.id.fragment_reg_password_text)
    EditText mPasswordEditText;
    @BindView(R.id.fragment_reg_password_repeat_text)
    EditText mPasswordRepeatEditText;

    @BindView(R.id.view_action_button_button)
    TextView mSignUpButton;

    @BindView(R.id.toolbar_transparent_title_text_view)
    TextView mTitleToolbar;
    @BindView(R.id.toolbar_transparent)
    Toolbar mToolbar;

    /**
     * createPresenter returns this field as it stands, so it holds null unless injectDependencies
     * has already run.
     */
    @Inject
    RegistrationPresenter mRegistrationPresenter;
    public final String TAG = getClass().getName();
    /**
     * The most recently created InformationDialog. Each dialog-showing method overwrites it, and
     * dismissal and the showing check read only this reference.
     */
    private InformationDialog mDialog;
    PrefManager mPref;
    Utils mUtils;

    @Override
    public void initViews() {
        ((HomeActivity) getActivity()).enabledSlidingMenu(false);
        initLoginAndPassword();
        initToolbar();
    }


    @Override
    protected void initToolbar() {
        mTitleToolbar.setText(getString(R.string.registration_title));
        ((HomeActivity) getActivity()).setToolbar(mToolbar);
    }

    private void initLoginAndPassword() {

        // combineLatest emits only after all five sources have emitted once.
        // RxTextView.textChanges emits the current text on subscribe, so the button state is
        // computed right away, before any typing.
        Observable<Boolean> observable = Observable.combineLatest(
                RxTextView.textChanges(mPhoneEditText),
                RxTextView.textChanges(mNameEditText),
                RxTextView.textChanges(mSurnameEditText),
                RxTextView.textChanges(mPasswordEditText),
                RxTextView.textChanges(mPasswordRepeatEditText),
                (phone, name, surname, password, passwordRepeat) -> {
                    // The whole phone text must match Patterns.PHONE, so a lone "+" fails while
                    // "+380501234567" passes. The other four fields only need to be non-empty, and
                    // the password and its repeat are not compared here.
                    boolean checkLogin = Patterns.PHONE.matcher(phone).matches();
                    return checkLogin &&
                            (name.length() > 0) &&
                            surname.length() > 0 &&
                            password.length() > 0 &&
                            passwordRepeat.length() > 0;
                });

        // Each emission of the combined check sets the button state through setEnabledSignIn.
        observable.subscribe(enabled -> setEnabledSignIn(enabled));
        mSignUpButton.setText(getString(R.string.sign_up));

        // Each hint is cleared while its field has focus and restored from the string resource
        // when focus leaves.
        mNameEditText.setOnFocusChangeListener((view, hasFocus) ->
                mNameEditText.setHint(hasFocus ? "" : getString(R.string.name)));

        // On focus, an empty phone field gets a "+" prefix. On blur, any one-character text is
        // cleared, for example a leftover "+", and the phone hint is set back.
        mPhoneEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && mPhoneEditText.getText().toString().isEmpty()) {
                mPhoneEditText.setText("+");
            } else if (!hasFocus && mPhoneEditText.getText().length() == 1) {
                mPhoneEditText.setText("");
                mPhoneEditText.setHint(hasFocus ? "" : getString(R.string.phone));
            }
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

                // If the user deletes everything while the field is focused, the "+" is put back
                // and the cursor placed after it. setText calls this watcher again, but the text
                // is no longer empty, so it does not recurse.
                if (mPhoneEditText.getText().toString().isEmpty() && mPhoneEditText.isFocused()) {
                    mPhoneEditText.setText("+");
                    mPhoneEditText.setSelection(1);
                }
            }
        });
        mSurnameEditText.setOnFocusChangeListener((view, hasFocus) ->
                mSurnameEditText.setHint(hasFocus ? "" : getString(R.string.surname)));

        mPasswordEditText.setOnFocusChangeListener((view, hasFocus) ->
                mPasswordEditText.setHint(hasFocus ? "" : getString(R.string.password)));

        mPasswordRepeatEditText.setOnFocusChangeListener((view, hasFocus) ->
                mPasswordRepeatEditText.setHint(hasFocus ? "" : getString(R.string.repeat_password)));
    }

    @Override
    public RegistrationPresenter createPresenter() {
        return mRegistrationPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_registration;
    }

    @Override
    protected void injectDependencies() {
        // The base class injection runs first, then the activity component fills the @Inject
        // field.
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bus events reach this fragment only between onStart and onStop.
        getPresenter().getBus().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering first stops bus events from reaching a fragment whose dialogs are being
        // dismissed.
        getPresenter().getBus().unregister(this);
        Utils.dismissAllDialogs(getFragmentManager());
        super.onStop();
    }

    @OnClick(R.id.view_action_button_button)
    void onClickSignUp() {
        PersonResponse person = new PersonResponse();
        // The photo sent is always the bundled add-photo drawable, encoded through
        // Utils.encodeTobase64.
        person.setUser_photo(Utils.encodeTobase64(BitmapFactory.decodeResource(
                getResources(), R.drawable.ic_action_add_photo)
        ));
        // The fields are read at the moment of the call. The retry button in
        // showCommunicationResult also calls this method, bypassing the button's enabled state.
        person.setName(mNameEditText.getText().toString());
        person.setSurname(mSurnameEditText.getText().toString());
        person.setTelephone(mPhoneEditText.getText().toString());
        person.setPassword(mPasswordEditText.getText().toString());
        person.setPasswordConfirm(mPasswordRepeatEditText.getText().toString());

        // Offline, no request is made and a one-button dialog shows the network error.
        if (Utils.isNetworkConnected()) {
            getPresenter().callSignUp(person);
        } else {
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "",
                    getString(R.string.network_error));
            mDialog.show();
        }
    }

    @OnClick(R.id.fragment_reg_how_it_work_text)
    void onClickHowItWork() {
        getPresenter().callHowItWork();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading(boolean loading) {
        // The false branch dismisses whatever mDialog refers to at that moment. That is the
        // progress dialog only if no other dialog has replaced it since.
        if (loading) {
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.PROGRESS_MODE);
            mDialog.show();
        } else {
            mDialog.dismiss();
        }
    }

    @Override
    public boolean getShowLoading() {
        // True only while a dialog exists and is on screen.
        return (mDialog != null && mDialog.isShowing());
    }

    @Override
    public void showSuccessDialog(String message) {
        // The title string is formatted with the name currently in the name field.
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE,
                getString(R.string.registration_dialog_title,mNameEditText.getText().toString()),
                getString(R.string.registration_text));
        mDialog.show();
    }

    @Override
    public void showCommunicationResult(PersonResponse person) {
        // Positive calls repeatRequest and then re-runs onClickSignUp, which builds a new
        // PersonResponse from the current field text. Negative calls cancelRequest.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.information_dialog_exception_title_authorization));
        builder.setMessage(getString(R.string.bad_authorization_communication_message));
        builder.setPositiveButton(getString(R.string.bad_authorization_communication_repeat),
                (dialog, which) -> {
                    getPresenter().repeatRequest();
                    onClickSignUp();
                });
        builder.setNegativeButton(getString(R.string.bad_authorization_communication_cancel),
                (dialog, which) -> getPresenter().cancelRequest());
        builder.show();
    }

    @Override
    public void showDialogSMS(PersonResponse person) {
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS,
                getString(R.string.enter_code_sms), "");
        // On OK, args[0] is cast to String and stored as the code on the same person object, which
        // is then re-sent through callSignUp. Any other result does nothing.
        mDialog.setOnDialogResult((result, args) -> {
            if (result == Constants.DialogResult.OK) {
                person.otp = (String) args[0];
                getPresenter().callSignUp(person);
            }
        });
        mDialog.show();
    }

    @Override
    public void showDialogSMS_Error(final PersonResponse person) {
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS,
                getString(R.string.enter_code_sms), "");
        // Same code entry as showDialogSMS, but person.otp still holds the code that was rejected
        // until the user confirms a new one.
        mDialog.setOnDialogResult((result, args) -> {
            if (result == Constants.DialogResult.OK) {
                person.otp = (String) args[0];
                getPresenter().callSignUp(person);
            }
        });
        mDialog.show();

        // Runs 50 ms after show. showErrorSmsCode marks the previous code if mDialog is still
        // showing at that moment.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.showErrorSmsCode(person.otp);
                }
            }
        }, 50);
    }

    /**
     * Disabling dims the button to 0.2 alpha and sets white text. Enabling restores alpha and the
     * enabled flag but leaves the text colour as last set.
     */
    private void setEnabledSignIn(boolean enabled) {
        if (enabled) {
            mSignUpButton.setEnabled(true);
            mSignUpButton.setAlpha(1f);
        } else {
            mSignUpButton.setAlpha(0.2f);
            mSignUpButton.setTextColor(getResources().getColor(R.color.color_white));
            mSignUpButton.setEnabled(false);
        }
    }
}
