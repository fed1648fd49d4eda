/*
 * Finds the key and expiry-date views of a SerialKeysView by id and connects the copy control to
 * onClickCopy. unbind detaches that listener and clears the fields.
 */
package com.dralavo.smart24.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class SerialKeysView_ViewBinding implements Unbinder {
  private SerialKeysView target;

  private View view7f08025c;

  @UiThread
  public SerialKeysView_ViewBinding(SerialKeysView target) {
    // The SerialKeysView itself is the root searched for ids.
    this(target, target);
  }

  @UiThread
  public SerialKeysView_ViewBinding(final SerialKeysView target, View source) {
    this.target = target;

    target.mKeyTextView = Utils.findRequiredViewAsType(source, R.id.view_serial_keys_key, "field 'mKeyTextView'", TextView.class);
    target.mExpireDateTextView = Utils.findRequiredViewAsType(source, R.id.view_serial_keys_expire_date, "field 'mExpireDateTextView'", TextView.class);
    // The copy control has no field on SerialKeysView and is found only to hold the listener.
    view7f08025c = Utils.findRequiredView(source, R.id.view_serial_keys_copy, "method 'onClickCopy'");
    view7f08025c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click's view argument is dropped, because onClickCopy takes no parameters.
        target.onClickCopy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SerialKeysView target = this.target;
    // Only the first unbind succeeds, and a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyTextView = null;
    target.mExpireDateTextView = null;

    view7f08025c.setOnClickListener(null);
    view7f08025c = null;
  }
}
