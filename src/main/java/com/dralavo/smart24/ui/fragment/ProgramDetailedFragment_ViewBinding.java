/*
 * Connects a ProgramDetailedFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the matching fragment field and gives the download button a
 * click listener that calls onClickDownload. unbind reverses all of this: it clears the fields and
 * the listener, and it may run only once for each binding.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class ProgramDetailedFragment_ViewBinding implements Unbinder {
  private ProgramDetailedFragment target;

  /**
   * Kept so that unbind can remove the listener from the download button.
   */
  private View view7f0800c4;

  @UiThread
  public ProgramDetailedFragment_ViewBinding(final ProgramDetailedFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, with a message naming the quoted field, if the id is missing or the view
    // has another type.
    target.mLogoImage = Utils.findRequiredViewAsType(source, R.id.fragment_detailed_icon_image, "field 'mLogoImage'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.fragment_detailed_name_text, "field 'mNameText'", TextView.class);
    target.mVersionText = Utils.findRequiredViewAsType(source, R.id.fragment_detailed_version_text, "field 'mVersionText'", TextView.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.fragment_detailed_description_text, "field 'mDescriptionText'", TextView.class);
    target.mSiteText = Utils.findRequiredViewAsType(source, R.id.fragment_detailed_site_text, "field 'mSiteText'", TextView.class);
    target.mRecomendedText = Utils.findRequiredViewAsType(source, R.id.fragment_detailed_recomented_text, "field 'mRecomendedText'", TextView.class);
    target.mSerialKeysLayout = Utils.findRequiredViewAsType(source, R.id.fragment_program_detailed_serial_keys, "field 'mSerialKeysLayout'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_detailed_download_button, "method 'onClickDownload'");
    view7f0800c4 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap leads to one onClickDownload
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramDetailedFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.mLogoImage = null;
    target.mNameText = null;
    target.mVersionText = null;
    target.mDescriptionText = null;
    target.mSiteText = null;
    target.mRecomendedText = null;
    target.mSerialKeysLayout = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
  }
}
