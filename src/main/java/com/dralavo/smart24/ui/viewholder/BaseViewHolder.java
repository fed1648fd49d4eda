/*
 * Keeps the item view typed as T, so an adapter can read it back through getView without casting;
 * the superclass holds the same view.
 */
package com.dralavo.smart24.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder<T extends View> extends RecyclerView.ViewHolder{

    private T mItemView;

    public BaseViewHolder(T view) {
        super(view);
        this.mItemView = view;
    }

    public T getView() {
        return mItemView;
    }

    /**
     * Replaces only this typed reference; the view the superclass got in the constructor stays as
     * it was.
     */
    public void setView(T mItemView) {
        this.mItemView = mItemView;
    }
}
