/*
 * Shows the user's profile screen: name, surname, phone and photo read from PrefManager, a list of
 * active services, and a list of notifications with an unread-count badge. The fragment is the
 * view half of ProfilePresenter. It asks the presenter for services and notifications using the
 * stored uid, and shows what comes back through the ProfileView methods it implements (setData,
 * showNotifications, showLoadingService and the error and success methods). initViews builds both
 * adapters before any loading starts. The service and notification lists are kept in fields, so a
 * rebuilt view shows them again without a new request. Card activation goes from a dialog to the
 * presenter, and after success both lists are requested again.
 */
package com.dralavo.smart24.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.interfaces.OnClickViewListener;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.model.api.Notification;
import com.dralavo.smart24.model.api.Service;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.adapter.ActiveServiceAdapter;
import com.dralavo.smart24.ui.adapter.NotificationAdapter;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.ProfilePresenter;
import com.dralavo.smart24.ui.presenter.view.ProfileView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.solovyev.android.views.llm.DividerItemDecoration;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class ProfileFragment extends BaseFragment<ProfileView, ProfilePresenter> implements ProfileView,
        OnClickViewListener {

    @BindView(R.id.fragment_profile_coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.fragment_profile_name_text)
    TextView mNameTextView;
    @BindView(R.id.fragment_profile_surname_text)
    TextView mSurnameTextView;
    @BindView(R.id.fragment_profile_phone_text)
    TextView mPhoneTextView;
    @BindView(R.id.contentView)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_profile_header_services_text)
    TextView mHeaderServicesText;
    @BindView(R.id.fragment_profile_inbox_text)
    TextView mInboxText;
    @BindView(R.id.fragment_profile_header_messages_text)
    TextView mNotificationText;
    @BindView(R.id.fragment_profile_inbox_image)
    ImageView mInboxImage;
    @BindView(R.id.fragment_profile_add_photo)
    CircularImageView mUserPhoto;
    @BindView(R.id.fragment_profile_active_service_layout)
    RelativeLayout mServiceLayout;
    @BindView(R.id.loadingView)
    RelativeLayout mLoadingService;
    @BindView(R.id.fragment_profile_error_services_layout)
    RelativeLayout mErrorServiceLayout;
    @BindView(R.id.fragment_profile_notifications_view)
    RecyclerView mNotificationsView;
    @BindView(R.id.fragment_profile_loading_notification)
    RelativeLayout mNotificationLoading;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;

    @Inject
    ProfilePresenter mProfilePresenter;
    @Inject
    PrefManager mPrefManager;
    @Inject
    Utils mUtils;

    /**
     * Last non-null service list passed to setData. It survives view re-creation, and
     * onClickListener uses it to map a clicked position to a Service.
     */
    private List<Service> mServices;
    /**
     * Full notification list as received, deleted entries included. The badge count is computed
     * from this list, not from the adapter's filtered list.
     */
    private List<Notification> mNotifications;
    private ActiveServiceAdapter mActiveServiceAdapter;
    /**
     * Replaced by a new adapter on every showNotifications call, so its data is always the latest
     * filtered list.
     */
    private NotificationAdapter mNotificationAdapter;
    /**
     * Single slot for the current InformationDialog. Each new dialog overwrites it, so later
     * dismiss calls reach only the one stored last.
     */
    private InformationDialog mDialog;
    private final String TAG = getClass().getName();

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_main_toolbar_edit);
        item.setVisible(true);
    }

    @Override
    public ProfilePresenter createPresenter() {
        return mProfilePresenter;
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        if (pullToRefresh) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.PROGRESS_MODE);
            mDialog.show();
        } else {
            new Handler().postDelayed(mDialog::dismiss, 500);
        }
    }

    @Override
    public void showSuccessDialog() {
        setHasServices();
        Utils.dismissAllDialogs(getFragmentManager());
        Toast.makeText(getContext(), getString(R.string.success_activate_dialog), Toast.LENGTH_LONG).show();
        if (mActiveServiceAdapter != null) {
            mActiveServiceAdapter.notifyDataSetChanged();
        }
        if (mNotificationAdapter != null) {
            mNotificationAdapter.notifyDataSetChanged();
        }
        loadData(true);
        loadNotification();
    }

    @Override
    public void showError(String strError) {
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", strError);
        try {
            mDialog.show();
        } catch (Exception e) {
            Log.e("DIALOG_ERROR", e.getMessage());
        }
    }

    @Override
    public void editPersonPhoto(Bitmap bitmap) {
        if (bitmap != null) {
            mUserPhoto.setImageBitmap(bitmap);
        } else {
            Picasso.get()
                    .load(mPrefManager.getUserPhoto())
                    .into(mUserPhoto);
        }
    }

    @Override
    public void showLoadingService(boolean isLoading) {
        if (isLoading) {
            mLoadingService.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLoadingService.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNotifications(List<Notification> data) {
        mNotifications = data;
        showNewMessageInbox();
        showProgressNotification(false);
        List<Notification> notificationList = new ArrayList<>();
        mNotificationAdapter = new NotificationAdapter();
        mNotificationAdapter.setClickListener(this::onClickNotificationListener);
        // An empty list and a list where every entry is deleted both end with the "no
        // notifications" header. Only the empty case calls setData, with an empty list.
        if (data.isEmpty()) {
            mNotificationText.setText(getString(R.string.no_notifications));
            showProgressNotification(false);
            mNotificationAdapter.setData(notificationList);
        } else {
            mNotificationText.setText(getString(R.string.messages));
            for (Notification model : data) {
                if (!model.isDeleted()) {
                    notificationList.add(model);
                }
            }
            if (notificationList.isEmpty()) {
                mNotificationText.setText(getString(R.string.no_notifications));
            } else {
                mNotificationAdapter.setData(notificationList);
            }
        }
        mNotificationAdapter.notifyDataSetChanged();
        mNotificationsView.setAdapter(mNotificationAdapter);
    }

    /**
     * The position is used as an index into the adapter's list, the notifications shown (deleted
     * entries left out).
     */
    public void onClickNotificationListener(View view, int position) {
        Notification model = mNotificationAdapter.getData().get(position);
        // last index in the list holding a notification with the same id
        int realPosition = 0;
        for (int i = 0; i < mNotificationAdapter.getData().size(); i++) {
            if (mNotificationAdapter.getData().get(i).getId() == model.getId()) {
                realPosition = i;
            }
        }
        // The clicked view's id chooses the action: bottom_wrapper deletes by id, and the swipe
        // layout marks the item read, passing realPosition. Any other id does nothing.
        switch (view.getId()) {
            case R.id.bottom_wrapper:
                getPresenter().deleteNotification(model.getId());
                break;

            case R.id.view_notification_swipe_layout:
                getPresenter().sendReadNotification(model.getId(), realPosition);
                break;
        }
    }

    @Override
    public void callNotification(int position) {
        getPresenter().callNotification(mNotificationAdapter.getData(), position);
    }

    @Override
    public void showError(Throwable throwable, boolean pullToRefresh) {
        super.showError(throwable);
    }

    @Override
    public void setData(List<Service> data) {
        if (data != null) {
            mServices = data;
            if (mServices.isEmpty()) {
                setNoActiveServices();
            } else {
                try {
                    showLoadingService(false);
                    mLoadingService.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mActiveServiceAdapter.setData(mServices);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public void loadData(boolean forceUpdate) {
        if (mUtils.isNetworkConnected()) {
            mErrorServiceLayout.setVisibility(View.GONE);
            mLoadingService.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> getPresenter().getServices(mPrefManager.getUid()), 500);
        } else {
            mErrorServiceLayout.setVisibility(View.VISIBLE);
            mLoadingService.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadNotification() {
        getPresenter().getNotifications(mPrefManager.getUid());
    }

    @Override
    public void onStop() {
        getPresenter().onStop();
        Utils.dismissAllDialogs(getFragmentManager());
        mUtils.hideSoftKeyboard(getActivity());
        super.onStop();
    }

    @Override
    public void onClickListener(View view, int position) {
        Service data = mServices.get(position);
        if (data.getPrograms() != null && !data.getPrograms().isEmpty()) {
            getPresenter().callGetPrograms(data.getPrograms(), data.getProgramCategories());
        } else if (data.getProgramService() != null) {
            getPresenter().callProgramDetailed(data.getProgramService(), getString(R.string.services_title));
        }
    }

    @OnClick(R.id.fragment_profile_error_services_layout)
    void onClickErrorService() {
        loadData(false);
    }

    @OnClick(R.id.fragment_profile_add_photo)
    void onClickUserPhoto() {
        getPresenter().callEditAccount();
    }

    @OnClick(R.id.fragment_profile_activatecard_button)
    void onClickActivate() {
        mDialog = new InformationDialog(getActivity(),
                Constants.DialogEnum.ACTIVATE_CARD_MODE, "", getString(R.string.enter_cod_activation));
        mDialog.onDialogResult = (result, extraParams) -> {
            if (result != Constants.DialogResult.CANCEL) {
                String code = (String) extraParams[0];
                if (mUtils.isNetworkConnected()) {
                    getPresenter().activateCard(mPrefManager.getUid(), code);
                } else {
                    mDialog = new InformationDialog(getActivity(),
                            Constants.DialogEnum.ONE_BUTTON_MODE, "", getString(R.string.network_error));
                    mDialog.show();
                }
            }
        };
        mDialog.show();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_profile;
    }

    @Override
    public void showContent() {
    }

    @Override
    public void initViews() {
        // The badge, error layout and spinners start hidden, so nothing stale shows before data or
        // a load request arrives.
        showProgressNotification(false);
        mInboxText.setVisibility(View.GONE);
        mInboxImage.setVisibility(View.GONE);
        mErrorServiceLayout.setVisibility(View.GONE);
        mLoadingService.setVisibility(View.GONE);
        initUserData();
        initRecyclers();
        initToolbar();
        // initRecyclers must run first because the adapters are created there. Cached data is
        // shown again (notifications through showNotifications, which leaves out deleted ones); a
        // request is made only when nothing is cached.
        if (mServices != null) {
            mActiveServiceAdapter.setData(mServices);
        } else {
            loadData(false);
        }
        if (mNotifications != null) {
            showNotifications(mNotifications);
        } else {
            loadNotification();
        }
    }

    private void initUserData() {
        // getUserPhoto must be non-null because isEmpty is called on it. A non-empty path is
        // handed to the presenter with mUtils; an empty one shows the add-photo placeholder.
        if (!mPrefManager.getUserPhoto().isEmpty()) {
            getPresenter().setImageFromPath(mUtils, mPrefManager.getUserPhoto());
        } else {
            mUserPhoto.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_add_photo));
        }
        mNameTextView.setText(mPrefManager.getName());
        // The phone line is set only when a number is stored; otherwise the view keeps its layout
        // default.
        if (!TextUtils.isEmpty(mPrefManager.getTelephone())) {
            mPhoneTextView.setText(getString(R.string.phone_number, mPrefManager.getTelephone()));
        }
        mSurnameTextView.setText(mPrefManager.getSurname());
    }

    private void initRecyclers() {
        // Both lists use a vertical LinearLayoutManager from the llm library, and only the
        // services list gets dividers. The fragment itself is the services click listener
        // (onClickListener); notifications route to onClickNotificationListener.
        mActiveServiceAdapter = new ActiveServiceAdapter();
        mActiveServiceAdapter.setClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), null));
        mRecyclerView.setAdapter(mActiveServiceAdapter);
        mNotificationAdapter = new NotificationAdapter();
        mNotificationAdapter.setClickListener(this::onClickNotificationListener);
        mNotificationsView
                .setLayoutManager(new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.VERTICAL, false));
        mNotificationsView.setAdapter(mNotificationAdapter);
    }

    /**
     * Counts entries that are neither read nor deleted. For example, 5 notifications with 2 read
     * and 1 unread-but-deleted give a badge of 2. With none, the badge is hidden.
     */
    private void showNewMessageInbox() {
        int countUnread = 0;
        for (Notification notification : mNotifications) {
            if (!notification.isRead() && !notification.isDeleted()) {
                countUnread++;
            }
        }
        if (countUnread > 0) {
            // Appending "" turns the count into text for setText.
            mInboxText.setText(countUnread + "");
            mInboxText.setVisibility(View.VISIBLE);
            mInboxImage.setVisibility(View.VISIBLE);
        } else {
            mInboxText.setVisibility(View.GONE);
            mInboxImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.profile_title));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
        setHasOptionsMenu(true);
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public void showDialogRepeatActivateCard(String uid, String qr_code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.dialog_repeat_activate_card));
        builder.setPositiveButton(getString(R.string.dialog_repeat_activate_card_button_repeat),
                (dialog, which) -> new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mProfilePresenter.activateCard(uid, qr_code);
                    }
                }));
        builder.setNegativeButton(getString(R.string.cancel_stream_want_chat_no), null);
        builder.show();
    }

    private void setNoActiveServices() {
        // Hiding mServiceLayout removes the whole services section until setHasServices shows it
        // again.
        mHeaderServicesText.setText(getString(R.string.no_active_services));
        mServiceLayout.setVisibility(View.GONE);
    }

    private void setHasServices() {
        mHeaderServicesText.setText(getString(R.string.your_active_services));
        mServiceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressNotification(boolean isLoading) {
        if (isLoading) {
            mNotificationLoading.setVisibility(View.VISIBLE);
        } else {
            mNotificationLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Throwable e) {
        ((HomeActivity) getActivity()).showError(e);
    }

    @Override
    public void showErrorNotifications(String error) {

    }
}
