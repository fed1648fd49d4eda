/*
 * Checked exception that always reports the same string resource id and takes no message or cause.
 */
package com.dralavo.smart24.exception;

import com.dralavo.smart24.R;

public class RequiresBackgroundDataException extends Exception implements LocalizableException {

    @Override
    public int errorResourceId() {
        return R.string.app_log_skip_backup_background_data;
    }
}
