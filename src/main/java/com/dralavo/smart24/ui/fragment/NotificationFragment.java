/*
 * Shows one notification at a time from a list passed in by setData, with toolbar up and down
 * items that step through the list. setData must be called before the view is built, because
 * initViews shows the item at mCurrentItem straight away. When a shown item is unread, it is
 * marked read and the whole list goes to the presenter to store. The menu items are looked up once
 * per view in onPrepareOptionsMenu; refreshInformation then hides up on the first item and down on
 * the last.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.model.api.Notification;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.NotificationPresenter;
import com.dralavo.smart24.ui.presenter.view.NotificationView;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class NotificationFragment extends BaseFragment<NotificationView, NotificationPresenter>{

    @BindView(R.id.fragment_notification_title_text) TextView mTitleText;
    @BindView(R.id.fragment_notification_date_text) TextView mDateText;
    @BindView(R.id.fragment_notification_description_text) TextView mDescriptionText;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view) TextView mTitleToolbar;

    @Inject NotificationPresenter mNotificationPresenter;

    private List<Notification> mNotifications;
    /**
     * Index into mNotifications of the shown item; the up and down items move it by one.
     */
    private int mCurrentItem;
    private MenuItem mDownItem, mUpItem;
    boolean isMenuInit = false;

    @Override
    public void initViews() {
        refreshInformation(mCurrentItem);
        // A rebuilt view gets a new toolbar menu, whose items must be looked up again.
        isMenuInit = false;
        setHasOptionsMenu(true);
        initToolbar();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.notification_title));
        ((HomeActivity)getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_notificaion;
    }

    @Override
    public NotificationPresenter createPresenter() {
        return mNotificationPresenter;
    }

    /**
     * Stores references only; nothing is shown until initViews or refreshInformation runs.
     */
    public void setData(List<Notification> notifications, int currentItem) {
        this.mNotifications = notifications;
        this.mCurrentItem = currentItem;
    }

    public void refreshInformation(int currentItem) {
        mTitleText.setText(mNotifications.get(currentItem).getTitle());
        // publish_date is read as seconds and multiplied by 1000L for Date. The long literal keeps
        // the product from overflowing int: 1,500,000,000 seconds becomes 1,500,000,000,000 ms.
        mDateText.setText(Constants.FULL_POINT_DATE_FORMAT.format(new Date(mNotifications.get(currentItem).getPublish_date()*1000L)));
        mDescriptionText.setText(mNotifications.get(currentItem).getDescription());
        // The menu items are null until onPrepareOptionsMenu has run, so on the first call from
        // initViews their visibility is set there instead.
        if(mDownItem != null) {
            mDownItem.setVisible(currentItem != (mNotifications.size()-1));
        }
        if(mUpItem != null) {
            mUpItem.setVisible(currentItem != 0);
        }
        // Writing back only when the item was unread avoids a database update each time an item is
        // shown again.
        if(!mNotifications.get(currentItem).isRead()) {
            mNotifications.get(currentItem).setRead(true);
            getPresenter().refreshNotificationsInDatabase(mNotifications);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // onPrepareOptionsMenu runs many times, so the items are looked up and listeners attached
        // only once per view.
        if (!isMenuInit) {
            isMenuInit = true;
            mUpItem = menu.findItem(R.id.menu_main_toolbar_up);
            // Up moves to the previous item and is hidden at index 0, and down is hidden at the
            // last index, so the buttons cannot step outside the list.
            mUpItem.setVisible(mCurrentItem != 0).setOnMenuItemClickListener(item -> {
                refreshInformation(--mCurrentItem);
                return true;
            });
            mDownItem = menu.findItem(R.id.menu_main_toolbar_down);
            mDownItem.setVisible(mCurrentItem != mNotifications.size()-1).setOnMenuItemClickListener(item -> {
                refreshInformation(++mCurrentItem);
                return true;
            });
        }
    }

    @Override
    public void showError(String errorMessage) {

    }
}
