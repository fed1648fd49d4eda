/*
 * Shows Service items in a list, each in an ActiveServiceView wrapped by a BaseViewHolder. Each
 * bind first gives the view its position and the current click listener, and then lets the base
 * class push the item's data into it.
 */
package com.dralavo.smart24.ui.adapter;

import android.view.ViewGroup;

import com.dralavo.smart24.interfaces.OnClickViewListener;
import com.dralavo.smart24.model.api.Service;
import com.dralavo.smart24.ui.viewholder.BaseViewHolder;
import com.dralavo.smart24.ui.views.ActiveServiceView;

public class ActiveServiceAdapter extends BaseAdapter<Service, ActiveServiceView, BaseViewHolder<ActiveServiceView>> {

    private OnClickViewListener mClickListener;

    /**
     * A listener set after rows are shown reaches only the rows bound afterwards, because it is
     * handed over during binding.
     */
    public void setClickListener(OnClickViewListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ActiveServiceView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);

        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<ActiveServiceView> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BaseViewHolder<>(new ActiveServiceView(viewGroup.getContext()));
    }
}
