/*
 * Ties a ForgetPasswordFragment to its inflated layout: the constructor resolves each view id
 * under source, stores the fragment as target and attaches listeners that call back into it, and
 * unbind undoes this. The three clickable views are also kept here, because unbind must reach them
 * to detach their listeners. The layout must contain every id looked up.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

/**
 * Finds the fragment's views and wires its three click handlers. unbind() may run only once for
 * each binding.
 */
public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as cleared.
   */
  private ForgetPasswordFragment target;

  private View viewSendButton;

  /**
   * The register and remembered buttons have no field on the fragment, so these fields are the
   * only handle unbind has on them.
   */
  private View viewRegisterButton;

  private View viewRememberedButton;

  @UiThread
  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing, ButterKnife throws and the quoted text names the
    // field in the error.
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.fragment_forget_phone_text, "field 'mPhoneEditText'", EditText.class);
    // One lookup serves two uses, the mSendButton field and the click handler, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.fragment_forget_send_button, "field 'mSendButton' and method 'onClickSend'");
    target.mSendButton = Utils.castView(view, R.id.fragment_forget_send_button, "field 'mSendButton'", Button.class);
    viewSendButton = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not call
    // onClickSend twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_transparent_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_transparent, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fragment_forget_register_button, "method 'onClickSignUp'");
    viewRegisterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_forget_remembered_button, "method 'onClickRemembered'");
    viewRememberedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemembered();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind fails at the check above.
    this.target = null;

    target.mPhoneEditText = null;
    target.mSendButton = null;
    target.mTitleToolbar = null;
    target.mToolbar = null;

    // Each anonymous listener holds the fragment, so detaching them drops those references.
    viewSendButton.setOnClickListener(null);
    viewSendButton = null;
    viewRegisterButton.setOnClickListener(null);
    viewRegisterButton = null;
    viewRememberedButton.setOnClickListener(null);
    viewRememberedButton = null;
  }
}
