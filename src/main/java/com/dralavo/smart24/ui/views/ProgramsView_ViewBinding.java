/*
 * Binds the name, version, category, select-all, icon, header and checkbox views of a ProgramsView
 * by id. It also wires two click handlers, sending the select-all text to onClickAll and the
 * foreground layout to onClickLayout. The two view fields are kept so that unbind can remove those
 * listeners, and unbind clears every field and can run once.
 */
package com.dralavo.smart24.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class ProgramsView_ViewBinding implements Unbinder {
  private ProgramsView target;

  private View view7f080250;

  private View view7f080255;

  @UiThread
  public ProgramsView_ViewBinding(ProgramsView target) {
    // With one argument, the ProgramsView is also the root searched for ids.
    this(target, target);
  }

  @UiThread
  public ProgramsView_ViewBinding(final ProgramsView target, View source) {
    this.target = target;

    target.mNameText = Utils.findRequiredViewAsType(source, R.id.view_program_name_text, "field 'mNameText'", TextView.class);
    target.mVersionText = Utils.findRequiredViewAsType(source, R.id.view_program_version_text, "field 'mVersionText'", TextView.class);
    target.mCategoryText = Utils.findRequiredViewAsType(source, R.id.view_program_category_name_text, "field 'mCategoryText'", TextView.class);
    // The select-all view is both a field and a click source, so it is found once without a type
    // and then cast, which keeps one reference for the later listener removal.
    view7f080255 = Utils.findRequiredView(source, R.id.view_program_select_all_text, "field 'mSelectAllText' and method 'onClickAll'");
    target.mSelectAllText = Utils.castView(view7f080255, R.id.view_program_select_all_text, "field 'mSelectAllText'", TextView.class);
    view7f080255.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll(p0);
      }
    });
    target.mIconImage = Utils.findRequiredViewAsType(source, R.id.view_program_icon_image, "field 'mIconImage'", ImageView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.view_program_header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
    target.mSelectedCheckbox = Utils.findRequiredViewAsType(source, R.id.view_program_selected_image, "field 'mSelectedCheckbox'", CheckBox.class);
    // The foreground layout has no field in ProgramsView and is looked up only to receive the
    // click handler.
    view7f080250 = Utils.findRequiredView(source, R.id.view_program_foreground_layout, "method 'onClickLayout'");
    view7f080250.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameText = null;
    target.mVersionText = null;
    target.mCategoryText = null;
    target.mSelectAllText = null;
    target.mIconImage = null;
    target.mHeaderLayout = null;
    target.mSelectedCheckbox = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the released ProgramsView.
    view7f080255.setOnClickListener(null);
    view7f080255 = null;
    view7f080250.setOnClickListener(null);
    view7f080250 = null;
  }
}
