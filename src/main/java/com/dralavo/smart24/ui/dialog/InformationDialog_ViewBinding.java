/*
 * Wires InformationDialog's fields and click handlers to the views under a source view. The
 * cancel, OK, take-photo and load-photo views each get a debouncing listener that passes the
 * clicked view to onClickOk, which tells them apart by id. The panels, code field, radio buttons
 * and comment field are assigned straight to the dialog's fields. The four clickable views are
 * kept here so that unbind, which may run only once, can remove their listeners.
 */
package com.dralavo.smart24.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralavo.smart24.R;

public class InformationDialog_ViewBinding implements Unbinder {
  private InformationDialog target;

  /**
   * The four click targets are stored so unbind can detach their listeners.
   */
  private View btCancelDialogView;

  private View btOkDialogView;

  private View takeFotoView;

  private View loadFotoView;

  @UiThread
  public InformationDialog_ViewBinding(InformationDialog target) {
    // This constructor looks views up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationDialog_ViewBinding(final InformationDialog target, View source) {
    this.target = target;

    View view;
    // Each button is both a field and a click target: it is looked up once, cast to TextView (the
    // cast throws if the view has another type), stored and given its listener.
    view = Utils.findRequiredView(source, R.id.bt_cancel_dialog, "field 'bt_cancel_dialog' and method 'onClickOk'");
    target.bt_cancel_dialog = Utils.castView(view, R.id.bt_cancel_dialog, "field 'bt_cancel_dialog'", TextView.class);
    btCancelDialogView = view;
    // The listener forwards the clicked view so that onClickOk can branch on its id; rapid repeat
    // taps are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok_dialog, "field 'bt_ok_dialog' and method 'onClickOk'");
    target.bt_ok_dialog = Utils.castView(view, R.id.bt_ok_dialog, "field 'bt_ok_dialog'", TextView.class);
    btOkDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk(p0);
      }
    });
    // Plain View fields need no cast; a missing id throws an error that names the field.
    target.rl_progress = Utils.findRequiredView(source, R.id.rl_progress, "field 'rl_progress'");
    target.rl_photo_mode = Utils.findRequiredView(source, R.id.rl_photo_mode, "field 'rl_photo_mode'");
    target.main_layout_dialog = Utils.findRequiredView(source, R.id.main_layout_dialog, "field 'main_layout_dialog'");
    target.rl_dialog_close_chat = Utils.findRequiredView(source, R.id.rl_dialog_close_chat, "field 'rl_dialog_close_chat'");
    target.view_dialog_active_card = Utils.findRequiredView(source, R.id.view_dialog_active_card, "field 'view_dialog_active_card'");
    target.mActivateDialogCodEditText = Utils.findRequiredViewAsType(source, R.id.dialog_active_card_cod_edit_text, "field 'mActivateDialogCodEditText'", EditText.class);
    target.mGoodButton = Utils.findRequiredViewAsType(source, R.id.dialog_close_chat_good_radio, "field 'mGoodButton'", RadioButton.class);
    target.mBadButton = Utils.findRequiredViewAsType(source, R.id.dialog_close_chat_bad_radio, "field 'mBadButton'", RadioButton.class);
    target.mCommentText = Utils.findRequiredViewAsType(source, R.id.dialog_close_chat_comment_text, "field 'mCommentText'", EditText.class);
    // The photo views are click targets only and have no field in the dialog.
    view = Utils.findRequiredView(source, R.id.cv_dialog_take_foto, "method 'onClickOk'");
    takeFotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_dialog_load_foto, "method 'onClickOk'");
    loadFotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationDialog target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the dialog.
    target.bt_cancel_dialog = null;
    target.bt_ok_dialog = null;
    target.rl_progress = null;
    target.rl_photo_mode = null;
    target.main_layout_dialog = null;
    target.rl_dialog_close_chat = null;
    target.view_dialog_active_card = null;
    target.mActivateDialogCodEditText = null;
    target.mGoodButton = null;
    target.mBadButton = null;
    target.mCommentText = null;

    // Each anonymous listener captures target, so removing it lets the views drop their reference
    // to the dialog.
    btCancelDialogView.setOnClickListener(null);
    btCancelDialogView = null;
    btOkDialogView.setOnClickListener(null);
    btOkDialogView = null;
    takeFotoView.setOnClickListener(null);
    takeFotoView = null;
    loadFotoView.setOnClickListener(null);
    loadFotoView = null;
  }
}
