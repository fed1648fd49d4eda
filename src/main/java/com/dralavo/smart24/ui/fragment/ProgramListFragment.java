/*
 * Lists programs grouped by category, lets the user select some of them and downloads the
 * selection. setData supplies the program and category lists before the view is built. initView
 * then marks the first program overall and the first of each category, builds the adapter and
 * toolbar, and sets the setup button state. Adapter clicks reach onClickListener, which opens
 * details, toggles one program or toggles all, and then refreshes the button. The setup button
 * asks for storage permission with request code 0; once it is granted, one download starts for
 * each selected program and a single receiver is registered, which onDestroy unregisters.
 */
package com.dralavo.smart24.ui.fragment;

import android.Manifest;
import android.app.DownloadManager;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.interfaces.OnClickViewListener;
import com.dralavo.smart24.manager.FileDownloadManager;
import com.dralavo.smart24.model.Program;
import com.dralavo.smart24.model.api.ProgramCategory;
import com.dralavo.smart24.receiver.DownloadReceiver;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.adapter.ProgramsAdapter;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.ProgramListPresenter;
import com.dralavo.smart24.ui.presenter.view.ProgramListView;

import java.util.List;

import javax.inject.Inject;

public class ProgramListFragment extends BaseFragment<ProgramListView, ProgramListPresenter>
        implements ProgramListView, OnClickViewListener {


    @BindView(R.id.fragment_program_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_program_list_setup_button)
    Button mSetupButton;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;
    DownloadManager downloadManager;
    Utils mUtils;
    /**
     * Created in initView, so downloadApps relies on initView having run first.
     */
    FileDownloadManager mDownloadManager;
    /**
     * Non-null means the receiver is registered and must be unregistered in onDestroy.
     */
    private DownloadReceiver mReceiver;

    private final String TAG = getClass().getName();
    private List<ProgramCategory> programCategories;
    /**
     * The list given to the adapter. Positions reported by adapter clicks index into this list.
     */
    private List<Program> programList;
    private ProgramsAdapter mAdapter;
    /**
     * State of the select-all toggle. handleSelectAll flips it, and changeSelectAllMode sets it to
     * false.
     */
    private boolean isSelectedAll = false;

    @Inject
    ProgramListPresenter mProgramListPresenter;

    public ProgramListFragment() {
    }

    @Override
    public void showError(String message) {
    }


    /**
     * Request code 0 links this prompt to onRequestPermissionsResult, which continues to
     * downloadApps only on a grant.
     */
    @OnClick(R.id.fragment_program_list_setup_button)
    void onClickSetup() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            downloadApps();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadApps();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Reads the list back from the adapter and shows the dialog, then starts one download for each
     * selected program. Example: with three programs of which two are selected, two downloads
     * start.
     */
    private void downloadApps() {
        programList = mAdapter.getData();
        showDialogMessage(getString(R.string.setuping_apps), getString(R.string.setuping_apps_title));
        for (Program program : programList) {
            if (program.isSelected()) {
                mDownloadManager.startDownload(program, getString(R.string.download_app, program.getName()));
            }
        }
        // One receiver serves every later setup until onDestroy.
        if (mReceiver != null) return;
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mReceiver = new DownloadReceiver(new DownloadReceiver.CallBackDownload() {
            @Override
            public void isDownload(boolean isDownload) {
            }
        });
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver before super.onDestroy, while getActivity() still returns the
        // host that registered it.
        if (mReceiver != null) getActivity().unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Example: categories A (id 1) and B (id 2), programs p1 and p2 in category 1 and p3 in
     * category 2. p1 gets initial true and header "A", p2 gets initial false and "", and p3 gets
     * initial false and "B". Selection is cleared inside the category loop, so with no categories
     * nothing is cleared or marked.
     */
    void initView() {
        mDownloadManager = new FileDownloadManager();
        boolean isFirst = true;
        for (ProgramCategory programCategory : programCategories) {
            boolean isFirstCategory = true;
            for (Program program : programList) {
                program.setSelected(false);
                if (program.getCategory() == programCategory.getId()) {
                    program.setInitial(isFirst);
                    if (isFirstCategory)
                        program.setInitialCategory(programCategory.getName());
                    else
                        program.setInitialCategory("");
                    isFirst = false;
                    isFirstCategory = false;
                }
            }
        }
        initRecyclers();
        initToolbar();
        setEnabledSetupButton();
    }

    /**
     * Builds a vertical list with the smooth scrollbar turned off. It registers this fragment as
     * the click listener, so row taps reach onClickListener.
     */
    private void initRecyclers() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ProgramsAdapter();
        mAdapter.setData(programList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(this);
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.setuping_apps_title));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }


    @Override
    protected void initViews() {
        initView();
    }


    @Override
    public ProgramListPresenter createPresenter() {
        return mProgramListPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_program_list;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    /**
     * The button is enabled when at least one program is selected. Disabling sets alpha 0.2 and
     * white text; enabling sets alpha 1 and leaves the text colour as it was.
     */
    private void setEnabledSetupButton() {

        boolean isSelected = false;
        for (Program program : programList) {
            if (program.isSelected()) {
                isSelected = true;
                break;
            }
        }
        if (isSelected) {
            mSetupButton.setAlpha(1);
            mSetupButton.setEnabled(true);
        } else {
            mSetupButton.setAlpha(0.2f);
            mSetupButton.setTextColor(getResources().getColor(R.color.color_white));
            mSetupButton.setEnabled(false);
        }

    }

    /**
     * Sets isSelectedAll to false as soon as any unselected program is found. When every program
     * is selected, the flag keeps its current value.
     */
    private void changeSelectAllMode() {
        for (Program program : programList) {
            if (!program.isSelected()) {
                isSelectedAll = false;
                break;
            }
        }
    }


    /**
     * A null program list is ignored. Otherwise the categories are taken as given, even when they
     * are null.
     */
    public void setData(List<Program> programList, List<ProgramCategory> programCategories) {
        if (programList != null) {
            this.programList = programList;
            this.programCategories = programCategories;
        }
    }

    /**
     * The dialog is neither stored nor given a result handler.
     */
    public void showDialogMessage(String message, String title) {
        InformationDialog informationDialog = new InformationDialog(getActivity(),
                Constants.DialogEnum.ONE_BUTTON_MODE, title, message);
        informationDialog.show();
    }

    /**
     * Example: a tap on the foreground layout of row 2 opens the details for programList.get(2). A
     * tap on its selected image flips that program's flag.
     */
    @Override
    public void onClickListener(View view, int position) {
        Program program = programList.get(position);
        switch (view.getId()) {
            case R.id.view_program_foreground_layout:
                // The loop has no break, so every category with a matching id opens the detail
                // screen. A program whose category matches none opens nothing.
                for (ProgramCategory programCategory : programCategories) {
                    if (programCategory.getId() == program.getCategory()) {
                        getPresenter().callProgramDetailed(program, programCategory.getName());
                    }
                }
                break;
            case R.id.view_program_selected_image:
                program.setSelected(!program.isSelected());
                changeSelectAllMode();
                break;
            case R.id.view_program_select_all_text:
                handleSelectAll(view);
                break;
        }
        // Runs after every click, including a details tap that changes no selection.
        setEnabledSetupButton();
    }

    /**
     * Flips the toggle, applies it to every program and sends the list to the adapter again so the
     * rows redraw. The tapped text then shows R.string.remove_all when the toggle is on and
     * R.string.select_all when it is off.
     */
    private void handleSelectAll(View view) {
        isSelectedAll = !isSelectedAll;
        for (Program program : programList)
            program.setSelected(isSelectedAll);
        mAdapter.setData(programList);
        ((TextView) view).setText(!isSelectedAll ? getString(R.string.select_all) : getString(R.string.remove_all));
    }
}
