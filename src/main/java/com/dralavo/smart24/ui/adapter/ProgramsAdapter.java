/*
 * Shows Program items as ProgramsView rows. Holder creation wraps a new ProgramsView in a
 * BaseViewHolder, and each bind passes the row position and the shared click listener to the view
 * before BaseAdapter binds the data.
 */
package com.dralavo.smart24.ui.adapter;

import android.view.ViewGroup;

import com.dralavo.smart24.interfaces.OnClickViewListener;
import com.dralavo.smart24.model.Program;
import com.dralavo.smart24.ui.viewholder.BaseViewHolder;
import com.dralavo.smart24.ui.views.ProgramsView;

public class ProgramsAdapter extends BaseAdapter<Program,ProgramsView,BaseViewHolder<ProgramsView>> {

    /**
     * One listener is used for all rows and is picked up only when a row is bound.
     */
    private OnClickViewListener mClickListener;

    public void setClickListener(OnClickViewListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ProgramsView> holder, int position) {
        // The position is refreshed on every bind so a recycled view reports the index it now
        // shows.
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<ProgramsView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(new ProgramsView(parent.getContext()));
    }
}
