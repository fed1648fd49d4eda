/*
 * Connects ActiveServiceView to its layout. The constructor looks up each required view by id in
 * source and stores it in the target's field. It also puts a debouncing click listener on the root
 * layout that calls onClickForeground. unbind undoes this once: it nulls the fields, removes the
 * listener and forgets the target.
 */
package com.dralavo.smart24.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class ActiveServiceView_ViewBinding implements Unbinder {
  private ActiveServiceView target;

  /**
   * Holds the clicked view so that unbind can remove its listener later.
   */
  private View view7f08022e;

  @UiThread
  public ActiveServiceView_ViewBinding(ActiveServiceView target) {
    // Uses the target as the search root, because initView inflates the layout into the card
    // itself.
    this(target, target);
  }

  @UiThread
  public ActiveServiceView_ViewBinding(final ActiveServiceView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mNameServiceTextView = Utils.findRequiredViewAsType(source, R.id.view_active_service_name, "field 'mNameServiceTextView'", TextView.class);
    target.mDescriptionServiceTextView = Utils.findRequiredViewAsType(source, R.id.view_active_service_description, "field 'mDescriptionServiceTextView'", TextView.class);
    target.mArrowRightImage = Utils.findRequiredViewAsType(source, R.id.view_active_service_arrow_right, "field 'mArrowRightImage'", ImageView.class);
    target.mKeysLayout = Utils.findRequiredViewAsType(source, R.id.view_active_service_serial_keys, "field 'mKeysLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_active_service_layout, "method 'onClickForeground'");
    view7f08022e = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickForeground(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveServiceView target = this.target;
    // Clearing target first makes any second unbind call fail here instead of working on fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameServiceTextView = null;
    target.mDescriptionServiceTextView = null;
    target.mArrowRightImage = null;
    target.mKeysLayout = null;

    view7f08022e.setOnClickListener(null);
    view7f08022e = null;
  }
}
