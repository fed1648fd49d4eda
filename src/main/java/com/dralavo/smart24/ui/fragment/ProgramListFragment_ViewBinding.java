/*
 * Binds the fields of a ProgramListFragment to views in its layout and sends setup button taps to
 * onClickSetup. The setup button is looked up once and used both as the mSetupButton field, after
 * a type check, and as the click target. unbind clears the fields and the listener, and it throws
 * if called twice.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class ProgramListFragment_ViewBinding implements Unbinder {
  private ProgramListFragment target;

  /**
   * Kept so that unbind can detach the click listener from the setup button.
   */
  private View view7f08010b;

  @UiThread
  public ProgramListFragment_ViewBinding(final ProgramListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_program_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field binding and the method binding, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.fragment_program_list_setup_button, "field 'mSetupButton' and method 'onClickSetup'");
    target.mSetupButton = Utils.castView(view, R.id.fragment_program_list_setup_button, "field 'mSetupButton'", Button.class);
    view7f08010b = view;
    // Repeat taps that arrive too quickly are ignored, so one tap leads to one onClickSetup call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetup();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramListFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSetupButton = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;

    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
  }
}
