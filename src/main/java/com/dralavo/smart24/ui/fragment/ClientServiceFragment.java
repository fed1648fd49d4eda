/*
 * Shows the user's active services, lets them switch auto-prolong on or off for the first one, and
 * offers a panel for choosing how to reach an expert. The fragment is the view of
 * ClientServicePresenter: loadData asks the presenter for services by the stored uid, and the
 * presenter calls back into setData, showLoadingService, showSuccessProlong and the dialog
 * methods. setData filters the list and then passes it to the checkbox, the adapter and mServices,
 * which the item click handler and the prolong request index into. The expert panel is a view
 * inside the layout, and the back-key handler set in onResume reads its open state from
 * mIsDialogOpen.
 */
package com.dralavo.smart24.ui.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.model.api.Catalog;
import com.dralavo.smart24.model.api.Service;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.activity.SipCallActivity;
import com.dralavo.smart24.ui.adapter.ActiveServiceAdapter;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.ClientServicePresenter;
import com.dralavo.smart24.ui.presenter.view.ClientServiceView;
import com.dralavo.smart24.utils.UtilsCallSipActivity;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.solovyev.android.views.llm.DividerItemDecoration;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Also a SensorEventListener, whose readings change fullscreen and the black cover depending on
 * mIsSipCalled.
 */
public class ClientServiceFragment extends BaseFragment<ClientServiceView, ClientServicePresenter> implements ClientServiceView, SensorEventListener {

