/*
 * Shows Service items as RatesView rows. Each new holder wraps a fresh RatesView, and each bind
 * hands the view its position and the shared click listener before BaseAdapter binds the item.
 */
package com.dralavo.smart24.ui.adapter;

import android.view.ViewGroup;

import com.dralavo.smart24.interfaces.OnClickViewListener;
import com.dralavo.smart24.model.api.Service;
import com.dralavo.smart24.ui.viewholder.BaseViewHolder;
import com.dralavo.smart24.ui.views.RatesView;

public class RatesAdapter extends BaseAdapter<Service,RatesView,BaseViewHolder<RatesView>> {

    /**
     * Read during onBindViewHolder, so rows that are already bound keep the listener they had.
     */
    private OnClickViewListener mClickListener;

    public void setClickListener(OnClickViewListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<RatesView> holder, int position) {
        // Recycled holders change rows, so the position is assigned again on each bind.
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<RatesView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(new RatesView(parent.getContext()));
    }
}
