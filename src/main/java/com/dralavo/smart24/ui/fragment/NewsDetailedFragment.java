/*
 * Shows one news item (title, formatted date, HTML body in a WebView and a header image loaded
 * with Picasso) and lets the user share it or open an expert-contact panel. setData must be called
 * before initViews, which reads the stored News right away. The toolbar setup turns on the options
 * menu so that onPrepareOptionsMenu can show the share item. The panel's open state lives in
 * mIsDialogOpen: the floating button sets it, any panel choice clears it, and the back-key handler
 * installed in onResume reads it. Panel choices go to the injected presenter or start the SIP call
 * screen, and sensor readings toggle a black cover and full-screen mode while mIsSipCalled is set.
 */
package com.dralavo.smart24.ui.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.model.api.News;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.activity.SipCallActivity;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.NewsDetailedPresenter;
import com.dralavo.smart24.ui.presenter.view.NewsDetailedView;
import com.dralavo.smart24.utils.UtilsCallSipActivity;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * Serves as its own view for the presenter, as the WebView's touch listener and as a sensor
 * listener.
 */
public class NewsDetailedFragment extends BaseFragment<NewsDetailedView, NewsDetailedPresenter> implements NewsDetailedView, View.OnTouchListener, SensorEventListener {

    private final String TAG = getClass().getName();
    @BindView(R.id.fragment_news_detailed_title_text)
    TextView mTitleTextView;
    @BindView(R.id.fragment_news_detailed_date_text)
    TextView mDateTextView;
    @BindView(R.id.fragment_news_detailed_description_web_view)
    WebView mWebView;
    @BindView(R.id.fragment_news_detailed_image)
    ImageView mImageView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;
    @Inject
    NewsDetailedPresenter mNewsDetailedPresenter;
    @Inject
    PrefManager mPrefManager;
    @BindView(R.id.fragment_news_detailed_new_dialog_button)
    FloatingActionButton mDialogButton;
    @BindView(R.id.dialog_expert_type_layout_main)
    RelativeLayout mDialogExpertTypeLayout;
    @BindView(R.id.black_cover)
    ImageView mBlackCover;
    /**
     * Set only through setData and null until then; initViews and the share action both
     * dereference it.
     */
    private News mNews;
    private Animator mExpertAnimator;
    private float finalRadius;
    private int cx, cy;
    /**
     * Becomes true after the one delayed extra click in onClickChat, so that extra click happens
     * at most once per fragment instance.
     */
    private boolean mIsClicked = false;
    private boolean mIsDynamic = false;
    /**
     * True while the expert panel is showing; while it is set, the back-key listener closes the
     * panel instead of leaving the screen.
     */
    private boolean mIsDialogOpen = false;
    /**
     * Read by onSensorChanged; while it is false, every reading clears full-screen mode and hides
     * the cover.
     */
    private boolean mIsSipCalled = false;

    /**
     * Shows the panel, then 100 ms later clicks the button once more if that has not happened yet.
     * Trace: the first tap posts a task, which sees mIsClicked false, calls performClick (reaching
     * this method again through the button's listener and posting a second task) and sets
     * mIsClicked; the second task then sees true and does nothing. Later taps only post tasks that
     * do nothing.
     */
    @OnClick(R.id.fragment_news_detailed_new_dialog_button)
    void onClickChat() {
        mIsDialogOpen = true;
        clickNewDialog();
        new Handler().postDelayed(() -> {
            if (!mIsClicked) {
                mDialogButton.performClick();
                mIsClicked = true;
            }
        }, 100);
    }

    /**
     * Only stores the reference, so call it before the view is built.
     */
    public void setData(News news) {
        mNews = news;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_news_detailed;
    }

