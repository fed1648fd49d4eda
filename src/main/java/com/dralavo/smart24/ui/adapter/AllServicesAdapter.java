/*
 * Shows Program items in a list, each in an AllServicesView wrapped by a BaseViewHolder. Each bind
 * gives the view its position and the current click listener before the base class sets the item's
 * data.
 */
package com.dralavo.smart24.ui.adapter;

import android.view.ViewGroup;

import com.dralavo.smart24.interfaces.OnClickViewListener;
import com.dralavo.smart24.model.Program;
import com.dralavo.smart24.ui.viewholder.BaseViewHolder;
import com.dralavo.smart24.ui.views.AllServicesView;

public class AllServicesAdapter extends BaseAdapter<Program, AllServicesView, BaseViewHolder<AllServicesView>> {

    private OnClickViewListener mClickListener;

    /**
     * Rows already bound keep the earlier listener until they are bound again.
     */
    public void setClickListener(OnClickViewListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AllServicesView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);

        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<AllServicesView> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BaseViewHolder<>(new AllServicesView(viewGroup.getContext()));
    }
}
