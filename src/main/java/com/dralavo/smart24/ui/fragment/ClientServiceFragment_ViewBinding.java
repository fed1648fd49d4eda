/*
 * Connects ClientServiceFragment to its layout. The constructor finds each required view by id in
 * the source view, stores it in the matching fragment field, and wires clicks and checked changes
 * to the fragment's handler methods. Each view that gets a listener is also kept in a private
 * field here, so that unbind can remove the listeners and null every bound field. The fragment's
 * view fields therefore hold views only between construction and unbind, and unbind works only
 * once per binding.
 */
package com.dralavo.smart24.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class ClientServiceFragment_ViewBinding implements Unbinder {
  private ClientServiceFragment target;

  /**
   * Views that carry listeners, kept only so unbind can detach them; each is set once in the
   * constructor.
   */
  private View view7f0800ba;

  private View view7f0800b9;

  private View view7f0800bd;

  private View view7f0800c0;

  private View view7f08006a;

  private View view7f080070;

  private View view7f08006b;

  private View view7f080071;

  private View view7f080069;

  private View view7f08006f;

  private View view7f08006c;

  private View view7f080072;

  private View view7f080068;

  /**
   * Binding fails here when a required id is missing from the layout, and the quoted descriptions
   * name the field or method in that failure.
   */
  @UiThread
  public ClientServiceFragment_ViewBinding(final ClientServiceFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mRecyclerView'", RecyclerView.class);
    target.mActiveLayout = Utils.findRequiredViewAsType(source, R.id.fragment_client_service_active_serveces, "field 'mActiveLayout'", RelativeLayout.class);
    // For views that are both a field and a click source, the view is found once and then
    // type-checked by castView, so one lookup serves the field, the listener and the stored
    // reference.
    view = Utils.findRequiredView(source, R.id.fragment_clientService_button, "field 'mButton' and method 'onClickProlongButton'");
    target.mButton = Utils.castView(view, R.id.fragment_clientService_button, "field 'mButton'", Button.class);
    view7f0800ba = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // it after the previous debounced click, so rapid taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProlongButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_clien_service_new_chat_image, "field 'mNewChat' and method 'onClickNewChat'");
    target.mNewChat = Utils.castView(view, R.id.fragment_clien_service_new_chat_image, "field 'mNewChat'", ImageView.class);
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewChat();
      }
    });
    target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.fragment_client_service_active_service_layout, "field 'mServiceLayout'", RelativeLayout.class);
    target.mLoadingService = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingService'", RelativeLayout.class);
    target.mErrorServiceLayout = Utils.findRequiredViewAsType(source, R.id.fragment_client_service_error_layout, "field 'mErrorServiceLayout'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text_view, "field 'mTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_client_service_auto_checkbox, "field 'mProlongCheckbox' and method 'onClickAutoProlong'");
    target.mProlongCheckbox = Utils.castView(view, R.id.fragment_client_service_auto_checkbox, "field 'mProlongCheckbox'", CheckBox.class);
    view7f0800bd = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickAutoProlong();
      }
    });
    target.mDialogExpertTypeLayout = Utils.findRequiredViewAsType(source, R.id.dialog_expert_type_layout_main, "field 'mDialogExpertTypeLayout'", RelativeLayout.class);
    target.mBlackCover = Utils.findRequiredViewAsType(source, R.id.black_cover, "field 'mBlackCover'", ImageView.class);
    // The how-it-works text binds only a method, so it gets no fragment field, but its view is
    // still kept for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_client_service_how_work_text, "method 'onClickHowItWork'");
    view7f0800c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHowItWork();
      }
    });
    // All nine panel controls call expertDialog with the clicked view, and its id picks the branch
    // there.
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_chat, "method 'expertDialog'");
    view7f08006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_chat, "method 'expertDialog'");
    view7f080070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_sip, "method 'expertDialog'");
    view7f08006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_sip, "method 'expertDialog'");
    view7f080071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_call, "method 'expertDialog'");
    view7f080069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_call, "method 'expertDialog'");
    view7f08006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_stream, "method 'expertDialog'");
    view7f08006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_textView_stream, "method 'expertDialog'");
    view7f080072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_expert_type_imageView_back, "method 'expertDialog'");
    view7f080068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expertDialog(p0);
      }
    });
  }

  /**
   * Throws if the bindings were already cleared; target is nulled first, so a second call hits
   * that check. Afterwards the fragment's view fields are null, which delayed work such as the
   * runnable in showLoadingService has to check for.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClientServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mActiveLayout = null;
    target.mButton = null;
    target.mNewChat = null;
    target.mServiceLayout = null;
    target.mLoadingService = null;
    target.mErrorServiceLayout = null;
    target.mToolbar = null;
    target.mTitleToolbar = null;
    target.mProlongCheckbox = null;
    target.mDialogExpertTypeLayout = null;
    target.mBlackCover = null;

    // Listeners are removed so the views no longer call into the fragment; the checkbox needs a
    // cast because its listener is a checked-change one.
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
    ((CompoundButton) view7f0800bd).setOnCheckedChangeListener(null);
    view7f0800bd = null;
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f08006a.setOnClickListener(null);
    view7f08006a = null;
    view7f080070.setOnClickListener(null);
    view7f080070 = null;
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
    view7f080071.setOnClickListener(null);
    view7f080071 = null;
    view7f080069.setOnClickListener(null);
    view7f080069 = null;
    view7f08006f.setOnClickListener(null);
    view7f08006f = null;
    view7f08006c.setOnClickListener(null);
    view7f08006c = null;
    view7f080072.setOnClickListener(null);
    view7f080072 = null;
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
  }
}
