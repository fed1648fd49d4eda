/*
 * Shows a three-page pager of introduction slides with a circle indicator and back/next text
 * buttons, styled with white text and a grey divider when typeSlider is START_SCREEN_TYPE and in
 * black otherwise. initViews builds the adapter from typeSlider, registers the fragment as its own
 * page-change listener and attaches the indicator. Page changes and button presses both go through
 * changeControlButton, which shows or hides the buttons and, on the last page, points the next
 * button at the presenter's login call. typeSlider must be set before initViews runs, because the
 * adapter and every styling branch read it.
 */
package com.dralavo.smart24.ui.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.circle_indicator.CircleIndicator;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.adapter.AboutProgramAdapter;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.AboutProgramPresenter;
import com.dralavo.smart24.ui.presenter.view.AboutProgramView;

import javax.inject.Inject;

public class AboutProgramFragment extends BaseFragment<AboutProgramView, AboutProgramPresenter>
        implements AboutProgramView, ViewPager.OnPageChangeListener {

    @Inject
    PrefManager mPrefManager;

    @Inject
    AboutProgramPresenter mAboutProgramPresenter;

    @BindView(R.id.fragment_about_pager)
    ViewPager mViewPager;
    @BindView(R.id.fragment_about_indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.fragment_about_next_text)
    TextView mNextText;
    @BindView(R.id.fragment_about_before_text)
    TextView mBeforeText;
    @BindView(R.id.fragment_about_divider_layout)
    RelativeLayout mDividerLayout;

    /**
     * Compared only with START_SCREEN_TYPE, so null or any other value takes the non-start styling
     * and, on the last page, hides the next button.
     */
    public Constants.AboutProgramTypeEnum typeSlider;

    /**
     * Offsets that getItem adds to the pager's 0-based current index.
     */
    private static final int NEXT_SCREEN_CODE = 1;
    private static final int BACK_SCREEN_CODE = -1;
    private static final int COUNT_SCREENS = 3;

    /**
     * 1-based page numbers matched by changeControlButton; onPageSelected adds one to the pager's
     * 0-based index to produce them.
     */
    private static final int HELLO_START_SCREEN = 1;
    private static final int SUPPORT_START_SCREEN = 2;
    private static final int FEEDBACK_START_SCREEN = 3;


    @Override
    public void onStart() {
        // Clears all of the app's shown notifications each time the fragment starts.
        super.onStart();
        ((NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    @Override
    public AboutProgramPresenter createPresenter() {
        // The presenter is not built here; it is the instance injected through injectDependencies.
        return mAboutProgramPresenter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Converts the 0-based index, so selecting index 0 takes the first-page case and index 2
        // takes the last-page case.
        changeControlButton(position + 1);
    }

    @Override
    public void showError(String messages) {

    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.fragment_about_before_text)
    void onClickBefore(){
        // Moves one page back with a scroll animation.
        mViewPager.setCurrentItem(getItem(BACK_SCREEN_CODE), true);
        changeControlButton(getItem(BACK_SCREEN_CODE));
    }

    @OnClick(R.id.fragment_about_next_text)
    void onClickNext(View view){
        // Advances one page with animation; this method is also the next button's listener on
        // every page except the last, once changeControlButton has swapped it.
        mViewPager.setCurrentItem(getItem(NEXT_SCREEN_CODE), true);
        changeControlButton(getItem(NEXT_SCREEN_CODE));

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_about_program;
    }

    @Override
    protected void initViews() {

        if (typeSlider == Constants.AboutProgramTypeEnum.START_SCREEN_TYPE){
            mNextText.setTextColor(getResources().getColor(R.color.color_white));
            mBeforeText.setTextColor(getResources().getColor(R.color.color_white));
        }

        // The adapter receives the same page count and type, so the number of slides matches
        // COUNT_SCREENS and their content follows typeSlider.
        AboutProgramAdapter aboutProgramAdapter = new AboutProgramAdapter(getChildFragmentManager(),
                COUNT_SCREENS, typeSlider);
        mViewPager.setAdapter(aboutProgramAdapter);


        // The horizontal scroll bar is turned on only in start-screen mode.
        mViewPager.setHorizontalScrollBarEnabled(typeSlider == Constants.AboutProgramTypeEnum.START_SCREEN_TYPE);

        mViewPager.addOnPageChangeListener(this);
        // White drawing-cache background for the start screen, black otherwise; the divider below
        // follows the same split, with grey in place of white.
        mIndicator.setDrawingCacheBackgroundColor((typeSlider == Constants.AboutProgramTypeEnum.START_SCREEN_TYPE) ?
                getResources().getColor(R.color.color_white) : getResources().getColor(R.color.color_black));

        mDividerLayout.setBackgroundColor((typeSlider == Constants.AboutProgramTypeEnum.START_SCREEN_TYPE) ?
                getResources().getColor(R.color.background_grey) : getResources().getColor(R.color.color_black));

        // Outside start-screen mode the indicator dots use the black drawable, which is set before
        // the indicator is attached to the pager.
        if (typeSlider != Constants.AboutProgramTypeEnum.START_SCREEN_TYPE)
            mIndicator.setDrawableCircle(R.drawable.black_indicator);
        mIndicator.setViewPager(mViewPager);
    }

    @Override
    protected void initToolbar() {

    }

    private int getItem(int i) {
        // No bounds check: on index 0, getItem(BACK_SCREEN_CODE) returns -1, and
        // ViewPager.setCurrentItem clamps it to the first page.
        return mViewPager.getCurrentItem() + i;
    }

    /**
     * position is 1-based. A value outside 1 to 3 leaves visibility and text unchanged and only
     * resets the click listener.
     */
    private void changeControlButton(int position){
        switch (position){
            // The first page has no previous page, so the back button is hidden.
            case HELLO_START_SCREEN: {
                mBeforeText.setVisibility(View.GONE);
                mNextText.setVisibility(View.VISIBLE);
                break;
            }
            case SUPPORT_START_SCREEN: {
                mBeforeText.setVisibility(View.VISIBLE);
                mNextText.setVisibility(View.VISIBLE);
                // Restores the "next" label, because the start-screen case of the last page
                // replaces it with "start".
                mNextText.setText(R.string.next);
                break;
            }
            case FEEDBACK_START_SCREEN: {
                mBeforeText.setVisibility(View.VISIBLE);
                // On the last page, start-screen mode relabels the next button as "start"; any
                // other mode hides it.
                if (typeSlider == Constants.AboutProgramTypeEnum.START_SCREEN_TYPE)
                    mNextText.setText(R.string.start);
                else
                    mNextText.setVisibility(View.GONE);
                break;
            }
        }

        // Replaces the next button's click listener, including the one installed at binding:
        // position 3 routes clicks to startLoginScreen, and any other value routes them to
        // onClickNext.
        mNextText.setOnClickListener(position == COUNT_SCREENS ? this::startLoginScreen : this::onClickNext);
    }

    private void startLoginScreen(View view){
        // Leaves navigation to the login screen to the presenter.
        getPresenter().callLoginFragment();
    }

}
