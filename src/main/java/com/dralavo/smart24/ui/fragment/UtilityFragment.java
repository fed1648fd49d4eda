/*
 * Checks whether one fixed package is installed and turns a single button into either a launch
 * action or a store-download action. Views come from Butter Knife bindings. The presenter and the
 * Utils helper are injected through the activity component. changeModeButton sets
 * mIsTeamViewerInstalled during view setup and on every resume. A click shows a two-button dialog,
 * and a non-cancel result reads the same flag to either launch the package or open its store page.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.interfaces.OnDialogResult;
import com.dralavo.smart24.manager.FileDownloadManager;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.UtilityPresenter;
import com.dralavo.smart24.ui.presenter.view.UtilityView;
import com.dralavo.smart24.utils.OpenTeamViewer;

import javax.inject.Inject;

public class UtilityFragment extends BaseFragment<UtilityView, UtilityPresenter> implements UtilityView, OnDialogResult {

    @BindView(R.id.fragment_utility_info_text)
    TextView mInfoTextView;

    @BindView(R.id.fragment_utility_button)
    Button mTeamViewerButton;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;

    @Inject
    UtilityPresenter mUtilityPresenter;

    FileDownloadManager mDownloadManager;

    @Inject
    Utils mUtils;

    private final String TAG = this.getClass().getName();

    /**
     * Written only by changeModeButton and read by both the click handler and onDialogResult, so
     * the dialog acts on the state from the last view setup or resume.
     */
    private boolean mIsTeamViewerInstalled;

    @OnClick(R.id.fragment_utility_button)
    void onClickTeamViewer() {
        // Only the tip text depends on the flag here; the launch or store step waits for the
        // dialog's result.
        showDialogMessage(mIsTeamViewerInstalled ?
                getString(R.string.team_viewer_run_tip) :
                getString(R.string.team_viewer_install_tip));
    }

    @Override
    public void initViews() {
        // The onResume call repeats this check, so installing the package and returning to the
        // screen switches the button to launch mode.
        changeModeButton();
        initToolbar();
    }

    @Override
    protected void initToolbar() {
        // The built-in title is blanked so that only the custom title TextView shows text.
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.utility));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_utility;
    }

    @Override
    public UtilityPresenter createPresenter() {
        // Returns the injected instance, so injectDependencies must have run before the MVP base
        // asks for the presenter.
        return mUtilityPresenter;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        // getActivityComponent casts the host, so this fragment only works inside a HomeActivity.
        getActivityComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        changeModeButton();
    }

    private void changeModeButton() {
        mIsTeamViewerInstalled = mUtils.isPackageInstalled("com.teamviewer.quicksupport.market");
        if (mIsTeamViewerInstalled) {
            mInfoTextView.setText(R.string.start_utility_info);
            mTeamViewerButton.setText(R.string.start_utility);
            mTeamViewerButton.setBackgroundResource(R.drawable.bg_action_button_selector);
            mTeamViewerButton.setTextColor(getResources().getColor(R.color.color_white));
            // Only the installed branch sets enabled state and alpha; the other branch leaves them
            // as they were.
            setEnabledDownloadButton(true);
        } else {
            mInfoTextView.setText(R.string.download_utility_info);
            mTeamViewerButton.setText(R.string.download_utility);
            mTeamViewerButton.setBackgroundResource(R.drawable.bg_button_selector);
            mTeamViewerButton.setTextColor(getResources().getColor(R.color.color_accent));
        }
    }

    @Override
    public void showError(String message) {

    }

    public void showDialogMessage(String message) {
        InformationDialog informationDialog = new InformationDialog(getActivity(),
                Constants.DialogEnum.TWO_BUTTON_MODE, "", message
        );
        // Registering this fragment as the receiver routes the user's choice into onDialogResult
        // below.
        informationDialog.onDialogResult = this;
        informationDialog.show();
    }

    @Override
    public void onDialogResult(Constants.DialogResult dialogResult, Object... paramsObject) {
        // A CANCEL result ends here; any other result goes on to launch or open the store.
        if (dialogResult == Constants.DialogResult.CANCEL) {
            return;
        }
        // The flag is not re-queried, so the branch follows the most recent changeModeButton
        // check.
        if (mIsTeamViewerInstalled)
            mUtils.startLaunchIntentForPackage("com.teamviewer.quicksupport.market");
        else
            OpenTeamViewer.openPlayMarket("com.teamviewer.quicksupport.market", getActivity());
    }

    /**
     * For example, true gives alpha 1 and an enabled button, while false fades it to 0.2 and
     * blocks clicks.
     */
    private void setEnabledDownloadButton(boolean isEnabled) {
        if (isEnabled) {
            mTeamViewerButton.setAlpha(1f);
            mTeamViewerButton.setEnabled(true);
        } else {
            mTeamViewerButton.setAlpha(0.2f);
            mTeamViewerButton.setEnabled(false);
        }
    }
}
