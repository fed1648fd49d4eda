/*
 * Binds the name, selected-mark and price views of a RatesView by id and sends clicks on the row
 * layout to onClickLayout through a debouncing listener. The layout is kept in a field only so
 * that unbind can detach that listener before releasing everything.
 */
package com.dralavo.smart24.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class RatesView_ViewBinding implements Unbinder {
  private RatesView target;

  private View view7f080258;

  @UiThread
  public RatesView_ViewBinding(RatesView target) {
    // The RatesView is its own root when searching for ids.
    this(target, target);
  }

  @UiThread
  public RatesView_ViewBinding(final RatesView target, View source) {
    this.target = target;

    target.mNameText = Utils.findRequiredViewAsType(source, R.id.view_rates_name_view, "field 'mNameText'", TextView.class);
    target.mSelectedImage = Utils.findRequiredViewAsType(source, R.id.view_rates_selected_image, "field 'mSelectedImage'", ImageView.class);
    target.mPriceText = Utils.findRequiredViewAsType(source, R.id.view_rates_price_text, "field 'mPriceText'", TextView.class);
    // The row layout is looked up only for its click handler and is not stored on RatesView.
    view7f080258 = Utils.findRequiredView(source, R.id.view_rates_layout, "method 'onClickLayout'");
    view7f080258.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatesView target = this.target;
    // unbind works once, and a second call throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameText = null;
    target.mSelectedImage = null;
    target.mPriceText = null;

    view7f080258.setOnClickListener(null);
    view7f080258 = null;
  }
}
