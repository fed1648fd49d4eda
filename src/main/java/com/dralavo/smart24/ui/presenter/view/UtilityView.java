package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

/**
 * Has no methods, so UtilityPresenter only attaches and detaches it and reports through the Bus
 * instead.
 */
public interface UtilityView extends MvpView {

}
