/*
 * Connects NewsFragment to its inflated layout. The constructor finds each required view by id in
 * the source view, stores the view in the fragment's fields, and attaches click listeners that
 * forward to onClickChat or expertDialog. Every clickable view is also kept in a field of this
 * class, so unbind can remove its listener later. unbind clears the fragment's view fields and the
 * listeners and can run only once; a second call throws.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.dralavo.smart24.R;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private NewsFragment target;

  /**
   * Kept only so unbind can detach this view's click listener; the nine fields after it do the
   * same for the overlay's views.
   */
  private View view2131230937;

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
   * Must run on the UI thread. findRequiredView and findRequiredViewAsType throw if an id is
   * missing from the layout or has the wrong type, and the quoted text names the field or method
   * in the error message.
   */
  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup; each result is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_news_content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", CircularProgressView.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    // The button is first looked up as a plain View because it backs both a field and a click
    // method, and only then cast to FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fragment_himself_new_dialog_button, "field 'mDialogButton' and method 'onClickChat'");
    target.mDialogButton = Utils.castView(view, R.id.fragment_himself_new_dialog_button, "field 'mDialogButton'", FloatingActionButton.class);
    view2131230937 = view;
    // Clicks pass through DebouncingOnClickListener, which filters rapid repeat clicks before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    target.mDialogExpertTypeLayout = Utils.findRequiredViewAsType(source, R.id.dialog_expert_type_layout_main, "field 'mDialogExpertTypeLayout'", RelativeLayout.class);
    target.mBlackCover = Utils.findRequiredViewAsType(source, R.id.black_cover, "field 'mBlackCover'", ImageView.class);
    // The overlay's option views are looked up only for their listeners and are not stored in
    // fragment fields. All of them call expertDialog with the clicked view so it can switch on the
    // id.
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
    // The back image is bound the same way; expertDialog has no case for its id, so clicking it
    // only hides the overlay.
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
    NewsFragment target = this.target;
    // Guards against a second unbind; target is cleared right after, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the fragment keeps no references to views after its layout is
    // released.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadingView = null;
    target.mErrorTextView = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.mDialogButton = null;
    target.mDialogExpertTypeLayout = null;
    target.mBlackCover = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment.
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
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
