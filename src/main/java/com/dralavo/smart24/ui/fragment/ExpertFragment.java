/*
 * Screen offering four options (chat, sip, call, stream), each shown as an image plus a label that
 * react to taps the same way. Every one of the eight views routes to click, which passes a number
 * to the presenter for three of the pairs and handles stream itself. The presenter is placed in
 * mPresenter by injectDependencies and handed to the base class through createPresenter. initViews
 * calls initToolbar, which does nothing here, and enables the options menu.
 */
package com.dralavo.smart24.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.ui.activity.SipCallActivity;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.ExpertPresenter;
import com.dralavo.smart24.ui.presenter.view.ExpertView;
import com.dralavo.smart24.utils.UtilsCallSipActivity;

import javax.inject.Inject;

public class ExpertFragment extends BaseFragment<ExpertView, ExpertPresenter> implements ExpertView {

    @Inject
    ExpertPresenter mPresenter;
    @BindView(R.id.dialog_expert_type_imageView_chat)
    ImageView mChatImageView;
    @BindView(R.id.dialog_expert_type_imageView_sip)
    ImageView mSipImageView;
    @BindView(R.id.dialog_expert_type_imageView_call)
    ImageView mCallImageView;
    @BindView(R.id.dialog_expert_type_imageView_stream)
    ImageView mStreamImageView;

    @BindView(R.id.dialog_expert_type_textView_chat)
    TextView mChatTextView;
    @BindView(R.id.dialog_expert_type_textView_stream)
    TextView mStreamTextView;
    @BindView(R.id.dialog_expert_type_textView_call)
    TextView mCallTextView;
    @BindView(R.id.dialog_expert_type_textView_sip)
    TextView mSipTextView;

    /**
     * Returns the injected field, so it yields null unless injectDependencies has run before the
     * base class asks for the presenter.
     */
    @Override
    public ExpertPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_expert;
    }

    /**
     * Super runs first, then the activity component fills mPresenter in this fragment.
     */
    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }


    @Override
    public void initViews() {
        initToolbar();
        setHasOptionsMenu(true);

        Animation scale = new ScaleAnimation(
                0F, 1F, // Start and end values for the X axis scaling
                0F, 1F, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5F, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5F); // Pivot point of Y scaling
        scale.setDuration(100);
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Errors reported as strings are dropped; nothing is shown to the user.
     */
    @Override
    public void showError(String e) {

    }

    /**
     * One handler serves all eight views, and the switch on the tapped view's id gives each image
     * the same result as its label. Chat sends 0, sip sends 2 and call sends 3. No branch sends 1,
     * and an id not listed falls through with no effect.
     */
    @OnClick({R.id.dialog_expert_type_imageView_chat, R.id.dialog_expert_type_textView_chat,
            R.id.dialog_expert_type_imageView_sip, R.id.dialog_expert_type_textView_sip,
            R.id.dialog_expert_type_imageView_call, R.id.dialog_expert_type_textView_call,
            R.id.dialog_expert_type_imageView_stream, R.id.dialog_expert_type_textView_stream})
    protected void click(View view) {
        switch (view.getId()) {
            case R.id.dialog_expert_type_imageView_chat:
            case R.id.dialog_expert_type_textView_chat:
                getPresenter().expert(0);
                break;

            case R.id.dialog_expert_type_imageView_sip:
            case R.id.dialog_expert_type_textView_sip:
                getPresenter().expert(2);
                break;

            case R.id.dialog_expert_type_imageView_call:
            case R.id.dialog_expert_type_textView_call:
                getPresenter().expert(3);
                break;

            case R.id.dialog_expert_type_imageView_stream:
            case R.id.dialog_expert_type_textView_stream:
                // Stream bypasses the presenter. SipCallActivity opens only when checkCallSip
                // returns true; otherwise the tap has no effect.
                if (UtilsCallSipActivity.checkCallSip(getActivity())) {
                    startActivity(new Intent(getActivity(), SipCallActivity.class));
                }

                break;
        }
    }
}
