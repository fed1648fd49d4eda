/*
 * Connects RegistrationFragment's fields and click methods to views inside an inflated layout. The
 * constructor looks up each view by id; a missing view or a wrong type fails immediately, with the
 * field name in the message. unbind reverses every step and may run only once per binding.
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

import com.dralavo.smart24.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  /**
   * Kept only so unbind can detach its click listener; the same applies to the next field.
   */
  private View view2131231275;

  private View view2131230989;

  @UiThread
  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_name_text, "field 'mNameEditText'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_phone_text, "field 'mPhoneEditText'", EditText.class);
    target.mSurnameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_surname_text, "field 'mSurnameEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_password_text, "field 'mPasswordEditText'", EditText.class);
    target.mPasswordRepeatEditText = Utils.findRequiredViewAsType(source, R.id.fragment_reg_password_repeat_text, "field 'mPasswordRepeatEditText'", EditText.class);
    // One view serves both as the mSignUpButton field and as the target for onClickSignUp, so it
    // is found once and then cast.
    view = Utils.findRequiredView(source, R.id.view_action_button_button, "field 'mSignUpButton' and method 'onClickSignUp'");
    target.mSignUpButton = Utils.castView(view, R.id.view_action_button_button, "field 'mSignUpButton'", TextView.class);
    view2131231275 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, which prevents a double tap from sending sign-up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_transparent_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_transparent, "field 'mToolbar'", Toolbar.class);
    // This view is bound only for its click method and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.fragment_reg_how_it_work_text, "method 'onClickHowItWork'");
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHowItWork();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEditText = null;
    target.mPhoneEditText = null;
    target.mSurnameEditText = null;
    target.mPasswordEditText = null;
    target.mPasswordRepeatEditText = null;
    target.mSignUpButton = null;
    target.mTitleToolbar = null;
    target.mToolbar = null;

    // Removing the listeners drops their references to the fragment through target.
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
  }
}
