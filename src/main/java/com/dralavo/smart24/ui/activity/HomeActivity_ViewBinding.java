/*
 * Connects a HomeActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It hooks a long-click listener on the lockout layout to the
 * activity's chowVerssion method, and copies a set of string resources into the activity's message
 * fields. unbind reverses only the view part: it nulls the view fields, detaches the listener and
 * forgets the target, so a second call throws. The string fields stay set after unbind.
 */
package com.dralavo.smart24.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.dralavo.smart24.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null and uses that null to detect
   * a repeat call.
   */
  private HomeActivity target;

  /**
   * Kept so that unbind can remove the long-click listener from the same view it was attached to.
   */
  private View view7f0801db;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below may sit
    // anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails at once if the id is missing, and the AsType variant also
    // checks the view's class, so a layout change shows up here rather than as a later null field.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.loadingView, "field 'mProgressBar'");
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.sliding_menu_name_text, "field 'mUserNameTextView'", TextView.class);
    target.mUserPhoneTextView = Utils.findRequiredViewAsType(source, R.id.sliding_menu_phone_text, "field 'mUserPhoneTextView'", TextView.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.sliding_menu_user_image, "field 'mUserImage'", ImageView.class);
    target.mStockLoadingView = Utils.findRequiredViewAsType(source, R.id.sliding_menu_progress_view, "field 'mStockLoadingView'", CircularProgressView.class);
    target.mStockCircleImage = Utils.findRequiredViewAsType(source, R.id.sliding_menu_stock_image, "field 'mStockCircleImage'", ImageView.class);
    target.mStockText = Utils.findRequiredViewAsType(source, R.id.sliding_menu_stock_price_text, "field 'mStockText'", TextView.class);
    // The description names a method rather than a field because this view is looked up only to
    // carry the listener, not stored on the activity.
    view = Utils.findRequiredView(source, R.id.sliding_menu_lockout_layout, "method 'chowVerssion'");
    view7f0801db = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The listener returns whatever chowVerssion returns, so that method decides whether the
        // long click counts as consumed.
        return target.chowVerssion();
      }
    });
    // Strings are read through the source view's context; for the one-argument constructor that is
    // the decor view of the activity's window.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mExceptionTitle = res.getString(R.string.information_dialog_exception_title);
    target.mNoNetworkMessageTitle = res.getString(R.string.no_network_message_title);
    target.mExceptionAuthorizationTitle = res.getString(R.string.information_dialog_exception_title_authorization);
    target.mExceptionRegistrationTitle = res.getString(R.string.information_dialog_exception_title_registration);
    target.mPhoneNumberAlreadyRegistered = res.getString(R.string.phone_number_already_registered);
    target.mNetworkExceptionMessage = res.getString(R.string.network_exception_message);
    target.mApiExceptionMessage = res.getString(R.string.api_exception_message);
    target.mUnknownExceptionMessage = res.getString(R.string.unknown_exception_message);
    target.mServerErrorExceptionMessage = res.getString(R.string.server_error_exception_message);
    target.mUnauthorizedExceptionMessage = res.getString(R.string.unauthorized_exception_message);
    target.mNotFoundTokenExceptionMessage = res.getString(R.string.not_found_token_exception_message);
    target.mDoNotHaveSuchUser = res.getString(R.string.do_not_have_such_user);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // The local copy lets this.target be cleared first while the activity's fields below are still
    // reachable through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.mProgressBar = null;
    target.mUserNameTextView = null;
    target.mUserPhoneTextView = null;
    target.mUserImage = null;
    target.mStockLoadingView = null;
    target.mStockCircleImage = null;
    target.mStockText = null;

    // Detaching the listener drops the anonymous class that holds the activity, so the view no
    // longer references it.
    view7f0801db.setOnLongClickListener(null);
    view7f0801db = null;
  }
}
