/*
 * Lists the fragment lifecycle callbacks a delegate receives, each with the matching Fragment
 * callback's parameters. A fragment can forward each callback to a delegate typed on the same view
 * and presenter pair.
 */
package com.dralavo.smart24.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dralavo.smart24.ui.presenter.view.base_view.MvpPresenter;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpView;

public interface FragmentMvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {

    void onCreate(Bundle savedInstanceState);

    /**
     * Takes an Activity, matching Fragment's onAttach(Activity) form.
     */
    void onAttach(Activity activity);

    void onViewCreated(View view, @Nullable Bundle savedInstanceState);

    void onActivityCreated(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onDestroyView();

    void onDestroy();

    void onDetach();

    void onStop();

    void onStart();

    void onResume();

    void onPause();
}
