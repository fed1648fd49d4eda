/*
 * Connects a DialogShowImage to the views under a source view. The constructor assigns
 * iv_icon_show and attaches a debouncing click listener to the cancel view that calls
 * tiv_cancelClick. unbind undoes both and may run only once; a second call throws.
 */
package com.dralavo.smart24.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class DialogShowImage_ViewBinding implements Unbinder {
  private DialogShowImage target;

  /**
   * The cancel view is kept here so unbind can remove its listener.
   */
  private View view2131231036;

  @UiThread
  public DialogShowImage_ViewBinding(DialogShowImage target) {
    // This constructor uses the dialog window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogShowImage_ViewBinding(final DialogShowImage target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired lookups throw if the id is absent under source; the quoted text
    // names the field in that error.
    target.iv_icon_show = Utils.findRequiredViewAsType(source, R.id.iv_icon_show, "field 'iv_icon_show'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'tiv_cancelClick'");
    view2131231036 = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so a double tap calls tiv_cancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tiv_cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogShowImage target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon_show = null;

    // The anonymous listener holds target, so removing it releases the dialog from the view.
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
  }
}
