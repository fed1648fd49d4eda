/*
 * Binds DevelopersFragment's views and click handlers from an inflated layout root, and undoes
 * that binding later. The constructor looks up each view by id and stores it in a fragment field.
 * It attaches listeners that call onClickDev and onClickEmailUkraine. unbind nulls those fields
 * and listeners and works only once per binding.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.dralavo.smart24.R;

public class DevelopersFragment_ViewBinding implements Unbinder {
  private DevelopersFragment target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View viewDevByText;

  /**
   * This view has no fragment field; it is stored only so its listener can be removed.
   */
  private View viewEmailUkraine;

  @UiThread
  public DevelopersFragment_ViewBinding(final DevelopersFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup throws, and the description string names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.fragment_developers_dev_by_text, "field 'mDevByTextView' and method 'onClickDev'");
    target.mDevByTextView = Utils.castView(view, R.id.fragment_developers_dev_by_text, "field 'mDevByTextView'", TextView.class);
    viewDevByText = view;
    // A debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDev();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.fragment_developers_email_ukraine, "method 'onClickEmailUkraine'");
    viewEmailUkraine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmailUkraine();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopersFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDevByTextView = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.mMapView = null;

    viewDevByText.setOnClickListener(null);
    viewDevByText = null;
    viewEmailUkraine.setOnClickListener(null);
    viewEmailUkraine = null;
  }
}
