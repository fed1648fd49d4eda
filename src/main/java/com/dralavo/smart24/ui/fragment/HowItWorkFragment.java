/*
 * Shows a three-tab screen: the toolbar title is set, then a tab layout and a view pager are wired
 * so that tapping a tab turns the pager and swiping the pager moves the tab indicator. The
 * presenter arrives through injection and is returned unchanged by createPresenter. The hosting
 * activity must be a HomeActivity, which receives the toolbar and the showMenu flag.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.dralavo.smart24.R;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.adapter.HowItWorkAdapter;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.HowItWorkPresenter;
import com.dralavo.smart24.ui.presenter.view.HowItWorkView;

import javax.inject.Inject;

public class HowItWorkFragment extends BaseFragment<HowItWorkView, HowItWorkPresenter>
        implements HowItWorkView, TabLayout.OnTabSelectedListener {

    /**
     * Must equal the number of tabs added in initTabLayout; it also sizes the adapter and the
     * offscreen page limit.
     */
    public static final int COUNT_TAB = 3;
    /**
     * Read only in initViews, so a change made after that has no effect on the sliding menu; it
     * defaults to false.
     */
    public boolean showMenu;

    @BindView(R.id.fragment_how_it_work_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.fragment_how_it_work_pager)
    ViewPager mViewPager;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;

    @Inject
    HowItWorkPresenter mHowItWorkPresenter;

    @Override
    public HowItWorkPresenter createPresenter() {
        // Returns the field as injected; before injectDependencies has run it is null.
        return mHowItWorkPresenter;
    }

    @Override
    public void showError(String message) {
    }

    @Override
    protected void initToolbar() {
        // An empty toolbar title leaves the title to the separate text view.
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.how_it_work_title));
        ((HomeActivity)getActivity()).setNavigationToolbar(mToolbar,true);
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public void initViews() {
        initTabLayout();
        initToolbar();
        ((HomeActivity)getActivity()).enabledSlidingMenu(showMenu);
    }

    /**
     * Tabs are added in the order PC, mobile, tablet, so their positions 0, 1 and 2 are the
     * pager's page indexes.
     */
    private void initTabLayout() {
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.tab_pc)).setIcon(R.drawable.ic_tab_pc));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.tab_mobile)).setIcon(R.drawable.ic_tab_phone));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.tab_tablet)).setIcon(R.drawable.ic_tab_laptop));
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_primary_dark));

        HowItWorkAdapter adapter = new HowItWorkAdapter(getActivity().getSupportFragmentManager(), COUNT_TAB);
        // Every tab's page is kept: a page made again from its saved state has slides without data.
        mViewPager.setOffscreenPageLimit(COUNT_TAB - 1);
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // This setter replaces any earlier tab listener rather than adding one.
        mTabLayout.setOnTabSelectedListener(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_how_it_work;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the page index: tapping the tablet tab, position 2,
        // shows page 2.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
