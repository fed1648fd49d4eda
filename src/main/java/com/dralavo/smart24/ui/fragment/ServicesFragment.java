/*
 * Shows a list of programs in a RecyclerView with pull-to-refresh, loads the list through the
 * presenter, and routes clicks to presenter actions based on the tapped child view and the
 * program's type. initViews builds the toolbar, refresh handler and a new adapter. It then reuses
 * mPrograms if this fragment instance already holds data, or else loads it. The presenter reports
 * back through setData, setCatalog, showLoading, showError and setBuyUrl. mPrograms and mCatalog
 * are shared with onClickListener, which reads mPrograms by adapter position.
 */
package com.dralavo.smart24.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.interfaces.OnClickViewListener;
import com.dralavo.smart24.manager.FileDownloadManager;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.model.Program;
import com.dralavo.smart24.model.api.Catalog;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.adapter.AllServicesAdapter;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.ServicesPresenter;
import com.dralavo.smart24.ui.presenter.view.ServicesView;

import java.util.List;

import javax.inject.Inject;

public class ServicesFragment extends BaseFragment<ServicesView, ServicesPresenter>
        implements ServicesView, OnClickViewListener {

    @BindView(R.id.fragment_services_content_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.loadingView)
    CircularProgressView mProgressLayout;
    @BindView(R.id.errorView)
    TextView mErrorView;

    @BindView(R.id.contentView)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;

    @Inject
    ServicesPresenter mServicesPresenter;
    private final String TAG = getClass().getName();
    private InformationDialog mDialog;
    @Inject
    PrefManager mPrefManager;
    private AllServicesAdapter mAdapter;
    @Inject
    Utils mUtils;
    FileDownloadManager mDownloadManager;

    /**
     * Set by setCatalog. Type-0 programs act on this catalog rather than on the program itself.
     */
    private Catalog mCatalog;
    /**
     * Outlives the views for as long as this fragment instance lives, letting initViews refill a
     * fresh adapter without a network call.
     */
    private List<Program> mPrograms;

    @Override
    public void initViews() {
        initToolbar();

        mSwipeRefreshLayout.setOnRefreshListener(() -> loadData(true));
        // Progress and error views start hidden; showLoading(true) is what makes the progress
        // visible.
        mProgressLayout.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        initRecycler();

        // This must follow initRecycler, because that method replaces mAdapter each time the views
        // are built.
        if (mPrograms != null) {
            mAdapter.setData(mPrograms);
        } else {
            loadData(true);
        }
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.services_title));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    private void initRecycler() {
        mAdapter = new AllServicesAdapter();
        // A vertical list, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter.setClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public ServicesPresenter createPresenter() {
        return mServicesPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_services;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            mProgressLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            // The refresh spinner stops at once, but the list replaces the progress view only 500
            // ms later. If posting throws, the switch happens immediately instead.
            mSwipeRefreshLayout.setRefreshing(false);
            try {
                new Handler().postDelayed(() -> {
                    // A view destroyed in the meantime has its fields unbound.
                    if (mRecyclerView == null) return;
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mProgressLayout.setVisibility(View.GONE);
                }, 500);
            } catch (Exception e) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mProgressLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoadingDialog(boolean loading) {
        if (loading) {
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.PROGRESS_MODE);
            mDialog.show();
        } else {
            // Closing goes through the fragment manager rather than through mDialog.
            Utils.dismissAllDialogs(getFragmentManager());
        }
    }

    @Override
    public void setBuyUrl(String url) {
        // Opens the URL in whatever activity handles ACTION_VIEW for it. If nothing handles it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void showError(String error) {
        // A one-button dialog with an empty title and the given text.
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", error);
        mDialog.show();

    }

    @Override
    public void setCatalog(Catalog catalog) {
        this.mCatalog = catalog;
    }

    @Override
    public void showContent() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        ((HomeActivity) getActivity()).showError(e);
    }

    @Override
    public void setData(List<Program> data) {
        // The same list reference is cached and given to the adapter, so positions in the adapter
        // line up with mPrograms.
        mSwipeRefreshLayout.setRefreshing(false);
        mPrograms = data;
        mAdapter.setData(mPrograms);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        if (Utils.isNetworkConnected()) {
            // The request carries the density value from mUtils.getDeviceDensity.
            getPresenter().getServices(mUtils.getDeviceDensity());
        } else {
            // Offline, the spinner is stopped so a pull-to-refresh does not stay spinning behind
            // the dialog.
            mSwipeRefreshLayout.setRefreshing(false);
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "",
                    getString(R.string.network_error));
            mDialog.show();
        }
    }

    @Override
    public void onStop() {
        Utils.dismissAllDialogs(getFragmentManager());
        super.onStop();
    }

    @Override
    public void onClickListener(View view, int position) {
        // position indexes mPrograms directly, so it must come from the adapter that was last
        // given this list.
        Program program = mPrograms.get(position);

        // Programs of type 0 act on the catalog: user services, the how-it-works screen, or
        // buying. Every other type opens its detail screen, except the buy button.
        switch (view.getId()) {
            case R.id.view_allservice_foreground_layout:
                if (program.getType() == 0) {
                    getPresenter().callUserServices(mCatalog);
                } else {
                    getPresenter().callProgramDetailed(program, getString(R.string.services_title));
                }
                break;
            case R.id.view_service_how_this_work_text:
                if (program.getType() == 0) {
                    getPresenter().callHowThisWork();
                } else {
                    getPresenter().callProgramDetailed(program, getString(R.string.services_title));
                }
                break;
            case R.id.view_service_buy_service_text:
                if (program.getType() == 0) {
                    // Any exception thrown by callBuyService is shown as a connection error
                    // dialog.
                    try {
                        getPresenter().callBuyService(mCatalog);
                    } catch (Exception e) {
                        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "",
                                getString(R.string.error_connection));
                        mDialog.show();
                    }
                } else {
                    if (Utils.isNetworkConnected()) {
                        // The id is turned into a string by concatenation; for a type-2 program
                        // with id 15, an online tap calls getBuyUrl("15", uid, true).
                        getPresenter().getBuyUrl(program.getProgramId() + "", mPrefManager.getUid(), true);
                    } else {
                        // This dialog is not stored in mDialog.
                        new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "",
                                getString(R.string.error_connection)).show();
                    }
                }
                break;
        }
    }
}
