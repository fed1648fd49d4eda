/*
 * Lists the services of a Catalog for purchase with single selection, and lets the user either buy
 * the selected service or activate a typed code. setData must supply the catalog before initViews,
 * which selects the first service, clears any other selection and sets up the code field, the list
 * and the toolbar. Buy and activate first check the network, then call the presenter, which
 * reports back through showLoading, setBuyUrl, showSuccessDialog and showError. mDialog holds the
 * most recent dialog so that these callbacks can dismiss it. The buy button is enabled only while
 * a service is selected, and the activate button only while the code is non-empty.
 */
package com.dralavo.smart24.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.exception.NoNetworkException;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.model.api.Catalog;
import com.dralavo.smart24.model.api.Service;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.adapter.RatesAdapter;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.BuyServicePresenter;
import com.dralavo.smart24.ui.presenter.view.BuyServiceView;

import javax.inject.Inject;

import org.solovyev.android.views.llm.DividerItemDecoration;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class BuyServiceFragment extends BaseFragment<BuyServiceView, BuyServicePresenter> implements BuyServiceView {

    @Inject
    BuyServicePresenter mBuyServicePresenter;
    @Inject
    PrefManager mPrefManager;
    @Inject
    Utils mUtils;


    @BindView(R.id.fragment_buy_service_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_buy_service_code_text)
    EditText mCodeText;
    @BindView(R.id.fragment_buy_service_auto_ckeckbox)
    CheckBox mAutoCheckbox;
    @BindView(R.id.fragment_buy_service_buy_button)
    Button mBuyButton;
    @BindView(R.id.fragment_buy_service_activate_button)
    Button mActivateButton;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;

    private final String TAG = getClass().getName();

    /**
     * Shared with RatesAdapter; the selected flags on its Service objects are the selection state
     * that onClickBuy reads.
     */
    private Catalog mCatalog;
    /**
     * Sent with the buy request; it starts true to match the checkbox checked in initViews.
     */
    private boolean mAutoProlong = true;
    /**
     * Only the latest dialog is kept: each new one replaces the reference.
     */
    private InformationDialog mDialog;

    public void setData(Catalog catalog){
        this.mCatalog = catalog;
    }

    @Override
    public void initViews() {
        //select first item
        mCatalog.getServices().get(0).setSelected(true);
        // Requires at least one service, since the first is read unconditionally. Example: flags
        // [false, true, true] become [true, true, true] after forcing the first, and the loop then
        // leaves [true, false, false], with isSelected true.
        boolean isSelected = false;

        //keep only the first selected item
        for (Service service : mCatalog.getServices()) {
            if (service.isSelected()) {
                if (isSelected) {
                    service.setSelected(false);
                } else {
                    isSelected = true;
                }
            }
        }

        mAutoCheckbox.setChecked(true);

        setEnabledButton(mBuyButton, isSelected);
        // The activate button starts enabled only if the code field already holds text.
        setEnabledButton(mActivateButton, !mCodeText.getText().toString().isEmpty());

        initCodeFocusChange();
        initRecycler();
        initToolbar();
    }

    @Override
    public BuyServicePresenter createPresenter() {
        return mBuyServicePresenter;
    }

    @Override
    public void showLoading(boolean state) {
        // true creates and shows a new progress dialog; false dismisses whatever mDialog currently
        // holds.
        if (state) {
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.PROGRESS_MODE);
            mDialog.show();
        }else
            mDialog.dismiss();
    }

    @Override
    public void setBuyUrl(String url) {
        // The progress dialog is closed before the URL is handed to an app that handles
        // ACTION_VIEW.
        if (mDialog != null)
            mDialog.dismiss();

        Intent intentUrl = new Intent(Intent.ACTION_VIEW);
        intentUrl.setData(Uri.parse(url));
        startActivity(intentUrl);
    }

    @Override
    public void showSuccessDialog() {
        if (mDialog != null)
            mDialog.dismiss();

        // A one-button success dialog replaces the previous one. Clearing the code then disables
        // the activate button through the text watcher.
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "",
                getString(R.string.success_activate_dialog));
        mDialog.show();
        mCodeText.setText("");
    }

    @Override
    public void showError(String text) {
        // Existing dialogs are dismissed first, and empty text falls back to the generic
        // server-error string; for example, showError("") shows error_from_server.
        if (mDialog != null || text.isEmpty())
            Utils.dismissAllDialogs(getFragmentManager());

        String message = (text.isEmpty()) ? getString(R.string.error_from_server) : text;

        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "",
                message);
        mDialog.show();
    }

    @Override
    public void showError(Throwable e) {
        ((HomeActivity)getActivity()).showError(e);
    }

    @Override
    public void onStop() {
        // Dismisses dialogs before stopping, so none stays shown over a stopped fragment.
        Utils.dismissAllDialogs(getFragmentManager());
        super.onStop();
    }

    @Override
    protected void initToolbar() {
        // The toolbar's own title is blanked and the label goes into the custom title view; the
        // toolbar is then handed to HomeActivity with navigation enabled.
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.buy_service_title));
        ((HomeActivity)getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_buy_service;
    }

    @OnCheckedChanged(R.id.fragment_buy_service_auto_ckeckbox)
    void onClickAutoCheckbox(){
        // Keeps the auto-prolong flag in step with the checkbox.
        mAutoProlong = mAutoCheckbox.isChecked();
    }

    @OnClick(R.id.fragment_buy_service_activate_button)
    void onClickActivate(){
        // Sends the stored uid and the raw code text.
        if (mUtils.isNetworkConnected())
            getPresenter().activateCard(mPrefManager.getUid(), mCodeText.getText().toString());
        else
            showError(new NoNetworkException());
    }

    @OnClick(R.id.fragment_buy_service_buy_button)
    void onClickBuy(){
        // Stays empty if nothing is selected; with several selected the last one's id wins,
        // although the list logic keeps at most one.
        String numberService = "";
        for (Service service : mCatalog.getServices())
            if (service.isSelected())
                numberService = service.getId();

        if (mUtils.isNetworkConnected())
            getPresenter().getBuyUrl(numberService, mPrefManager.getUid(), mAutoProlong);
        else
            showError(new NoNetworkException());
    }

    private void initRecycler(){
        // Vertical list, not reversed, with a divider between items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), null));

        RatesAdapter adapter = new RatesAdapter();
        adapter.setData(mCatalog.getServices());
        // A tap toggles the tapped service, found by identity, and deselects every other one. For
        // example, tapping the already selected service leaves none selected and disables Buy.
        adapter.setClickListener((view, position) ->  {
            Service upgradeItem = mCatalog.getServices().get(position);
            boolean isBuyEnabled = false;

            for (Service service : mCatalog.getServices()){
                if (service == mCatalog.getServices().get(position)) {
                    upgradeItem.setSelected(!upgradeItem.isSelected());
                    if (upgradeItem.isSelected())
                        isBuyEnabled = true;
                }else
                    service.setSelected(false);
            }

            // The data is passed again so the adapter shows the new flags.
            adapter.setData(mCatalog.getServices());
            setEnabledButton(mBuyButton, isBuyEnabled);

        });
        mRecyclerView.setAdapter(adapter);
    }

    private void initCodeFocusChange(){
        //toggle the code hint on focus change
        mCodeText.setOnFocusChangeListener((code, hasFocus) -> {
            // The hint is cleared when an empty field gains focus and restored when focus is lost.
            if (hasFocus && mCodeText.getText().toString().isEmpty())
                mCodeText.setHint("");
            else if (!hasFocus)
                mCodeText.setHint(getString(R.string.activation_code));
        });

        //enable the activate button only when a code is entered
        mCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after every edit, so clearing the field disables the activate button
                // again.
                setEnabledButton(mActivateButton, !mCodeText.getText().toString().isEmpty());
            }
        });
    }

    private void setEnabledButton(Button button, boolean isEnabled){
        if (isEnabled) {
            // A disabled button is also dimmed to 20% opacity.
            button.setAlpha(1f);
            button.setEnabled(true);
        }else {
            button.setAlpha(0.2f);
            button.setEnabled(false);
        }
    }

}
