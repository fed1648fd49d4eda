/*
 * Shows one Program's details and lets the user fetch it. setData must run before the view is
 * built, because initViews reads mProgram and mProgramCategory to fill the texts, icon, priority
 * label, serial-key rows and toolbar title. The download button checks the storage permission and
 * asks for it with request code 0 when it is missing; onRequestPermissionsResult resumes
 * downloadApps when the first result is a grant. downloadApps either opens a Play Store link in
 * another app or hands the program to FileDownloadManager, shows an information dialog and
 * registers one DownloadReceiver, which onDestroy unregisters.
 */
package com.dralavo.smart24.ui.fragment;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.manager.FileDownloadManager;
import com.dralavo.smart24.model.Program;
import com.dralavo.smart24.model.api.SerialKeys;
import com.dralavo.smart24.receiver.DownloadReceiver;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.ProgramDetailedPresenter;
import com.dralavo.smart24.ui.presenter.view.ProgramDetailedView;
import com.dralavo.smart24.ui.views.SerialKeysView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class ProgramDetailedFragment extends BaseFragment<ProgramDetailedView, ProgramDetailedPresenter>
        implements ProgramDetailedView {


    @BindView(R.id.fragment_detailed_icon_image)
    ImageView mLogoImage;
    @BindView(R.id.fragment_detailed_name_text)
    TextView mNameText;
    @BindView(R.id.fragment_detailed_version_text)
    TextView mVersionText;
    @BindView(R.id.fragment_detailed_description_text)
    TextView mDescriptionText;
    @BindView(R.id.fragment_detailed_site_text)
    TextView mSiteText;
    @BindView(R.id.fragment_detailed_recomented_text)
    TextView mRecomendedText;
    @BindView(R.id.fragment_program_detailed_serial_keys)
    LinearLayout mSerialKeysLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;

    private final String TAG = getClass().getName();
    /**
     * The program on screen. Only setData sets it, and only with a non-null value; initViews and
     * downloadApps both read it, so setData must come first.
     */
    private Program mProgram;
    /**
     * Category name shown as the toolbar title. setData writes it together with mProgram.
     */
    public String mProgramCategory;
    /**
     * The dialog from the latest showDialogMessage call. The receiver callback dismisses whichever
     * dialog this field holds at that moment.
     */
    private InformationDialog mDialogInfo;
    /**
     * Created on the first download that goes to storage and reused for later ones.
     */
    FileDownloadManager mDownloadManager;
    /**
     * Non-null means the receiver is registered with the activity and must be unregistered in
     * onDestroy.
     */
    private DownloadReceiver mReceiver;


    /**
     * Set by ProgramDetailedFragment_MembersInjector during injectDependencies and returned by
     * createPresenter.
     */
    @Inject
    ProgramDetailedPresenter mProgramDetailedPresenter;

    public ProgramDetailedFragment() {
    }

    @Override
    public void showError(String message) {
    }

    /**
     * Request code 0 links this prompt to onRequestPermissionsResult. A grant there continues to
     * downloadApps, and a denial does nothing more on this screen.
     */
    @OnClick(R.id.fragment_detailed_download_button)
    void onClickDownload() {
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            downloadApps();
        }
    }

    /**
     * Only the first grant result is checked, which matches the single permission requested. Any
     * other request code, or a denial, goes to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadApps();
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void downloadApps() {
        if (mProgram.getUrl().startsWith("https://play.google.com")) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(mProgram.getUrl()));
            startActivity(i);
        } else if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            if (mDownloadManager == null) {
                mDownloadManager = new FileDownloadManager();
            }
            // The dialog appears only while the fragment is visible. A download started while it
            // is hidden shows no dialog, and mDialogInfo keeps its earlier value.
            if (isVisible())
                showDialogMessage(getString(R.string.for_android, mProgram.getName()), getString(R.string.setuping_apps_title));
            // The second argument is the download's description, built from the program name.
            mDownloadManager.startDownload(mProgram, getString(R.string.download_app, mProgram.getName()));
            // The first download registers the receiver; it serves the later ones until onDestroy.
            // It closes the dialog only when a completed download is reported and the dialog is
            // still showing.
            if (mReceiver != null) return;
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            mReceiver = new DownloadReceiver(new DownloadReceiver.CallBackDownload() {
                @Override
                public void isDownload(boolean isDownload) {
                    // Checking isShowing means a dialog the user already closed is not dismissed a
                    // second time.
                    if (isDownload && mDialogInfo != null && mDialogInfo.isShowing()) {
                        mDialogInfo.dismiss();
                    }
                }
            });
            getActivity().registerReceiver(mReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, while getActivity() still returns the host that registered
        // the receiver.
        if (mReceiver != null) getActivity().unregisterReceiver(mReceiver);
        super.onDestroy();
    }


    /**
     * Called once the views are bound. It assumes setData has already supplied mProgram.
     */
    @Override
    public void initViews() {
        mRecomendedText.setVisibility(View.VISIBLE);
        mNameText.setText(mProgram.getName());
        mVersionText.setText(getString(R.string.version, mProgram.getVersion()));
        mDescriptionText.setText(mProgram.getDescription());
        mSiteText.setText(mProgram.getSite());
        Picasso.get().load(mProgram.getIcon()).into(mLogoImage);

        // Priority: 0 - necessarily, 1 - recommended, 2 - desirable
        switch (mProgram.getPriority()) {
            case 0:
                mRecomendedText.setText(getContext().getString(R.string.necessarily));
                break;
            case 1:
                mRecomendedText.setText(getContext().getString(R.string.recommended));
                break;
            case 2:
                mRecomendedText.setText(getContext().getString(R.string.desirable));
                break;
            // Any priority other than 0, 1 or 2 hides the label completely.
            default:
                mRecomendedText.setVisibility(View.GONE);
        }
        initRecyclers();
        initToolbar();
    }

    /**
     * Adds one SerialKeysView row for each serial key, in list order. A null list adds no rows,
     * and existing rows are not cleared first.
     */
    private void initRecyclers() {
        if (mProgram.getSerialKeys() != null) {
            for (SerialKeys serialKeys : mProgram.getSerialKeys()) {
                SerialKeysView view = new SerialKeysView(getActivity());
                view.setData(serialKeys);
                mSerialKeysLayout.addView(view);
            }

        }
    }

    /**
     * Empties the toolbar's own title so the category text in the custom title view is the only
     * title shown. The cast requires the host to be HomeActivity.
     */
    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(mProgramCategory);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
        setHasOptionsMenu(true);
    }

    /**
     * Each call replaces mDialogInfo with a new one-button dialog. Whenever that dialog reports a
     * result, the presenter's callBack runs, whatever the result is.
     */
    public void showDialogMessage(String message, String title) {
        mDialogInfo = new InformationDialog(getActivity(),
                Constants.DialogEnum.ONE_BUTTON_MODE, title, message);
        mDialogInfo.onDialogResult = (result, data) -> {
            getPresenter().callBack();
        };
        mDialogInfo.show();
    }


    /**
     * Returns the injected instance, which stays null until injectDependencies has run.
     */
    @Override
    public ProgramDetailedPresenter createPresenter() {
        return mProgramDetailedPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_program_detailed;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    /**
     * A null program is ignored, which leaves the earlier program and category in place.
     */
    public void setData(Program program, String programCategory) {
        if (program != null) {
            mProgram = program;
            mProgramCategory = programCategory;
        }

    }
}
