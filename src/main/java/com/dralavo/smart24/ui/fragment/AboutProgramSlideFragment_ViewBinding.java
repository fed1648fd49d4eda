/*
 * Looks up the four slide views by id in the inflated layout and assigns them to the fragment's
 * fields, throwing if any is missing or of another type. unbind clears them and throws if called a
 * second time.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class AboutProgramSlideFragment_ViewBinding implements Unbinder {
  private AboutProgramSlideFragment target;

  @UiThread
  public AboutProgramSlideFragment_ViewBinding(AboutProgramSlideFragment target, View source) {
    this.target = target;

    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.fragment_about_slide_header_text, "field 'mHeaderText'", TextView.class);
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.fragment_about_slide_header_image, "field 'mHeaderImage'", ImageView.class);
    target.mSecondaryText = Utils.findRequiredViewAsType(source, R.id.fragment_about_slide_secondary_text, "field 'mSecondaryText'", TextView.class);
    target.mBackgroundImage = Utils.findRequiredViewAsType(source, R.id.fragment_about_slide_image, "field 'mBackgroundImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutProgramSlideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mHeaderText = null;
    target.mHeaderImage = null;
    target.mSecondaryText = null;
    target.mBackgroundImage = null;
  }
}
