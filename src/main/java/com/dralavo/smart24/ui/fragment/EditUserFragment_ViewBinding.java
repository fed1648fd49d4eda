/*
 * Binds the views of an EditUserFragment layout to the fragment's fields and wires two click
 * handlers, then undoes both in unbind. The constructor looks up each view in source by id and
 * fails if a view is missing or has the wrong type. It then assigns the fields and keeps the two
 * clickable views in their own fields so unbind can remove their listeners. The target field
 * doubles as a bound flag: unbind nulls it first, so a second unbind throws instead of clearing
 * twice.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.dralavo.smart24.R;

public class EditUserFragment_ViewBinding implements Unbinder {
  private EditUserFragment target;

  private View view2131230895;

  private View view2131230917;

  @UiThread
  public EditUserFragment_ViewBinding(final EditUserFragment target, View source) {
    this.target = target;

    View view;
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_edit_name_edit_text, "field 'mNameEditText'", EditText.class);
    target.mSurnameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_edit_surname_edit_text, "field 'mSurnameEditText'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.fragment_edit_phone_edit_text, "field 'mPhoneEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_edit_passwd_edit_text, "field 'mPasswordEditText'", EditText.class);
    target.mRepeatPasswordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_edit_repeat_passwd_edit_text, "field 'mRepeatPasswordEditText'", EditText.class);
    // The photo view is looked up once and used twice: it is cast into mUserPhoto and given the
    // add-photo click handler. The quoted string names both uses in the lookup's failure message.
    view = Utils.findRequiredView(source, R.id.fragment_edit_account_add_photo, "field 'mUserPhoto' and method 'onClickAddPhoto'");
    target.mUserPhoto = Utils.castView(view, R.id.fragment_edit_account_add_photo, "field 'mUserPhoto'", CircularImageView.class);
    view2131230895 = view;
    // The debouncing listener lets a quick burst of taps reach onClickAddPhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPhoto();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    // The save button gets only a listener and no fragment field, so view2131230917 is the only
    // reference through which unbind can reach it.
    view = Utils.findRequiredView(source, R.id.fragment_edit_save_button, "method 'onClickSave'");
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEditText = null;
    target.mSurnameEditText = null;
    target.mPhoneEditText = null;
    target.mPasswordEditText = null;
    target.mRepeatPasswordEditText = null;
    target.mUserPhoto = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;

    // The stored views are what make this possible after the fragment's own fields have been
    // nulled above.
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
  }
}
