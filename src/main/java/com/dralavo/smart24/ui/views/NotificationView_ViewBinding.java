/*
 * Finds the swipe layout, drawer layout, title, date and unread-marker views of a NotificationView
 * by id and writes them into its fields, and unbind clears them again. No click handlers are set
 * here, because NotificationView attaches its own in setData.
 */
package com.dralavo.smart24.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.dralavo.smart24.R;

public class NotificationView_ViewBinding implements Unbinder {
  private NotificationView target;

  @UiThread
  public NotificationView_ViewBinding(NotificationView target) {
    // The NotificationView is its own root when searching for child ids.
    this(target, target);
  }

  @UiThread
  public NotificationView_ViewBinding(NotificationView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.view_notification_swipe_layout, "field 'mSwipeLayout'", SwipeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'mLinearLayout'", LinearLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.view_notification_title_text, "field 'mTitleTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.view_notification_date_text, "field 'mDateTextView'", TextView.class);
    target.mNewImage = Utils.findRequiredViewAsType(source, R.id.view_notification_new_image, "field 'mNewImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationView target = this.target;
    // Only the first call to unbind succeeds, and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mLinearLayout = null;
    target.mTitleTextView = null;
    target.mDateTextView = null;
    target.mNewImage = null;
  }
}
