/*
 * Receives the whole News list in one setContent call, with hideLoading kept separate, plus errors
 * and call state.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.model.api.News;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

import java.util.List;

public interface NewsView extends MvpView{
    void setContent(List<News> list);
    void hideLoading();
    void showError (Throwable throwable);
    void cancelSipCall();
    void updateStatus(String status);
}
