/*
 * Collects a callback request and passes it to the presenter: initViews prefills phone and name
 * from PrefManager, and onClickSend checks the phone format, a non-empty name and the network
 * before calling sendRequest. The presenter answers through showLoading, showError and
 * showSuccessDialog, which all work on the one mDialog field. createPresenter returns mPresenter,
 * so it gives null unless injectDependencies has run. The host must be a HomeActivity, since the
 * toolbar setup and the request both cast getActivity() to it.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.IsValidPhone;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.GetCallbackPresenter;
import com.dralavo.smart24.ui.presenter.view.GetCallbackView;

import javax.inject.Inject;

/**
 * Callback request form: the number to call, a name and the time window. The request carries
 * the user's id, the country the host found (its callToExpert code) and the account's login
 * phone, which the presenter logs as the user name.
 */
public class GetCallBackFragment extends BaseFragment<GetCallbackView, GetCallbackPresenter> implements GetCallbackView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;
    @BindView(R.id.fragment_get_call_back_phone_text)
    EditText mPhoneEditText;
    @BindView(R.id.fragment_get_call_back_name_text)
    EditText mNameEditText;
    @BindView(R.id.fragment_get_call_back_time_from_text)
    EditText mTimeFromEditText;
    @BindView(R.id.fragment_get_call_back_time_to_text)
    EditText mTimeToEditText;
    @BindView(R.id.fragment_get_call_back_send_button)
    Button mSendButton;

    @Inject
    GetCallbackPresenter mPresenter;
    @Inject
    Utils mUtils;
    @Inject
    PrefManager mPrefManager;

    /**
     * showLoading and showError dismiss the dialog held here before replacing it; the network
     * check and showSuccessDialog overwrite it without dismissing.
     */
    private InformationDialog mDialog;

    @Override
    public GetCallbackPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_get_call_back;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        // Fills mPresenter, which createPresenter returns.
        getActivityComponent().inject(this);
    }

    @Override
    public void initViews() {
        initToolbar();
        // Prefilled with the account's own number and name; both can be changed.
        if (mPhoneEditText.getText().toString().isEmpty()) {
            mPhoneEditText.setText(mPrefManager.getTelephone());
        }
        if (mNameEditText.getText().toString().isEmpty()) {
            mNameEditText.setText(mPrefManager.getName());
        }
    }

    @Override
    protected void initToolbar() {
        // An empty Toolbar title leaves the visible title to mTitleToolbar.
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.get_call_back_title));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @OnClick(R.id.fragment_get_call_back_send_button)
    void onClickSend() {
        // Trimmed before checking: a name of three spaces becomes "" and gets the name error.
        String phone = mPhoneEditText.getText().toString().trim();
        String name = mNameEditText.getText().toString().trim();
        // Checks stop at the first failure, in the order phone, name, network, so one tap shows at
        // most one error and a bad field is reported even offline.
        if (!IsValidPhone.isValidPhone(phone)) {
            mPhoneEditText.setError(getString(R.string.get_call_back_phone_error));
            return;
        }
        if (name.isEmpty()) {
            mNameEditText.setError(getString(R.string.get_call_back_name_error));
            return;
        }
        if (!Utils.isNetworkConnected()) {
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", getString(R.string.network_error));
            mDialog.show();
            return;
        }
        Utils.hideSoftKeyboard(getActivity());
        // The account's stored phone and the typed phone are both sent; they differ only when the
        // user edited the prefilled number. The time fields are sent trimmed and unchecked, so
        // they may be empty.
        getPresenter().sendRequest(mPrefManager.getUid(),
                ((HomeActivity) getActivity()).getExpertCountry(),
                mPrefManager.getTelephone(),
                phone,
                name,
                mTimeFromEditText.getText().toString().trim(),
                mTimeToEditText.getText().toString().trim());
    }

    @Override
    public void showLoading(boolean show) {
        // Hiding dismisses whatever mDialog holds at that moment, which may not be the progress
        // dialog if another call replaced it.
        if (show) {
            if (mDialog != null) mDialog.dismiss();
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.PROGRESS_MODE);
            mDialog.show();
        } else if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Confirming the success dialog leaves the form.
     */
    @Override
    public void showSuccessDialog() {
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "",
                getString(R.string.get_call_back_success));
        mDialog.setOnDialogResult((result, obj) -> {
            getPresenter().returnToHome();
            // The activity may be gone by the time the user confirms; the back press is then
            // skipped, but returnToHome has already run.
            if (getActivity() != null) getActivity().onBackPressed();
        });
        mDialog.show();
    }

    @Override
    public void showError(String mainError) {
        if (mDialog != null) mDialog.dismiss();
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", mainError);
        mDialog.show();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the base fragment's own destroy work.
        getPresenter().destroy();
        super.onDestroy();
    }
}
