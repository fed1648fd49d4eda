package com.dralavo.smart24.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.activity.SipCallActivity;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.HomeFragmentPresenter;
import com.dralavo.smart24.ui.presenter.view.HomeFragmentView;
import com.dralavo.smart24.utils.UtilsCallSipActivity;

import javax.inject.Inject;

/**
 * Home screen: the expert options (chat, SIP call, call back, video stream) are its content, always
 * shown, so unlike the overlay of the news and client-service screens there is nothing to close.
 */
public class HomeFragment extends BaseFragment<HomeFragmentView, HomeFragmentPresenter> implements HomeFragmentView {

    @BindView(R.id.toolbar_home)
    Toolbar mToolbar;
    @BindView(R.id.fragment_home_toolbar_logo_image_view)
    ImageView mLogoImageView;
    @BindView(R.id.black_cover)
    ImageView mBlackCover;

    @Inject
    HomeFragmentPresenter mHomeFragmentPresenter;
    @Inject
    Utils mUtils;
    @Inject
    PrefManager mPrefManager;

    private InformationDialog mDialog;

    @Override
    public HomeFragmentPresenter createPresenter() {
        return mHomeFragmentPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        // Fills mHomeFragmentPresenter, which createPresenter returns.
        getActivityComponent().inject(this);
    }

    @Override
    public void initViews() {
        initToolbar();
        mBlackCover.setVisibility(View.GONE);
        // The chooser layout is shared with the overlays; here it has nothing to go back from.
        View back = getView() == null ? null : getView().findViewById(R.id.dialog_expert_type_imageView_back);
        if (back != null) back.setVisibility(View.GONE);
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    /**
     * Chat posts (false, false), call (true, false) and sip (false, true); the activity opens the
     * screen. Stream opens SipCallActivity once the check passes.
     */
    @OnClick({R.id.dialog_expert_type_imageView_chat, R.id.dialog_expert_type_textView_chat,
            R.id.dialog_expert_type_imageView_sip, R.id.dialog_expert_type_textView_sip,
            R.id.dialog_expert_type_imageView_call, R.id.dialog_expert_type_textView_call,
            R.id.dialog_expert_type_imageView_stream, R.id.dialog_expert_type_textView_stream})
    void expertDialog(View view) {
        switch (view.getId()) {
            case R.id.dialog_expert_type_imageView_chat:
            case R.id.dialog_expert_type_textView_chat:
                getPresenter().expertDialog(false, false, "");
                break;
            case R.id.dialog_expert_type_imageView_call:
            case R.id.dialog_expert_type_textView_call:
                getPresenter().expertDialog(true, false, "");
                break;
            case R.id.dialog_expert_type_imageView_sip:
            case R.id.dialog_expert_type_textView_sip:
                getPresenter().expertDialog(false, true, "");
                break;
            case R.id.dialog_expert_type_imageView_stream:
            case R.id.dialog_expert_type_textView_stream:
                if (UtilsCallSipActivity.checkCallSip(getActivity())) {
                    startActivity(new Intent(getActivity(), SipCallActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        getPresenter().destroy();
        super.onDestroy();
    }

    @Override
    public void showInformationDialog() {
        // No presenter call reaches this; the screen has no information of its own to show.
    }

    @Override
    public void cancelSipCall() {
    }

    @Override
    public void updateStatus(String status) {
    }

    @Override
    public void showError(String error) {
        if (mDialog != null) mDialog.dismiss();
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", error);
        mDialog.show();
    }
}
