/*
 * Binds NewsDetailedFragment to its inflated layout. The constructor finds each annotated view in
 * source, writes it into the fragment's field, and attaches debounced click listeners that forward
 * to onClickChat or expertDialog. Every clicked view is also kept in a private field so that
 * unbind can later detach its listener. unbind clears the fragment's view fields and these
 * listeners, and it may run only once per binding.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class NewsDetailedFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects this and throws.
   */
  private NewsDetailedFragment target;

  /**
   * Holds the floating dialog button. The remaining view fields hold the nine panel views wired to
   * expertDialog and are kept only for unbind.
   */
  private View view2131230958;

  private View view2131230826;

  private View view2131230832;

  private View view2131230827;

  private View view2131230833;

  private View view2131230825;

  private View view2131230831;

  private View view2131230828;

  private View view2131230834;

  private View view2131230824;

  /**
   * Required lookups throw when source lacks the id, with the quoted field or method text in the
   * message. A layout missing any of these views therefore fails at bind time instead of later.
   */
  @UiThread
  public NewsDetailedFragment_ViewBinding(final NewsDetailedFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_news_detailed_title_text, "field 'mTitleTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.fragment_news_detailed_date_text, "field 'mDateTextView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.fragment_news_detailed_description_web_view, "field 'mWebView'", WebView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.fragment_news_detailed_image, "field 'mImageView'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    // The dialog button is both a field and a click target, so it is found untyped, stored for
    // unbind, then cast to FloatingActionButton; the cast fails if the view has another type.
    view = Utils.findRequiredView(source, R.id.fragment_news_detailed_new_dialog_button, "field 'mDialogButton' and method 'onClickChat'");
    target.mDialogButton = Utils.castView(view, R.id.fragment_news_detailed_new_dialog_button, "field 'mDialogButton'", FloatingActionButton.class);
    view2131230958 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, then calls onClickChat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    target.mDialogExpertTypeLayout = Utils.findRequiredViewAsType(source, R.id.dialog_expert_type_layout_main, "field 'mDialogExpertTypeLayout'", RelativeLayout.class);
    target.mBlackCover = Utils.findRequiredViewAsType(source, R.id.black_cover, "field 'mBlackCover'", ImageView.class);
    // Each panel view below passes the clicked view itself to expertDialog, which switches on its
    // id; no field of the fragment receives these views.
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_chat, "method 'expertDialog'");
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_chat, "method 'expertDialog'");
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_sip, "method 'expertDialog'");
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_sip, "method 'expertDialog'");
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_call, "method 'expertDialog'");
    view2131230825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_call, "method 'expertDialog'");
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_stream, "method 'expertDialog'");
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_stream, "method 'expertDialog'");
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    // The back arrow goes through expertDialog too, where it matches no branch, so the click only
    // closes the panel.
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_back, "method 'expertDialog'");
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailedFragment target = this.target;
    // Clearing target before anything else makes a repeat call fail here rather than touch
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer references any view of the bound layout.
    target.mTitleTextView = null;
    target.mDateTextView = null;
    target.mWebView = null;
    target.mImageView = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.mDialogButton = null;
    target.mDialogExpertTypeLayout = null;
    target.mBlackCover = null;

    // Each anonymous listener captured the fragment, so removing it drops that reference from the
    // view; nulling the field then drops the view from this binding.
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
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
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
  }
}
