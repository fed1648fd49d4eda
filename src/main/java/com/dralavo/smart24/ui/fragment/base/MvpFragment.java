package com.dralavo.smart24.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpPresenter;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Runs the MVP lifecycle of every screen: dependencies are injected and the presenter created in
 * onCreate, the layout from getLayoutRes() is inflated, then the views are bound, the presenter
 * attached and initViews() called once per view creation. The view's destruction unbinds and
 * detaches again. The MvpView is the fragment itself; getView() stays the Android root view.
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment implements MvpView {

    protected P presenter;
    private Unbinder unbinder;

    /**
     * createPresenter usually returns an injected field, so injectDependencies runs first.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView((V) this);
        initViews();
    }

    @Override
    public void onDestroyView() {
        // The focused field loses its focus while its listeners can still reach the bound views.
        ((ViewGroup) getView()).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        getView().clearFocus();
        unbinder.unbind();
        presenter.detachView(getRetainInstance());
        super.onDestroyView();
    }

    /**
     * Empty by default; subclasses inject their fields here and call super.
     */
    protected void injectDependencies() {
    }

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    protected abstract int getLayoutRes();

    protected abstract void initViews();
}
