/*
 * Abstract AlertDialog base that adds no behaviour of its own. It passes through the plain
 * constructor and the one with a cancelable flag and cancel listener, so subclasses can use
 * either.
 */
package com.dralavo.smart24.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class BaseDialog extends AlertDialog{
    protected BaseDialog(Context context) {
        super(context);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
