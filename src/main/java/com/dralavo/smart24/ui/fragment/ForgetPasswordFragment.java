/*
 * Password-recovery screen where the user types a phone number. A send button, enabled only while
 * the text matches Patterns.PHONE, hands the cleaned number to the presenter. The presenter drives
 * the rest through the view callbacks: it asks for an SMS code in dialogs whose result goes back
 * to callCheckCode, and it toggles a progress dialog. All dialogs share the single mDialog field,
 * so each new one replaces the reference to the previous one. The fragment listens on the
 * presenter's bus only between onStart and onStop, and its host must be a HomeActivity.
 */
package com.dralavo.smart24.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.IsValidPhone;
import com.dralavo.smart24.common.TEST_RELEASE;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.ForgetPasswordPresenter;
import com.dralavo.smart24.ui.presenter.view.ForgetPasswordView;

import javax.inject.Inject;

public class ForgetPasswordFragment extends BaseFragment<ForgetPasswordView, ForgetPasswordPresenter> implements ForgetPasswordView, TextWatcher {

    private final String TAG = getClass().getName();

    @Inject
    ForgetPasswordPresenter mForgetPasswordPresenter;

    @BindView(R.id.fragment_forget_phone_text)
    EditText mPhoneEditText;
    @BindView(R.id.fragment_forget_send_button)
    Button mSendButton;

    @BindView(R.id.toolbar_transparent_title_text_view)
    TextView mTitleToolbar;
    @BindView(R.id.toolbar_transparent)
    Toolbar mToolbar;
    public static final String ACTION_NOTIFICATION_RECEIVER = "com.dralavo.puffery.ui.fragment.ForgetPasswordFragment.GET_CODE";
    /**
     * Holds the most recently created dialog of any kind. showLoading(false), getShowLoading and
     * the delayed SMS error all act on whatever it holds at that moment.
     */
    private InformationDialog mDialog;

    /**
     * Returns silently if the trimmed text fails IsValidPhone. Otherwise the regex strips
     * parentheses, commas and spaces, so "+1 (234) 567" becomes "+1234567", before
     * TEST_RELEASE.phoneTEST and sendPhone run. With no connection, only the network error dialog
     * appears.
     */
    @OnClick(R.id.fragment_forget_send_button)
    void onClickSend() {
        if (Utils.isNetworkConnected()) {
            String phone = mPhoneEditText.getText().toString().trim();
            if (!IsValidPhone.isValidPhone(phone)) {
                return;
            }
            phone = TEST_RELEASE.phoneTEST(phone.replaceAll("[\\(,\\), ]", ""));
            getPresenter().sendPhone(phone);
        } else {
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", getString(R.string.network_error));
            mDialog.show();
        }
    }

    @OnClick(R.id.fragment_forget_register_button)
    void onClickSignUp() {
        getPresenter().callRegistration();
    }

    @OnClick(R.id.fragment_forget_remembered_button)
    void onClickRemembered() {
        getPresenter().callRememberedPassword();
    }

    @Override
    public ForgetPasswordPresenter createPresenter() {
        return mForgetPasswordPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_forget_password;
    }

    /**
     * The casts require HomeActivity as host. The send button's state is set from the current text
     * before the watcher is added, since the watcher reacts only to later edits. When the field
     * gains focus while empty it gets "+". When it loses focus holding a single character, that
     * character is cleared so a bare prefix never stays behind. The hint shows only while the
     * field is unfocused.
     */
    @Override
    public void initViews() {
        ((HomeActivity) getActivity()).enabledSlidingMenu(false);
        setEnabledSignIn(Patterns.PHONE.matcher(mPhoneEditText.getText()).matches());
        mPhoneEditText.addTextChangedListener(this);
        mPhoneEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && mPhoneEditText.getText().toString().isEmpty()) {
                mPhoneEditText.setText("+");
            } else if (!hasFocus && mPhoneEditText.getText().length() == 1) {
                mPhoneEditText.setText("");
            }

