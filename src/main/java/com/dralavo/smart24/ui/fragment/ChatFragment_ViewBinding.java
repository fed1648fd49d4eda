/*
 * Connects a ChatFragment's fields to views in its layout and sends taps on three of those views
 * to the fragment's handlers. The constructor finds each required view in source, casts it to the
 * field's type and stores it. It also attaches debounced click listeners to the utility button,
 * the add-file image and the send button, and keeps those three views for later. unbind runs once:
 * it nulls every view field on the fragment, then removes and releases the three listeners.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.dralavo.smart24.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Holds the utility button so that unbind can remove its listener; the other two View fields
   * play the same role for the add-file image and the send button.
   */
  private View view7f0800b7;

  private View view7f08013f;

  private View view7f0800b5;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not of the requested class, so
    // any mismatch between the layout and a field's type fails here, at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputText = Utils.findRequiredViewAsType(source, R.id.fragment_chat_send_text, "field 'mInputText'", EditText.class);
    target.mNoMessagesText = Utils.findRequiredViewAsType(source, R.id.fragment_chat_no_messages_text, "field 'mNoMessagesText'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", CircularProgressView.class);
    view = Utils.findRequiredView(source, R.id.fragment_chat_utility_button, "field 'mTeamViewerButton' and method 'onClickTeamViewer'");
    target.mTeamViewerButton = Utils.castView(view, R.id.fragment_chat_utility_button, "field 'mTeamViewerButton'", Button.class);
    view7f0800b7 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // on the main thread, so a quick double tap calls onClickTeamViewer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTeamViewer();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorTextView'", TextView.class);
    target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.fragment_chat_send_Layout, "field 'mSendLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ic_add_file, "field 'iv_ic_add_file' and method 'clickSendPhoto'");
    target.iv_ic_add_file = Utils.castView(view, R.id.iv_ic_add_file, "field 'iv_ic_add_file'", ImageView.class);
    view7f08013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSendPhoto();
      }
    });
    target.mBlackCover = Utils.findRequiredViewAsType(source, R.id.black_cover, "field 'mBlackCover'", ImageView.class);
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chatLayout, "field 'mChatLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Only a listener is bound here, and the send button is not stored on the fragment, so unbind
    // has nothing to null for it except this listener.
    view = Utils.findRequiredView(source, R.id.fragment_chat_send_message_button, "method 'onSendMessageClick'");
    view7f0800b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMessageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // Guards against a second unbind. this.target is cleared before the fields, so later calls are
    // rejected even if a later step in this method throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mInputText = null;
    target.mNoMessagesText = null;
    target.mLoadingView = null;
    target.mTeamViewerButton = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.mErrorTextView = null;
    target.mSendLayout = null;
    target.iv_ic_add_file = null;
    target.mBlackCover = null;
    target.mChatLayout = null;
    target.refreshLayout = null;

    view7f0800b7.setOnClickListener(null);
    view7f0800b7 = null;
    view7f08013f.setOnClickListener(null);
    view7f08013f = null;
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
  }
}
