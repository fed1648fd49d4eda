/*
 * A dialog whose layout and buttons depend on a DialogEnum mode fixed at construction. The
 * constructor inflates dialog_base_information and binds its views. onCreateDialog then shows the
 * section the mode needs (code input, progress, photo choice or chat rating), and setControlButton
 * sets up the buttons before the view is installed. Every button and photo tap goes to onClickOk,
 * which reports to the OnDialogResult callback and then calls cancel(). The overridden cancel()
 * does nothing in four modes, so those modes close only when dismiss() is called explicitly.
 */
package com.dralavo.smart24.ui.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Constants.DialogEnum;
import com.dralavo.smart24.common.Constants.DialogResult;
import com.dralavo.smart24.interfaces.OnDialogResult;

public class InformationDialog extends BaseDialog {

    /**
     * ONE_BUTTON_MODE installs an empty callback in onCreateDialog, and other modes start with
     * null. The photo and cancel branches of onClickOk call it directly, so it must be set through
     * setOnDialogResult before those views are used.
     */
    public OnDialogResult onDialogResult = null;

    @BindView(R.id.bt_cancel_dialog)
    TextView bt_cancel_dialog;
    @BindView(R.id.bt_ok_dialog)
    TextView bt_ok_dialog;
    @BindView(R.id.rl_progress)
    View rl_progress;
    @BindView(R.id.rl_photo_mode)
    View rl_photo_mode;
    @BindView(R.id.main_layout_dialog)
    View main_layout_dialog;
    @BindView(R.id.rl_dialog_close_chat)
    View rl_dialog_close_chat;
    @BindView(R.id.view_dialog_active_card)
    View view_dialog_active_card;
    @BindView(R.id.dialog_active_card_cod_edit_text)
    EditText mActivateDialogCodEditText;
    @BindView(R.id.dialog_close_chat_good_radio)
    RadioButton mGoodButton;
    @BindView(R.id.dialog_close_chat_bad_radio)
    RadioButton mBadButton;
    @BindView(R.id.dialog_close_chat_comment_text)
    EditText mCommentText;

    private Activity context;
    /**
     * The mode is public and mutable, but the layout is chosen from it only once, in the
     * constructor; onClickOk and cancel read the current value.
     */
    public DialogEnum dialogEnum;

    public InformationDialog(Activity context, DialogEnum dialogEnum) {
        this(context, dialogEnum,"","");
    }

    public InformationDialog(Activity context, DialogEnum dialogEnum,
                             String title, String message) {
        super(context);
        this.context = context;
        this.dialogEnum = dialogEnum;
        setTitle(title);
        // The title and message are set before onCreateDialog so that the progress, photo and
        // close-chat modes can clear them again with null.
        setMessage(message);

        View view = getLayoutInflater().inflate(R.layout.dialog_base_information, null);

        // The fields are bound before onCreateDialog and setControlButton touch them, and setView
        // comes last so the prepared view is installed.
        ButterKnife.bind(this, view);

        onCreateDialog(view);

        setControlButton();

        setView(view);
    }