    @Override
    public void initViews() {
        mTitleTextView.setText(mNews.getTitle());
        // publish date is in seconds
        mDateTextView.setText(Constants.FULL_DATE_FORMAT.format(mNews.getPublish_date() * 1000L));
        // Installs onTouch below, which swallows drag moves on the description.
        mWebView.setOnTouchListener(this);
        // Given as is, not as a data: URL, so '#' and '%' in the HTML are not read as URL syntax.
        mWebView.loadDataWithBaseURL(null, mNews.getDescription(), "text/html", "UTF-8", null);
        Picasso.get().load(mNews.getHeader_image()).into(mImageView);
        initToolbar();
        // The panel starts hidden each time the views are built.
        mDialogExpertTypeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initToolbar() {
        // The built-in title is blanked so that only the custom title TextView shows text.
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.news_title));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
        // Without this, the framework never calls onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Assumes the host menu holds the share item; findItem returns null otherwise, and the
        // chained call throws. The shared text is the title, a newline, then the news URL, and the
        // title also goes in as the subject.
        menu
                .findItem(R.id.menu_main_toolbar_share)
                .setVisible(true)
                .setOnMenuItemClickListener(item -> {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, mNews.getTitle());
                    sendIntent.putExtra(Intent.EXTRA_TEXT, mNews.getTitle() + "\n" + mNews.getNewsUrl());
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
                    return true;
                });
    }

    @Override
    public NewsDetailedPresenter createPresenter() {
        // Returns the injected field, so injectDependencies must have run first or this is null.
        return mNewsDetailedPresenter;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        // Fills mNewsDetailedPresenter and mPrefManager from the activity's component.
        getActivityComponent().inject(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consuming ACTION_MOVE keeps the WebView from handling drags, so the body cannot be
        // scrolled by dragging. Taps and other actions return false and reach the WebView.
        if (event.getAction() == MotionEvent.ACTION_MOVE)
            return true;
        return false;
    }

    private void clickNewDialog() {
        mDialogExpertTypeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles every panel entry, with the image and text of each option sharing one branch. Chat
     * passes (false, false), call (true, false) and sip (false, true) to the presenter. Stream
     * opens SipCallActivity only when checkCallSip allows it, and the back arrow matches no case.
     * Every path ends by clearing mIsDialogOpen and hiding the panel.
     */
    @OnClick({R.id.dialog_expert_type_imageView_chat, R.id.dialog_expert_type_imageView_call, R.id.dialog_expert_type_imageView_sip,
            R.id.dialog_expert_type_imageView_stream,
            R.id.dialog_expert_type_textView_chat, R.id.dialog_expert_type_textView_call, R.id.dialog_expert_type_textView_sip, R.id.dialog_expert_type_textView_stream,
            R.id.dialog_expert_type_imageView_back})
    public void expertDialog(View view) {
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
                    Intent intentCallSip = new Intent(getActivity(), SipCallActivity.class);
                    startActivity(intentCallSip);
                }
                break;
        }
        mIsDialogOpen = false;
        mDialogExpertTypeLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateStatus(String status) {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void cancelSipCall() {

    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the base class finishes destroying the fragment.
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
        // The root view must be focusable and focused to receive key events, including the back
        // key handled below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener((v, keyCode, event) -> {
            // Acts on release only and returns the press as unhandled. A release with the panel
            // open only closes the panel; otherwise the activity's normal back handling runs.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (mIsDialogOpen) {
                    mIsDialogOpen = false;
                    mDialogExpertTypeLayout.setVisibility(View.GONE);
                } else
                    getActivity().onBackPressed();
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Does nothing while the fragment has no activity.
        if (getActivity() != null) {
            if (mIsSipCalled) {
                // A first value of exactly 0 turns on full screen and shows the black cover; any
                // other value undoes both.
                if (event.values[0] == 0) {
                    if (getActivity().getWindow() != null) {
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    mBlackCover.setVisibility(View.VISIBLE);
                } else {
                    if (getActivity().getWindow() != null) {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    mBlackCover.setVisibility(View.GONE);
                }
            } else {
                if (getActivity().getWindow() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                mBlackCover.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
