/*
 * Connects a HomeFragment to its inflated view. The constructor looks up a toolbar and two image
 * views and stores them in the fragment's fields, then attaches a debounced click listener to
 * eight more views that all call the fragment's expertDialog with the clicked view. unbind
 * reverses this exactly once, clearing the fragment's fields and every listener; a second call is
 * an error. The eight clickable views are held only here, not on the fragment, so that unbind can
 * reach them again.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a second call.
   */
  private HomeFragment target;

  private View dialogExpertTypeImageViewChatView;

  private View dialogExpertTypeTextViewChatView;

  private View dialogExpertTypeImageViewSipView;

  private View dialogExpertTypeTextViewSipView;

  private View dialogExpertTypeImageViewCallView;

  private View dialogExpertTypeTextViewCallView;

  private View dialogExpertTypeImageViewStreamView;

  private View dialogExpertTypeTextViewStreamView;

  /**
   * Must run on the main thread with the layout already inflated. Each lookup throws
   * IllegalStateException naming the field or method if its id is missing from source, so a layout
   * lacking any of the eleven ids fails here rather than later.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'mToolbar'", Toolbar.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.fragment_home_toolbar_logo_image_view, "field 'mLogoImageView'", ImageView.class);
    target.mBlackCover = Utils.findRequiredViewAsType(source, R.id.black_cover, "field 'mBlackCover'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_chat, "method 'expertDialog'");
    dialogExpertTypeImageViewChatView = view;
    // The debouncing listener drops a click that arrives before the main thread has run the reset
    // it posts after the previous click, so a fast double tap produces one expertDialog call, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view itself is passed on; apart from that view, all eight listeners make the
        // identical call.
        target.expertDialog(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_chat, "method 'expertDialog'");
    dialogExpertTypeTextViewChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expertDialog(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_sip, "method 'expertDialog'");
    dialogExpertTypeImageViewSipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expertDialog(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_sip, "method 'expertDialog'");
    dialogExpertTypeTextViewSipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expertDialog(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_call, "method 'expertDialog'");
    dialogExpertTypeImageViewCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expertDialog(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_call, "method 'expertDialog'");
    dialogExpertTypeTextViewCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expertDialog(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_stream, "method 'expertDialog'");
    dialogExpertTypeImageViewStreamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expertDialog(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_stream, "method 'expertDialog'");
    dialogExpertTypeTextViewStreamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expertDialog(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before anything else, so a second unbind throws instead of
    // clearing again.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLogoImageView = null;
    target.mBlackCover = null;

    // Each listener captures the fragment, so removing it stops these views from keeping the
    // fragment reachable after unbind.
    dialogExpertTypeImageViewChatView.setOnClickListener(null);
    dialogExpertTypeImageViewChatView = null;
    dialogExpertTypeTextViewChatView.setOnClickListener(null);
    dialogExpertTypeTextViewChatView = null;
    dialogExpertTypeImageViewSipView.setOnClickListener(null);
    dialogExpertTypeImageViewSipView = null;
    dialogExpertTypeTextViewSipView.setOnClickListener(null);
    dialogExpertTypeTextViewSipView = null;
    dialogExpertTypeImageViewCallView.setOnClickListener(null);
    dialogExpertTypeImageViewCallView = null;
    dialogExpertTypeTextViewCallView.setOnClickListener(null);
    dialogExpertTypeTextViewCallView = null;
    dialogExpertTypeImageViewStreamView.setOnClickListener(null);
    dialogExpertTypeImageViewStreamView = null;
    dialogExpertTypeTextViewStreamView.setOnClickListener(null);
    dialogExpertTypeTextViewStreamView = null;
  }
}