    @BindView(R.id.contentView)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_client_service_active_serveces)
    RelativeLayout mActiveLayout;
    @BindView(R.id.fragment_clientService_button)
    Button mButton;
    @BindView(R.id.fragment_clien_service_new_chat_image)
    ImageView mNewChat;
    @BindView(R.id.fragment_client_service_active_service_layout)
    RelativeLayout mServiceLayout;
    @BindView(R.id.loadingView)
    RelativeLayout mLoadingService;
    @BindView(R.id.fragment_client_service_error_layout)
    RelativeLayout mErrorServiceLayout;
    /**
     * Filled by injection and returned by createPresenter, so the presenter is null if it is
     * requested before injectDependencies has run.
     */
    @Inject
    ClientServicePresenter mClientServicePresenter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;
    @BindView(R.id.fragment_client_service_auto_checkbox)
    CheckBox mProlongCheckbox;

    /**
     * Holds the last confirmed auto-prolong state of the first service; showSuccessProlong flips
     * it only after the server confirms. A toggle request sends the checkbox's state.
     */
    private boolean mAutoProlong;
    @Inject
    PrefManager mPrefManager;
    @Inject
    Utils mUtils;
    /**
     * Stored by setCatalog and passed unchanged to callBuyService; null until setCatalog is
     * called.
     */
    private Catalog mCatalog;
    private final String TAG = getClass().getName();
    /**
     * Last InformationDialog built here; showLoading dismisses it before replacing it, and setData
     * dismisses it once data arrives.
     */
    private InformationDialog mDialog;

    private int cx, cy;
    private float finalRadius;
    private Animator mExpertAnimator;

    /**
     * The filtered list from the last setData, also given to the adapter, so click positions are
     * looked up in it. It stays null until the first setData, and initViews uses that to decide
     * whether to load.
     */
    private List<Service> mServices;
    private ActiveServiceAdapter mActiveServiceAdapter;

    @BindView(R.id.dialog_expert_type_layout_main)
    RelativeLayout mDialogExpertTypeLayout;
    /**
     * Set once the second click simulated by onClickNewChat has fired; nothing here resets it.
     */
    private boolean mIsClicked = false;
    /**
     * True while the expert panel is shown; back then closes the panel instead of leaving.
     */
    private boolean mIsDialogOpen = false;
    /**
     * Gates onSensorChanged; while it is false, every reading clears fullscreen and hides
     * mBlackCover.
     */
    private boolean mIsSipCalled = false;
    @BindView(R.id.black_cover)
    ImageView mBlackCover;

    public void setCatalog(Catalog catalog) {
        mCatalog = catalog;
    }

    /**
     * Makes the info item visible on every prepare and routes its click to the presenter's about
     * action; returning true marks the click as handled.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.menu_main_toolbar_info)
                .setVisible(true)
                .setOnMenuItemClickListener(item -> {
                    getPresenter().callAbout();
                    return true;
                });
    }

    @Override
    public ClientServicePresenter createPresenter() {
        return mClientServicePresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_client_service;
    }

    @Override
    public void showContent() {

    }

    /**
     * Showing replaces any open dialog with a new progress dialog. Hiding leaves mDialog alone and
     * instead posts the Utils.dismissAllDialogs call 500 ms later on a Handler of the calling
     * thread.
     */
    @Override
    public void showLoading(boolean show) {
        if (show) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.PROGRESS_MODE);
            mDialog.show();
        } else {
            new Handler().postDelayed(() -> Utils.dismissAllDialogs(getFragmentManager()), 500);
        }
    }

    /**
     * The loading view replaces the list at once, but the swap back is delayed by 500 ms.
     */
    @Override
    public void showLoadingService(boolean show) {
        if (show) {
            mLoadingService.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            new Handler().postDelayed(() -> {
                // A view destroyed in the meantime has its fields unbound.
                if (mLoadingService == null) return;
                mLoadingService.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }, 500);
        }
    }

    /**
     * Confirming the dialog reloads the services through loadData.
     */
    @Override
    public void showSuccessDialog() {
        Utils.dismissAllDialogs(getFragmentManager());
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", getString(R.string.success_activate_dialog));
        mDialog.onDialogResult = (result, data) -> loadData(false);
        mDialog.show();
    }

    /**
     * The host must be a HomeActivity, as the cast requires.
     */
    @Override
    public void showError(Throwable e, boolean isNetworkError) {
        ((HomeActivity) getActivity()).showError(e);
    }

    /**
     * Open dialogs are cleared first so that the error dialog is the only one shown.
     */
    @Override
    public void showError(String error) {
        Utils.dismissAllDialogs(getFragmentManager());
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", error);
        mDialog.show();
    }

    /**
     * setActiveMode first filters the list in place. A null list, or one left empty, leads to the
     * no-active mode. Otherwise the first entry drives the checkbox and the adapter gets the data.
     */
    @Override
    public void setData(List<Service> services) {
        // Closes the current mDialog, such as the progress dialog from showLoading, before the
        // data is shown.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        showLoadingService(false);
        // Re-enables the checkbox, which initViews leaves disabled while no list has arrived.
        mProlongCheckbox.setEnabled(true);
        if (services != null) {
            mServices = services;
            setActiveMode(mServices);
            if (mServices.isEmpty()) {
                setNoActiveMode();
            } else {
                // The checked-change binding calls onClickAutoProlong whenever this changes the
                // checkbox's value, and that happens before mAutoProlong is updated on the next
                // line.
                mProlongCheckbox.setChecked(mServices.get(0).isAvtoProlong());
                mAutoProlong = mServices.get(0).isAvtoProlong();
                mActiveServiceAdapter.setData(mServices);
            }
        } else {
            setNoActiveMode();
        }
    }

    @Override
    public void showSuccessProlong() {
        Utils.dismissAllDialogs(getFragmentManager());
        // The local flag changes only on server confirmation.
        mAutoProlong = !mAutoProlong;
    }

    /**
     * Hides the active-services block and relabels the button for buying, while the button's click
     * still goes to callBuyService.
     */
    public void setNoActiveMode() {
        mActiveLayout.setVisibility(View.GONE);
        mButton.setText(getString(R.string.buy_services));
    }

    /**
     * Removes entries from the caller's own list through the iterator, so setData's list shrinks
     * as well. For example, [A with no program service, B with one] becomes [A]. Afterwards it
     * shows the active block and relabels the button for prolonging.
     */
    public void setActiveMode(List<Service> services) {
        // Program services are not listed among the active ones
        Iterator<Service> iterator = services.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getProgramService() != null) {
                iterator.remove();
            }
        }
        mActiveLayout.setVisibility(View.VISIBLE);
        mButton.setText(getString(R.string.client_services_prolong));
    }

    @Override
    public void loadData(boolean pull) {
        // Online, it hides the error layout, shows loading and asks for the services of the stored
        // uid, and the result comes back through setData. Offline, it shows the error layout and
        // makes no request.
        if (Utils.isNetworkConnected()) {
            mErrorServiceLayout.setVisibility(View.GONE);
            mLoadingService.setVisibility(View.VISIBLE);
            getPresenter().getServices(mPrefManager.getUid());
        } else {
            mErrorServiceLayout.setVisibility(View.VISIBLE);
            mLoadingService.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        Utils.dismissAllDialogs(getFragmentManager());
        super.onStop();
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        // Runs the base injection, then has the activity component fill this fragment's @Inject
        // fields.
        getActivityComponent().inject(this);
    }

    /**
     * Opens the expert panel and marks it open. The first time only, 100 ms later it clicks
     * mNewChat itself, which runs this method again. mIsClicked is set after that click returns,
     * so the runnable posted by the second run finds it true and does nothing.
     */
    @OnClick(R.id.fragment_clien_service_new_chat_image)
    void onClickNewChat() {
        mIsDialogOpen = true;
        clickNewDialog();
        new Handler().postDelayed(() -> {
            if (!mIsClicked) {
                mNewChat.performClick();
                mIsClicked = true;
            }
        }, 100);

    }

    private void clickNewDialog() {
        mDialogExpertTypeLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.fragment_client_service_how_work_text)
    void onClickHowItWork() {
        getPresenter().callHowItWork();
    }

    /**
     * Sends the checkbox's current state for the first service in mServices, and mAutoProlong is
     * left for showSuccessProlong to change. Offline, a network-error dialog is shown instead of
     * the request, and the checkbox keeps its new state.
     */
    @OnCheckedChanged(R.id.fragment_client_service_auto_checkbox)
    void onClickAutoProlong() {
        if (Utils.isNetworkConnected()) {
            getPresenter().prolongService(mPrefManager.getUid(), mServices.get(0).getId(), mProlongCheckbox.isChecked());
        } else {
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", getString(R.string.network_error));
            mDialog.show();
        }
    }

    /**
     * Passes mCatalog as setCatalog stored it, whichever label the active or no-active mode gave
     * the button.
     */
    @OnClick(R.id.fragment_clientService_button)
    void onClickProlongButton() {
        getPresenter().callBuyService(mCatalog);
    }

    /**
     * The Toolbar's own title is blanked and the title goes into the separate text view;
     * setHasOptionsMenu is what lets onPrepareOptionsMenu run.
     */
    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.client_service_title));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
        setHasOptionsMenu(true);
    }

    /**
     * mServices is a plain fragment field that unbind does not clear, so a list kept from an
     * earlier setData is shown again with no request; otherwise the data is loaded. The checkbox
     * is enabled only when such a list exists.
     */
    @Override
    public void initViews() {
        mDialogExpertTypeLayout.setVisibility(View.GONE);
        mProlongCheckbox.setEnabled(mServices != null);
        mErrorServiceLayout.setVisibility(View.GONE);
        // The adapter must exist before the branch below gives it data.
        initRecycler();
        initToolbar();
        if (mServices != null) {
            showLoadingService(false);
            if (mServices.isEmpty()) {
                setNoActiveMode();
            } else {
                mActiveServiceAdapter.setData(mServices);
            }
        } else {
            loadData(false);
        }
    }

    private void initRecycler() {
        mActiveServiceAdapter = new ActiveServiceAdapter();
        // The position indexes mServices; only services with a non-null program list open
        // programs.
        mActiveServiceAdapter.setClickListener((view1, position) -> {
            Service service = mServices.get(position);
            if (service.getPrograms() != null) {
                getPresenter().callGetPrograms(service.getPrograms(), service.getProgramCategories());
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), null));
        mRecyclerView.setAdapter(mActiveServiceAdapter);
    }

    /**
     * Maps each icon and label pair to one action: call gives expertDialog(true, false, ""), chat
     * gives (false, false, "") and SIP gives (false, true, ""). Stream starts SipCallActivity only
     * when UtilsCallSipActivity.checkCallSip returns true. The back icon has no case, so like
     * every other choice it ends in the panel closing below.
     */
    @OnClick({R.id.dialog_expert_type_imageView_chat, R.id.dialog_expert_type_textView_chat, R.id.dialog_expert_type_imageView_sip, R.id.dialog_expert_type_textView_sip, R.id.dialog_expert_type_imageView_call, R.id.dialog_expert_type_textView_call, R.id.dialog_expert_type_imageView_stream, R.id.dialog_expert_type_textView_stream, R.id.dialog_expert_type_imageView_back})
    public void expertDialog(View view) {
        switch (view.getId()) {
            case R.id.dialog_expert_type_imageView_call:
            case R.id.dialog_expert_type_textView_call:
                getPresenter().expertDialog(true, false, "");
                break;
            case R.id.dialog_expert_type_imageView_chat:
            case R.id.dialog_expert_type_textView_chat:
                getPresenter().expertDialog(false, false, "");
                break;
            case R.id.dialog_expert_type_imageView_sip:
            case R.id.dialog_expert_type_textView_sip:
                getPresenter().expertDialog(false, true, "");
                break;
            case R.id.dialog_expert_type_imageView_stream:
            case R.id.dialog_expert_type_textView_stream:
                if (UtilsCallSipActivity.checkCallSip(getActivity()))
                    startActivity(new Intent(getActivity(), SipCallActivity.class));

                break;
        }
        mIsDialogOpen = false;
        mDialogExpertTypeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the fragment's own onDestroy runs.
        getPresenter().destroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused for its key listener to receive the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up of back is acted on and consumed, while key-down and other keys pass
            // through. With the panel open, back only closes it; otherwise the activity's back
            // handling runs.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (mIsDialogOpen) {
                    mIsDialogOpen = false;
                    mDialogExpertTypeLayout.setVisibility(View.GONE);
                } else {
                    getActivity().onBackPressed();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * A reading of exactly 0 while mIsSipCalled is set adds the fullscreen flag and shows
     * mBlackCover. Any other reading, or any reading while the flag is false, clears fullscreen
     * and hides the cover. Nothing is done while the fragment has no activity.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (getActivity() != null) {
            if (mIsSipCalled) {
                if (sensorEvent.values[0] == 0) {
                    if (getActivity().getWindow() != null)
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mBlackCover.setVisibility(View.VISIBLE);
                } else {
                    if (getActivity().getWindow() != null)
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mBlackCover.setVisibility(View.GONE);
                }
            } else {
                if (getActivity().getWindow() != null)
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mBlackCover.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateStatus(String message) {


    }

    @Override
    public void cancelSipCall() {

    }
}
