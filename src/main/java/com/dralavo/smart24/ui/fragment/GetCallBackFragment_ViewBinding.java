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
 * Finds the callback form's views and wires the send button. unbind() may run only once for each
 * binding.
 */
public class GetCallBackFragment_ViewBinding implements Unbinder {
  private GetCallBackFragment target;

  /**
   * The click-bound view is kept so unbind can detach its listener.
   */
  private View fragmentGetCallBackSendButtonView;

  @UiThread
  public GetCallBackFragment_ViewBinding(final GetCallBackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has another view type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.fragment_get_call_back_phone_text, "field 'mPhoneEditText'", EditText.class);
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.fragment_get_call_back_name_text, "field 'mNameEditText'", EditText.class);
    target.mTimeFromEditText = Utils.findRequiredViewAsType(source, R.id.fragment_get_call_back_time_from_text, "field 'mTimeFromEditText'", EditText.class);
    target.mTimeToEditText = Utils.findRequiredViewAsType(source, R.id.fragment_get_call_back_time_to_text, "field 'mTimeToEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_get_call_back_send_button, "field 'mSendButton' and method 'onClickSend'");
    target.mSendButton = Utils.castView(view, R.id.fragment_get_call_back_send_button, "field 'mSendButton'", Button.class);
    fragmentGetCallBackSendButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a double tap does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCallBackFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.mPhoneEditText = null;
    target.mNameEditText = null;
    target.mTimeFromEditText = null;
    target.mTimeToEditText = null;
    target.mSendButton = null;

    fragmentGetCallBackSendButtonView.setOnClickListener(null);
    fragmentGetCallBackSendButtonView = null;
  }
}
