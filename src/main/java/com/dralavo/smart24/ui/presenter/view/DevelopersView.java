package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.ui.presenter.view.u438base_view.MvpView;

/**
 * Marker interface with no callbacks beyond MvpView.
 */
public interface DevelopersView extends MvpView {

}
