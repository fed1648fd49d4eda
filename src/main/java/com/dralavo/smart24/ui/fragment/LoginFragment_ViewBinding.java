/*
 * Binds LoginFragment to its inflated layout using ButterKnife's helpers. The constructor looks up
 * each view by id in source, assigns the fragment's bound fields, and attaches click listeners
 * that call the fragment's @OnClick methods. Each clickable view is also kept in a field here so
 * unbind can remove its listener. The findRequired helpers throw when an id is missing from
 * source, so the layout must contain every id used here. unbind reverses all of this and may run
 * only once.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Each of these fields holds one view that got a click listener. They exist so unbind can reach
   * those views after the fragment's own fields are cleared.
   */
  private View view2131361995;

  private View view2131361944;

  private View view2131362014;

  private View view2131362054;

  private View view2131362129;

  private View view2131362130;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_text, "field 'mPhoneEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.fragment_login_password_text, "field 'mPasswordEditText'", EditText.class);
    // One lookup serves both the mSignInButton field and the onClickSignIn listener. castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.view_action_button_button, "field 'mSignInButton' and method 'onClickSignIn'");
    target.mSignInButton = Utils.castView(view, R.id.view_action_button_button, "field 'mSignInButton'", TextView.class);
    view2131361995 = view;
    // ButterKnife's debouncing listener ignores a click that comes right after one it just
    // handled, so a quick double tap does not start two sign-ins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_show_program_version_text, "field 'mProgramVersionText' and method 'onClickProgramVersion'");
    target.mProgramVersionText = view;
    view2131361944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProgramVersion();
      }
    });
    // The sign-up, forgot-password, Facebook and Google views have no fragment field; they are
    // kept only here, for their listeners.
    view = Utils.findRequiredView(source, R.id.fragment_login_signup_text, "method 'onClickRegistration'");
    view2131362014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegistration();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_forget_password_text, "method 'onClickForgetPassword'");
    view2131362054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_facebook_image_view, "method 'onClickFacebook'");
    view2131362129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_google_image_view, "method 'onClickGoogle'");
    view2131362130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoogle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // target is checked, then nulled before anything else is cleared, so a second unbind fails
    // here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's bound view fields are null.
    target.mPhoneEditText = null;
    target.mPasswordEditText = null;
    target.mSignInButton = null;
    target.mProgramVersionText = null;

    // Removing the listeners means these views no longer hold callbacks into the fragment.
    view2131361995.setOnClickListener(null);
    view2131361995 = null;
    view2131361944.setOnClickListener(null);
    view2131361944 = null;
    view2131362014.setOnClickListener(null);
    view2131362014 = null;
    view2131362054.setOnClickListener(null);
    view2131362054 = null;
    view2131362129.setOnClickListener(null);
    view2131362129 = null;
    view2131362130.setOnClickListener(null);
    view2131362130 = null;
  }
}