            mPhoneEditText.setHint(
                    hasFocus ? "" : getString(R.string.phone));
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
                // Refills the field whenever it becomes empty while focused (leaving it empties a
                // lone "+") and puts the cursor after the first character. R.string.plus must be
                // at least one character long, or setSelection(1) throws. setText re-enters this
                // watcher, which stops because the text is no longer empty.
                if (mPhoneEditText.getText().toString().isEmpty() && mPhoneEditText.isFocused()) {
                    mPhoneEditText.setText(getString(R.string.plus));
                    mPhoneEditText.setSelection(1);
                }
            }
        });

        initToolbar();
    }

    @Override
    protected void initToolbar() {
        mTitleToolbar.setText(getString(R.string.forget_password_title));

        ((HomeActivity) getActivity()).setToolbar(mToolbar);
    }

    /**
     * The disabled state dims the button to 20% opacity and sets white text; the enabled branch
     * restores full opacity.
     */
    private void setEnabledSignIn(boolean enabled) {
        if (enabled) {
            mSendButton.setEnabled(true);
            mSendButton.setAlpha(1f);
        } else {
            mSendButton.setAlpha(0.2f);
            mSendButton.setTextColor(getResources().getColor(R.color.color_white));
            mSendButton.setEnabled(false);
        }
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public void showCheckCodeDialog() {
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.INPUT_MODE, "", getString(R.string.enter_code_sms));
        mDialog.onDialogResult = this::onDialogResult;
        mDialog.show();
    }

    /**
     * Result callback of the INPUT_MODE dialog, and only OK does anything. The phone is read from
     * the field as it stands now, and the code comes from params[0], which must be a String. With
     * no connection, the error dialog replaces mDialog.
     */
    public void onDialogResult(Constants.DialogResult res, Object... params) {
        if (res == Constants.DialogResult.OK) {
            if (Utils.isNetworkConnected()) {
                getPresenter().callCheckCode(mPhoneEditText.getText().toString(), (String) params[0]);
            } else {
                mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", getString(R.string.network_error));
                mDialog.show();
            }

        }
    }

    /**
     * true creates a new progress dialog in mDialog. false dismisses whatever mDialog refers to,
     * which is the progress dialog only if no other dialog was created in between.
     */
    @Override
    public void showLoading(boolean show) {
        if (show) {
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.PROGRESS_MODE);
            mDialog.show();
        } else {
            mDialog.dismiss();
        }

    }

    /**
     * Reports any dialog in mDialog that is showing, not only the progress one; a null mDialog
     * gives false.
     */
    @Override
    public boolean getShowLoading() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Closes every dialog the fragment manager knows of, then lets HomeActivity present the
     * throwable.
     */
    @Override
    public void showError(final Throwable throwable) {
        Utils.dismissAllDialogs(getFragmentManager());
        ((HomeActivity) getActivity()).showError(throwable);
    }

    @Override
    public void showError(String e) {
        Utils.dismissAllDialogs(getFragmentManager());
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", e);
        mDialog.show();
    }

    /**
     * Any result first calls showLoading(false), which dismisses mDialog. On OK, the number passed
     * in, not the field text, is checked together with the entered code.
     */
    @Override
    public void showDialogSMS(String number) {
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS, "", getString(R.string.enter_code_sms));
        mDialog.setOnDialogResult((result, params) -> {
            showLoading(false);
            if (result == Constants.DialogResult.OK) {
                String code = (String) params[0];
                getPresenter().callCheckCode(number, code);
            }
        });
        mDialog.show();
    }

    /**
     * Unlike showDialogSMS, this result handler does not call showLoading(false); it only checks
     * the new code on OK.
     */
    @Override
    public void showDialogSMS_Error(String number, String smsCode) {
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS, "", getString(R.string.enter_code_sms));
        mDialog.setOnDialogResult((result, params) -> {
            if (result == Constants.DialogResult.OK) {
                String code = (String) params[0];
                getPresenter().callCheckCode(number, code);
            }
        });
        mDialog.show();
        // After 50 ms the dialog then in mDialog shows the smsCode error, but only if it exists and
        // is still showing at that moment.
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
    public void onDestroy() {
        super.onDestroy();
        Utils.hideSoftKeyboard(getActivity());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Re-evaluates the send button on every edit, including the "+" inserted by the focus listener
     * and by the refill watcher.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setEnabledSignIn(Patterns.PHONE.matcher(mPhoneEditText.getText()).matches());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Registers with the presenter's bus each time the fragment starts, and onStop undoes it so
     * registrations stay paired.
     */
    @Override
    public void onStart() {
        super.onStart();
        getPresenter().getBus().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop and hides the keyboard, mirroring onStart.
        getPresenter().getBus().unregister(this);
        Utils.hideSoftKeyboard(getActivity());
        super.onStop();
    }

}
