/*
 * Connects ProfileFragment's annotated fields and click methods to the views of an inflated
 * layout. The constructor looks up each view by id in source, checks its type, assigns it to the
 * fragment, and attaches debounced click listeners that call the photo, retry and activate
 * handlers. unbind reverses this by nulling every bound field and detaching those listeners. It
 * may run once per binding, and a second call throws.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.dralavo.smart24.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners even after the
   * fragment's fields are cleared.
   */
  private View view2131230968;

  private View view2131230970;

  private View view2131230965;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type fails at once. The quoted description names the field in the
    // error message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.fragment_profile_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_profile_name_text, "field 'mNameTextView'", TextView.class);
    target.mSurnameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_profile_surname_text, "field 'mSurnameTextView'", TextView.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.fragment_profile_phone_text, "field 'mPhoneTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeaderServicesText = Utils.findRequiredViewAsType(source, R.id.fragment_profile_header_services_text, "field 'mHeaderServicesText'", TextView.class);
    target.mInboxText = Utils.findRequiredViewAsType(source, R.id.fragment_profile_inbox_text, "field 'mInboxText'", TextView.class);
    target.mNotificationText = Utils.findRequiredViewAsType(source, R.id.fragment_profile_header_messages_text, "field 'mNotificationText'", TextView.class);
    target.mInboxImage = Utils.findRequiredViewAsType(source, R.id.fragment_profile_inbox_image, "field 'mInboxImage'", ImageView.class);
    // The photo view is looked up once and serves as both the mUserPhoto field and the
    // onClickUserPhoto click target. castView checks its type separately.
    view = Utils.findRequiredView(source, R.id.fragment_profile_add_photo, "field 'mUserPhoto' and method 'onClickUserPhoto'");
    target.mUserPhoto = Utils.castView(view, R.id.fragment_profile_add_photo, "field 'mUserPhoto'", CircularImageView.class);
    view2131230968 = view;
    // The debouncing listener suppresses a second click delivered in quick succession before
    // calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserPhoto();
      }
    });
    target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.fragment_profile_active_service_layout, "field 'mServiceLayout'", RelativeLayout.class);
    target.mLoadingService = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingService'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_profile_error_services_layout, "field 'mErrorServiceLayout' and method 'onClickErrorService'");
    target.mErrorServiceLayout = Utils.castView(view, R.id.fragment_profile_error_services_layout, "field 'mErrorServiceLayout'", RelativeLayout.class);
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickErrorService();
      }
    });
    target.mNotificationsView = Utils.findRequiredViewAsType(source, R.id.fragment_profile_notifications_view, "field 'mNotificationsView'", RecyclerView.class);
    target.mNotificationLoading = Utils.findRequiredViewAsType(source, R.id.fragment_profile_loading_notification, "field 'mNotificationLoading'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    // The activate button has no field, only a click handler, so it is looked up with
    // findRequiredView and not assigned.
    view = Utils.findRequiredView(source, R.id.fragment_profile_activatecard_button, "method 'onClickActivate'");
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Clearing target first makes any later unbind call fail with this exception instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mNameTextView = null;
    target.mSurnameTextView = null;
    target.mPhoneTextView = null;
    target.mRecyclerView = null;
    target.mHeaderServicesText = null;
    target.mInboxText = null;
    target.mNotificationText = null;
    target.mInboxImage = null;
    target.mUserPhoto = null;
    target.mServiceLayout = null;
    target.mLoadingService = null;
    target.mErrorServiceLayout = null;
    target.mNotificationsView = null;
    target.mNotificationLoading = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
  }
}
