/*
 * Connects the fragment's view fields and click handlers to the views of an inflated layout, and
 * releases them again. The constructor looks up each id in the source view and throws if a view is
 * missing or has the wrong type. It wraps the next and back clicks in debouncing listeners that
 * forward to onClickNext and onClickBefore. unbind clears the fields and listeners and may run
 * only once.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;
import com.dralavo.smart24.circle_indicator.CircleIndicator;

public class AboutProgramFragment_ViewBinding implements Unbinder {
  private AboutProgramFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131230858;

  private View view2131230861;

  @UiThread
  public AboutProgramFragment_ViewBinding(final AboutProgramFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_about_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_about_indicator, "field 'mIndicator'", CircleIndicator.class);
    // A single lookup serves both the field and the listener; the description names both so that a
    // failure message points at each.
    view = Utils.findRequiredView(source, R.id.fragment_about_next_text, "field 'mNextText' and method 'onClickNext'");
    target.mNextText = Utils.castView(view, R.id.fragment_about_next_text, "field 'mNextText'", TextView.class);
    view2131230861 = view;
    // DebouncingOnClickListener filters rapid repeated clicks; changeControlButton later replaces
    // this listener with its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_about_before_text, "field 'mBeforeText' and method 'onClickBefore'");
    target.mBeforeText = Utils.castView(view, R.id.fragment_about_before_text, "field 'mBeforeText'", TextView.class);
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBefore();
      }
    });
    target.mDividerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_about_divider_layout, "field 'mDividerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutProgramFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
    target.mNextText = null;
    target.mBeforeText = null;
    target.mDividerLayout = null;

    // Removing the listeners drops their reference to the fragment.
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
  }
}