    public void onCreateDialog(View view) {
        switch (dialogEnum) {
            case ONE_BUTTON_MODE:
                // This empty listener means a one-button dialog with no caller callback still
                // passes the null check in onClickOk.
                onDialogResult = (result, text) -> {
                };
                break;
            case INPUT_MODE:
                // Input mode reuses the card-code field, with an empty hint.
                mActivateDialogCodEditText.setHint("");
                view_dialog_active_card.setVisibility(View.VISIBLE);
                break;
            case PROGRESS_MODE:
                setTitle(null);
                setMessage(null);
                // The progress and photo modes hide the main text layout and show only their own
                // panel.
                main_layout_dialog.setVisibility(View.GONE);
                rl_progress.setVisibility(View.VISIBLE);
                break;
            case GET_PHOTO_MODE:
                setTitle(null);
                setMessage(null);
                main_layout_dialog.setVisibility(View.GONE);
                rl_photo_mode.setVisibility(View.VISIBLE);
                break;
            case ACTIVATE_CARD_MODE:
            case ONE_BUTTON_MODE_SMS:
            case ONE_BUTTON_MODE_PHONE_SOCIAL:
            case ONE_BUTTON_MODE_SMS_SOCIAL:
                // These four modes share the code-entry field.
                view_dialog_active_card.setVisibility(View.VISIBLE);
                break;
            case CLOSE_CHAT_MODE:
                // Close-chat mode keeps the title, drops the message and shows the rating panel.
                setMessage(null);
                rl_dialog_close_chat.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Positive-button handler for a support AlertDialog, installed from the show listener because
     * getButton returns the button only once the dialog is shown. An empty code gets an error mark
     * and the dialog stays open; otherwise the trimmed code is reported and the dialog is
     * dismissed.
     */
    private void setOnOkSmsListener(AlertDialog dialog) {
        dialog.setOnShowListener(dialogInterface -> {
            Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(view -> {
                boolean fail = false;
                if (mActivateDialogCodEditText.getText().toString().equals("")) {
                    mActivateDialogCodEditText.setError(context.getString(R.string.activation_error));
                    fail = true;
                }

                if (!fail) {
                    if (onDialogResult != null) {
                        onDialogResult.onDialogResult(DialogResult.OK,
                                mActivateDialogCodEditText.getText().toString().trim());
                    }
                    dialog.dismiss();
                }
            });
        });
    }

    private void setControlButton() {
        // The progress and photo modes show no buttons, ONE_BUTTON_MODE shows only OK, and every
        // other mode shows both OK and cancel.
        if (dialogEnum != DialogEnum.PROGRESS_MODE && dialogEnum != DialogEnum.GET_PHOTO_MODE) {
            bt_ok_dialog.setText(R.string.dialog_ok);
            bt_ok_dialog.setVisibility(View.VISIBLE);

            if (dialogEnum != DialogEnum.ONE_BUTTON_MODE) {
                bt_cancel_dialog.setText(R.string.dialog_cancel);
                bt_cancel_dialog.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(value = {R.id.cv_dialog_take_foto,
            R.id.cv_dialog_load_foto,
            R.id.bt_ok_dialog,
            R.id.bt_cancel_dialog})
    public void onClickOk(View v) {
        // Dispatch is by the clicked view's id. Breaking out of this switch falls through to
        // cancel(), while an early return leaves the dialog open and reports nothing, as photo
        // taps in non-photo modes do.
        switch (v.getId()) {
            case R.id.cv_dialog_take_foto:
                if (dialogEnum == DialogEnum.GET_PHOTO_MODE) {
                    // The photo source is reported as OK with a GET_PHOTO value, and the cancel()
                    // below closes the dialog.
                    onDialogResult.onDialogResult(DialogResult.OK, DialogResult.GET_PHOTO.LOAD_FROM_CAMERA);
                } else {
                    return;
                }
                break;
            case R.id.cv_dialog_load_foto:
                if (dialogEnum == DialogEnum.GET_PHOTO_MODE) {
                    onDialogResult.onDialogResult(DialogResult.OK, DialogResult.GET_PHOTO.LOAD_FROM_GALERY);
                } else {
                    return;
                }
                break;
            case R.id.bt_cancel_dialog:
                // The modes whose cancel() is ignored (SMS, social and request) report CANCEL and
                // must dismiss explicitly. Other modes fall through to cancel().
                if (dialogEnum == DialogEnum.ONE_BUTTON_MODE_SMS || dialogEnum == DialogEnum.ONE_BUTTON_MODE_SMS_SOCIAL
                        || dialogEnum == DialogEnum.ONE_BUTTON_MODE_PHONE_SOCIAL || dialogEnum == DialogEnum.ONE_BUTTON_REQUEST) {
                    onDialogResult.onDialogResult(DialogResult.CANCEL);
                    dismiss();
                }
                break;
            case R.id.bt_ok_dialog:
                // With no callback, OK goes straight to cancel(), which closes the dialog except
                // in the four modes where cancel is ignored.
                if (onDialogResult == null) break;
                switch (dialogEnum) {
                    case ONE_BUTTON_MODE:
                        onDialogResult.onDialogResult(DialogResult.OK);
                        break;
                    case TWO_BUTTON_MODE:
                        onDialogResult.onDialogResult(DialogResult.OK);
                        break;
                    case CHECK_OLD_VERSION:
                        onDialogResult.onDialogResult(DialogResult.OK);
                        break;
                    // cancel() is ignored in this mode, so the dialog closes here.
                    case ONE_BUTTON_REQUEST:
                        dismiss();
                        onDialogResult.onDialogResult(DialogResult.OK);
                        break;
                    case INPUT_MODE:
                        // Input mode reports the raw text without trimming and accepts an empty
                        // value.
                        onDialogResult.onDialogResult(DialogResult.OK,
                                mActivateDialogCodEditText.getText().toString());
                        break;
                    case ACTIVATE_CARD_MODE:
                        // Unlike input mode, an empty card code is rejected here.
                        if (mActivateDialogCodEditText.getText().toString().equals("")) {
                            mActivateDialogCodEditText.setError(context.getString(R.string.activation_error));
                            // The dialog stays open to show the mark: cancel() below is skipped.
                            return;
                        } else {
                            onDialogResult.onDialogResult(DialogResult.OK,
                                    mActivateDialogCodEditText.getText().toString());
                        }
                        break;
                    case ONE_BUTTON_MODE_SMS:
                    case ONE_BUTTON_MODE_PHONE_SOCIAL:
                    case ONE_BUTTON_MODE_SMS_SOCIAL: {
                        boolean fail = false;
                        // An empty code gets an error mark and no report, and the dialog stays
                        // open because these modes ignore cancel(). An entry of " 1234 " is
                        // reported as "1234".
                        if (mActivateDialogCodEditText.getText().toString().equals("")) {
                            mActivateDialogCodEditText.setError(context.getString(R.string.activation_error));
                            fail = true;
                        }

                        if (!fail) {
                            // Closed before reporting: the caller's request checks that no dialog is showing.
                            dismiss();
                            if (onDialogResult != null) {
                                onDialogResult.onDialogResult(DialogResult.OK,
                                        mActivateDialogCodEditText.getText().toString().trim());
                            }
                        }
                    }
                    break;
                    case CLOSE_CHAT_MODE: {
                        DialogResult.CLOSE_CHAT_RESULT result;

                        // Any state other than good being checked, including neither radio
                        // checked, is reported as BAD, together with the comment text.
                        if (mGoodButton.isChecked()) {
                            result = DialogResult.CLOSE_CHAT_RESULT.GOOD;
                        } else {
                            result = DialogResult.CLOSE_CHAT_RESULT.BAD;
                        }

                        onDialogResult.onDialogResult(DialogResult.OK, result, mCommentText.getText().toString());
                    }
                    break;
                }
                break;
        }
        // Every path without an early return ends here.
        cancel();
    }

    /**
     * Called after an SMS code is rejected. It puts the code back into the field, marks the field
     * with the SMS-code error and places the cursor at the end; modes other than the two SMS modes
     * ignore the call.
     */
    public void showErrorSmsCode(String code) {
        if (dialogEnum == DialogEnum.ONE_BUTTON_MODE_SMS ||
                dialogEnum == DialogEnum.ONE_BUTTON_MODE_SMS_SOCIAL) {
            mActivateDialogCodEditText.setText(code);
            mActivateDialogCodEditText.setError(context.getString(R.string.eror_code_sms));
            // Setting the selection to the length puts the cursor after the last character, so
            // "12345" gives index 5.
            mActivateDialogCodEditText.setSelection(code.length());
        }
    }

    @Override
    public void cancel() {
        // Back presses and outside touches also go through cancel(), so these four modes cannot be
        // closed that way either; only dismiss() closes them.
        if (dialogEnum != DialogEnum.ONE_BUTTON_MODE_SMS &&
                dialogEnum != DialogEnum.ONE_BUTTON_REQUEST &&
                dialogEnum != DialogEnum.ONE_BUTTON_MODE_SMS_SOCIAL &&
                dialogEnum != DialogEnum.ONE_BUTTON_MODE_PHONE_SOCIAL) {
            super.cancel();
        }
    }

    public void setOnDialogResult(OnDialogResult onDialogResult) {
        this.onDialogResult = onDialogResult;
    }

}
