/*
 * Base for list item views. The constructor calls the abstract initView, which inflates and binds
 * the layout, so the child views exist before any setData call. It stores the position and click
 * listener that an adapter hands in, and subclasses pass them on when a click arrives.
 */
package com.dralavo.smart24.ui.views;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dralavo.smart24.interfaces.ItemClickView;
import com.dralavo.smart24.interfaces.OnClickViewListener;
import com.dralavo.smart24.interfaces.ViewModel;

/**
 * Used in the list as the item view
 */

public abstract class BaseItemView<T> extends RelativeLayout implements ViewModel<T>, ItemClickView {

    /**
     * Starts at 0 and keeps the last value set; rebinding must call setPosition again or clicks
     * report a stale index.
     */
    protected int mPosition;
    protected OnClickViewListener mClickListener;

    public BaseItemView(Context context) {
        super(context);
        // Runs before the subclass's own constructor body and field initializers, so initView must
        // not depend on fields the subclass sets.
        initView();
    }

    public abstract void initView();

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public void setClickListener(OnClickViewListener listener) {
        this.mClickListener = listener;
    }
}
