/*
 * Connects AllServicesView to its layout. Plain fields are found with findRequiredViewAsType. The
 * "buy" and "how it works" texts are found once and serve both as fields and as click targets.
 * Each click target gets a debouncing listener that calls its handler method. The three stored
 * views let unbind remove those listeners after it nulls the fields. unbind works only once,
 * because a second call finds no target and throws.
 */
package com.dralavo.smart24.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class AllServicesView_ViewBinding implements Unbinder {
  private AllServicesView target;

  /**
   * One field per click target, kept only so that unbind can detach that target's listener.
   */
  private View view7f080261;

  private View view7f080264;

  private View view7f080232;

  @UiThread
  public AllServicesView_ViewBinding(AllServicesView target) {
    this(target, target);
  }

  @UiThread
  public AllServicesView_ViewBinding(final AllServicesView target, View source) {
    this.target = target;

    View view;
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.view_service_name_text, "field 'mNameText'", TextView.class);
    // findRequiredView followed by castView uses one lookup for both the field and the click
    // handler; the string describes both for the exception message.
    view = Utils.findRequiredView(source, R.id.view_service_buy_service_text, "field 'mBuyText' and method 'onClickBuy'");
    // castView throws if the view under this id is not a TextView.
    target.mBuyText = Utils.castView(view, R.id.view_service_buy_service_text, "field 'mBuyText'", TextView.class);
    view7f080261 = view;
    // Debouncing keeps a fast double tap from calling onClickBuy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBuy(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_service_how_this_work_text, "field 'mTestText' and method 'onClickHowItWork'");
    target.mTestText = Utils.castView(view, R.id.view_service_how_this_work_text, "field 'mTestText'", TextView.class);
    view7f080264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHowItWork(clicked);
      }
    });
    target.mNoveltyImage = Utils.findRequiredViewAsType(source, R.id.view_allservices_is_novelty, "field 'mNoveltyImage'", ImageView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.view_service_abonent_layout, "field 'mLayout'", RelativeLayout.class);
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.view_service_header_image, "field 'mHeaderImage'", ImageView.class);
    // The foreground layout is only a click target, so it is looked up but not stored in any field
    // of the view.
    view = Utils.findRequiredView(source, R.id.view_allservice_foreground_layout, "method 'onClick'");
    view7f080232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllServicesView target = this.target;
    // Fails if bindings were already cleared, so the listener views below are never dereferenced
    // after they are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameText = null;
    target.mBuyText = null;
    target.mTestText = null;
    target.mNoveltyImage = null;
    target.mLayout = null;
    target.mHeaderImage = null;

    // Detaching the listeners releases the anonymous classes that refer to the target.
    view7f080261.setOnClickListener(null);
    view7f080261 = null;
    view7f080264.setOnClickListener(null);
    view7f080264 = null;
    view7f080232.setOnClickListener(null);
    view7f080232 = null;
  }
}
