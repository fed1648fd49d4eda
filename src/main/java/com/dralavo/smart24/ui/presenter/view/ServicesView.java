/*
 * Shows Program items as LCE content alongside a Catalog and a buy URL, with showLoading and
 * showLoadingDialog as two separate loading indicators.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.model.Program;
import com.dralavo.smart24.model.api.Catalog;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpLceView;

import java.util.List;

public interface ServicesView extends MvpLceView<List<Program>> {
    void showLoading(boolean show);
    void showError(String error);
    void setBuyUrl (String url);
    void setCatalog (Catalog catalog);
    void showLoadingDialog(boolean show);
}
