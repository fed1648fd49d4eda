/*
 * Minimal request contract: a loading flag, a success dialog, and errors as a string or Throwable.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface GetCallbackView extends MvpView{
    void showSuccessDialog();
    void showError(String mainError);
    void showError(Throwable exception);
    void showLoading(boolean show);
}
