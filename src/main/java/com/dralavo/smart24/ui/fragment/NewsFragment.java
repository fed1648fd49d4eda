/*
 * Shows a vertical list of news items fetched through the presenter, with pull-to-refresh, a
 * loading spinner and a floating button that opens an overlay of chat, call, sip and stream
 * options. The presenter is injected and then returned by createPresenter. initViews wires the
 * swipe listener, builds the adapter, and either requests news or reuses the list kept from an
 * earlier view. The presenter answers through setContent or showError. mIsDialogOpen tracks the
 * overlay, so the back-key handler set in onResume closes the overlay first instead of leaving,
 * and sensor callbacks switch full screen and a black cover view from the first sensor value while
 * mIsSipCalled is set.
 */
package com.dralavo.smart24.ui.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.interfaces.OnClickViewListener;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.model.api.News;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.activity.SipCallActivity;
import com.dralavo.smart24.ui.adapter.NewsAdapter;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.NewsPresenter;
import com.dralavo.smart24.ui.presenter.view.NewsView;
import com.dralavo.smart24.utils.UtilsCallSipActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Serves in three roles, each handled by its own listener methods below: the presenter's view, the
 * adapter's item click listener and a sensor listener.
 */
public class NewsFragment extends BaseFragment<NewsView, NewsPresenter> implements NewsView, OnClickViewListener, SensorEventListener {

    @BindView(R.id.fragment_news_content_view) RecyclerView mRecyclerView;
    @BindView(R.id.contentView) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadingView) CircularProgressView mLoadingView;
    @BindView(R.id.errorView) TextView mErrorTextView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view) TextView mTitleToolbar;
    @BindView(R.id.fragment_himself_new_dialog_button) FloatingActionButton mDialogButton;
    @BindView(R.id.dialog_expert_type_layout_main) RelativeLayout mDialogExpertTypeLayout;
    @BindView(R.id.black_cover) ImageView mBlackCover;

    /**
     * Returned by createPresenter; it stays null until injectDependencies has run.
     */
    @Inject NewsPresenter mNewsPresenter;
    @Inject PrefManager mPrefManager;
    @Inject Utils mUtils;

    private int cx;
    private int cy;
    private float finalRadius;
    private Animator mExpertAnimator;
    private NewsAdapter mAdapter;
    /**
     * Kept across view rebuilds, so initViews can show it again without a new download. Item
     * clicks index into it, so it must hold the same items the adapter shows.
     */
    private List<News> mNewsList;
    /**
     * Set after the first delayed re-click in onClickChat, so this fragment instance re-clicks the
     * button at most once.
     */
    private boolean mIsClicked = false;
    /**
     * True while the expert overlay is shown; the back key handler reads it to close the overlay
     * instead of leaving the screen.
     */
    private boolean mIsDialogOpen = false;
    private boolean mIsSipCalled = false;


    @OnClick(R.id.fragment_himself_new_dialog_button)
    void onClickChat() {
        // The overlay is shown at once. After 100 ms, and only the first time, the button is
        // clicked again through performClick, and mIsClicked is then set so later calls skip that
        // step.
        mIsDialogOpen = true;
        clickNewDialog();

        new Handler().postDelayed(() -> {
            if (!mIsClicked) {
                mDialogButton.performClick();
                mIsClicked = true;
            }
        }, 100);
    }

    @Override
    public void initViews() {
        mErrorTextView.setVisibility(View.GONE);
        // Pull-to-refresh calls refreshTheList, which stops the swipe spinner at once and asks the
        // presenter for a new download.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshTheList);
        initRecycler();
        initToolbar();
        // On the first view the news is requested. A rebuilt view reuses the saved list and hides
        // the spinner itself, because no presenter response will come to hide it.
        if (mNewsList == null) loadData(false);
        else {
            mAdapter.setData(mNewsList);
            mLoadingView.setVisibility(View.GONE);
        }
        // The overlay starts hidden on every new view.
        mDialogExpertTypeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initToolbar() {
        // Clears the toolbar's own title so that only the custom title text view shows text.
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.news_title));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    private void initRecycler() {
        mAdapter = new NewsAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Item clicks come back to onClickListener with the adapter position.
        mAdapter.setClickListener(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        initToolbar();
    }

    public void refreshTheList() {
        // The swipe spinner is stopped before the request, and hideLoading stops it again when
        // content arrives.
        mSwipeRefreshLayout.setRefreshing(false);
        // Passes the stored user id and the device density to the presenter.
        getPresenter().downloadNews(mPrefManager.getUid(), mUtils.getDeviceDensity());
    }

    @Override
    public NewsPresenter createPresenter() {
        return mNewsPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_news;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    public void loadData(boolean refresh) {
        // Makes the same request as refreshTheList but leaves the swipe spinner alone.
        getPresenter().downloadNews(mPrefManager.getUid(), mUtils.getDeviceDensity());
    }

    @Override
    public void setContent(List<News> newsList) {
        // Called by the presenter with the downloaded news. The list is stored so that a rebuilt
        // view and item clicks use the same items the adapter gets.
        hideLoading();
        this.mNewsList = newsList;
        mAdapter.setData(mNewsList);
    }

    /**
     * Errors are shown by the hosting HomeActivity. The cast throws ClassCastException if the
     * fragment is placed in any other activity.
     */
    @Override
    public void showError(String errorMessage) {
        ((HomeActivity) getActivity()).showError(errorMessage);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickListener(View view, int position) {
        // position comes from the adapter and indexes mNewsList directly, together with the
        // clicked view.
        getPresenter().callNewsDetailed(mNewsList.get(position), view);
    }

    private void clickNewDialog() {
        mDialogExpertTypeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each option has an image and a text view mapped to the same choice. The presenter gets two
     * flags: the call option sets the first, sip sets the second and chat sets neither, and the
     * string is always empty. Stream opens SipCallActivity only if checkCallSip allows it. The
     * back image matches no case and only closes the overlay.
     */
    @OnClick({R.id.dialog_expert_type_imageView_call,
            R.id.dialog_expert_type_textView_call,
            R.id.dialog_expert_type_imageView_chat,
            R.id.dialog_expert_type_textView_chat,
            R.id.dialog_expert_type_imageView_sip,
            R.id.dialog_expert_type_textView_sip,
            R.id.dialog_expert_type_imageView_stream,
            R.id.dialog_expert_type_textView_stream,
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
                    startActivity(new Intent(getActivity(), SipCallActivity.class));
                }
                break;
        }
        // Every click closes the overlay and clears the flag, whichever option was chosen.
        mIsDialogOpen = false;
        mDialogExpertTypeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the superclass tears the fragment down.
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
        // The root view must be focusable and hold focus to receive key events, including the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Reacting only to ACTION_UP handles each back press once rather than on both key down
            // and key up.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (mIsDialogOpen) {
                    mIsDialogOpen = false;
                    mDialogExpertTypeLayout.setVisibility(View.GONE);
                } else {
                    getActivity().onBackPressed();
                }
                // Consuming the event stops the default back handling, since this branch has
                // already either closed the overlay or called onBackPressed.
                return true;
            }
            return false;
        });
    }
    

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Nothing is done while the fragment is detached. While mIsSipCalled is true, a first
        // sensor value of exactly 0 sets full screen and shows the black cover, and any other
        // value undoes both. While it is false, both are undone on every event.
        if (getActivity() != null) {
            if (mIsSipCalled) {
                if (event.values[0] == 0) {
                    // The window is checked for null before each flag change.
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

    @Override
    public void cancelSipCall() {

    }

    @Override
    public void updateStatus(String registrationStateStatus) {

    }
}
