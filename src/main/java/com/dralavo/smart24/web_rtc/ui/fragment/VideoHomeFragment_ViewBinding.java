/*
 * Connects a VideoHomeFragment to the views of its inflated layout, following the ButterKnife
 * Unbinder contract. The constructor looks up each required view by id, casts it to the field's
 * type and wires the send button's click to onSendMessageClick. unbind reverses this by clearing
 * those fields and the listener. The binding keeps the target and the send button so that unbind
 * can release both.
 */
package com.dralavo.smart24.web_rtc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

import org.webrtc.SurfaceViewRenderer;

public class VideoHomeFragment_ViewBinding implements Unbinder {
  private VideoHomeFragment target;

  /**
   * Kept only so that unbind can remove the click listener it attached.
   */
  private View sendMessageButtonView;

  @UiThread
  public VideoHomeFragment_ViewBinding(final VideoHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose text includes the quoted description if
    // the id is absent or the view has a different type.
    target.mStreamRecyclerView = Utils.findRequiredViewAsType(source, R.id.stream_contentView_chat, "field 'mStreamRecyclerView'", RecyclerView.class);
    target.fullscreenRenderer = Utils.findRequiredViewAsType(source, R.id.fullscreen_video_view, "field 'fullscreenRenderer'", SurfaceViewRenderer.class);
    target.mInputText = Utils.findRequiredViewAsType(source, R.id.fragment_chat_send_text, "field 'mInputText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_chat_send_message_button, "field 'fragment_chat_send_message_button' and method 'onSendMessageClick'");
    target.fragment_chat_send_message_button = Utils.castView(view, R.id.fragment_chat_send_message_button, "field 'fragment_chat_send_message_button'", ImageView.class);
    sendMessageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendMessageClick();
      }
    });
    target.refreshLayout_2 = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_2, "field 'refreshLayout_2'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHomeFragment target = this.target;
    // A second call throws, because the first call clears target; callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStreamRecyclerView = null;
    target.fullscreenRenderer = null;
    target.mInputText = null;
    target.fragment_chat_send_message_button = null;
    target.refreshLayout_2 = null;

    sendMessageButtonView.setOnClickListener(null);
    sendMessageButtonView = null;
  }
}
