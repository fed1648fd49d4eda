/*
 * Looks up the five views NotificationFragment shows, by id in the inflated source view, and
 * stores them in its fields. unbind clears those fields and can run only once; a second call
 * throws.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the expected type, and the message
    // names the field.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.fragment_notification_title_text, "field 'mTitleText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.fragment_notification_date_text, "field 'mDateText'", TextView.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.fragment_notification_description_text, "field 'mDescriptionText'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mTitleText = null;
    target.mDateText = null;
    target.mDescriptionText = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;
  }
}
