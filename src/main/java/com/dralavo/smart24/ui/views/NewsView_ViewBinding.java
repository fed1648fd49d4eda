/*
 * Looks up the title, date and image views of a NewsView by resource id, stores them in its
 * fields, and routes clicks on the foreground layout to its onClickLayout method. The constructor
 * does all of the binding at once, and unbind reverses it and may run only once.
 */
package com.dralavo.smart24.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class NewsView_ViewBinding implements Unbinder {
  private NewsView target;

  /**
   * Kept so that unbind can detach the click listener set on this view.
   */
  private View view7f080244;

  @UiThread
  public NewsView_ViewBinding(NewsView target) {
    // With one argument, the NewsView itself is the root searched for child ids.
    this(target, target);
  }

  @UiThread
  public NewsView_ViewBinding(final NewsView target, View source) {
    this.target = target;

    target.mNameText = Utils.findRequiredViewAsType(source, R.id.view_news_title_text, "field 'mNameText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.view_news_date_text, "field 'mDateText'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.view_news_image, "field 'mImage'", ImageView.class);
    view7f080244 = Utils.findRequiredView(source, R.id.view_news_foreground_layout, "method 'onClickLayout'");
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // dispatched.
    view7f080244.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsView target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameText = null;
    target.mDateText = null;
    target.mImage = null;

    view7f080244.setOnClickListener(null);
    view7f080244 = null;
  }
}
