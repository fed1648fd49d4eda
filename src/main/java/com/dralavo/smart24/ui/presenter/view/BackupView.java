/*
 * The presenter reports a backup outcome as a show flag with a long creation time, or hands over a
 * Throwable as the error.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface BackupView extends MvpView {

    void showInfoBackupResult(boolean show, long createTime);

    void showError(Throwable exception);
}
