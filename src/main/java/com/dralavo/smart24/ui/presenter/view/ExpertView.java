/*
 * Empty MvpView subtype; the type alone ties a presenter to this view.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface ExpertView extends MvpView {

}
