/*
 * Declares nothing beyond MvpView and serves only as a view type for attach and detach.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface DevelopersView extends MvpView {

}
