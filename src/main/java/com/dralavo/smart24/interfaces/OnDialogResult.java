/*
 * Callback that receives a dialog's result constant plus an optional varargs payload.
 */
package com.dralavo.smart24.interfaces;

import com.dralavo.smart24.common.Constants;

public interface OnDialogResult {

    public void onDialogResult(Constants.DialogResult result, Object... obj);

}
