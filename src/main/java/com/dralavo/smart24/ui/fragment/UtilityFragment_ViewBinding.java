/*
 * Binds UtilityFragment's four view fields and routes clicks on its button to onClickTeamViewer
 * through Butter Knife. The button view is also kept in a field of its own, so unbind can detach
 * the listener after clearing the fragment's fields. Unbind works once and throws if called again.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class UtilityFragment_ViewBinding implements Unbinder {
  private UtilityFragment target;

  private View view2131231004;

  @UiThread
  public UtilityFragment_ViewBinding(final UtilityFragment target, View source) {
    this.target = target;

    View view;
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.fragment_utility_info_text, "field 'mInfoTextView'", TextView.class);
    // One lookup serves both the field and the click method, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.fragment_utility_button, "field 'mTeamViewerButton' and method 'onClickTeamViewer'");
    target.mTeamViewerButton = Utils.castView(view, R.id.fragment_utility_button, "field 'mTeamViewerButton'", Button.class);
    view2131231004 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so quick taps open one dialog
    // rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTeamViewer();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UtilityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoTextView = null;
    target.mTeamViewerButton = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;

    // Detaching the listener removes the anonymous class's reference to the fragment held by the
    // button.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
  }
}
