/*
 * Shows Service items as LCE content; showLoadingService and showLoading are separate indicators,
 * beside two success dialogs (one for prolonging), errors as text, and call state.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.model.api.Service;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpLceView;

import java.util.List;

public interface ClientServiceView extends MvpLceView<List<Service>>{
    void showSuccessDialog();
    void showSuccessProlong ();
    void showLoadingService(boolean show);

    void showLoading(boolean show);
    void showError(String error);
    void cancelSipCall();
    void updateStatus(String status);
}
