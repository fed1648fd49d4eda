/*
 * Binds views from an inflated layout to a BuyServiceFragment's fields and routes their events to
 * the fragment's handler methods. The constructor looks up each required view in source, casts it
 * and stores it on the fragment. It then wires two debounced click listeners and one
 * checked-change listener, and keeps those three event views here as well. unbind reverses this
 * once: it clears the fragment's fields, detaches the listeners and drops the stored views.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class BuyServiceFragment_ViewBinding implements Unbinder {
  private BuyServiceFragment target;

  /**
   * Kept only so that unbind can detach the activate button's click listener.
   */
  private View view7f0800a7;

  private View view7f0800a9;

  private View view7f0800a8;

  @UiThread
  public BuyServiceFragment_ViewBinding(final BuyServiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain every id
    // used below. The quoted string names the field in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_buy_service_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_buy_service_activate_button, "field 'mActivateButton' and method 'onClickActivate'");
    target.mActivateButton = Utils.castView(view, R.id.fragment_buy_service_activate_button, "field 'mActivateButton'", Button.class);
    view7f0800a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActivate();
      }
    });
    target.mCodeText = Utils.findRequiredViewAsType(source, R.id.fragment_buy_service_code_text, "field 'mCodeText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_buy_service_buy_button, "field 'mBuyButton' and method 'onClickBuy'");
    target.mBuyButton = Utils.castView(view, R.id.fragment_buy_service_buy_button, "field 'mBuyButton'", Button.class);
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBuy();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_buy_service_auto_ckeckbox, "field 'mAutoCheckbox' and method 'onClickAutoCheckbox'");
    target.mAutoCheckbox = Utils.castView(view, R.id.fragment_buy_service_auto_ckeckbox, "field 'mAutoCheckbox'", CheckBox.class);
    // The checkbox uses a checked-change listener rather than a click listener, so
    // onClickAutoCheckbox also fires when the checked state is changed from code. The new state is
    // not passed to the handler.
    view7f0800a8 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onClickAutoCheckbox();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyServiceFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call sets target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mActivateButton = null;
    target.mCodeText = null;
    target.mBuyButton = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.mAutoCheckbox = null;

    view7f0800a7.setOnClickListener(null);
    view7f0800a7 = null;
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
    ((CompoundButton) view7f0800a8).setOnCheckedChangeListener(null);
    view7f0800a8 = null;
  }
}
