/*
 * Binds eight ExpertFragment views, four images and four labels, each to a field and to the
 * fragment's click(View) handler, and releases them in unbind. Every view is looked up once by id
 * and cast to its field type, failing with the quoted description if it is missing or of another
 * type. Each view is also kept in its own field so unbind can detach the listener after the
 * fragment's fields are nulled. target serves as the bound flag: unbind clears it first, so a
 * repeated call throws.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class ExpertFragment_ViewBinding implements Unbinder {
  private ExpertFragment target;

  private View view2131230826;

  private View view2131230832;

  private View view2131230827;

  private View view2131230833;

  private View view2131230825;

  private View view2131230831;

  private View view2131230828;

  private View view2131230834;

  @UiThread
  public ExpertFragment_ViewBinding(final ExpertFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each lookup; its value is copied into the matching view field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_chat, "field 'mChatImageView' and method 'click'");
    target.mChatImageView = Utils.castView(view, R.id.dialog_expert_type_imageView_chat, "field 'mChatImageView'", ImageView.class);
    view2131230826 = view;
    // Each listener forwards p0, the view actually tapped, so click can tell the eight views apart
    // by id. The debouncing base class turns a quick burst of taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_sip, "field 'mSipImageView' and method 'click'");
    target.mSipImageView = Utils.castView(view, R.id.dialog_expert_type_imageView_sip, "field 'mSipImageView'", ImageView.class);
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_call, "field 'mCallImageView' and method 'click'");
    target.mCallImageView = Utils.castView(view, R.id.dialog_expert_type_imageView_call, "field 'mCallImageView'", ImageView.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_stream, "field 'mStreamImageView' and method 'click'");
    target.mStreamImageView = Utils.castView(view, R.id.dialog_expert_type_imageView_stream, "field 'mStreamImageView'", ImageView.class);
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The label lookups start here. They reach the same click handler as the images, where the
    // switch maps each label to its image's action.
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_chat, "field 'mChatTextView' and method 'click'");
    target.mChatTextView = Utils.castView(view, R.id.dialog_expert_type_textView_chat, "field 'mChatTextView'", TextView.class);
    view2131230825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_sip, "field 'mSipTextView' and method 'click'");
    target.mSipTextView = Utils.castView(view, R.id.dialog_expert_type_textView_sip, "field 'mSipTextView'", TextView.class);
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_call, "field 'mCallTextView' and method 'click'");
    target.mCallTextView = Utils.castView(view, R.id.dialog_expert_type_textView_call, "field 'mCallTextView'", TextView.class);
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_stream, "field 'mStreamTextView' and method 'click'");
    target.mStreamTextView = Utils.castView(view, R.id.dialog_expert_type_textView_stream, "field 'mStreamTextView'", TextView.class);
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the fragment's eight fields first, then detaches and forgets each stored view's
   * listener in the order the views were bound. A second call throws IllegalStateException before
   * touching anything.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatImageView = null;
    target.mSipImageView = null;
    target.mCallImageView = null;
    target.mStreamImageView = null;
    target.mChatTextView = null;
    target.mSipTextView = null;
    target.mCallTextView = null;
    target.mStreamTextView = null;

    // Each listener captured the fragment directly, so without this step a tap on a still-present
    // view would keep reaching target.click after unbind.
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
  }
}
