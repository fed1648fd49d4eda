/*
 * Shows Notification items as NotificationView rows. A new NotificationView is wrapped in a
 * BaseViewHolder when a holder is created; on each bind the view gets its position and the shared
 * click listener, and then BaseAdapter binds the item.
 */
package com.dralavo.smart24.ui.adapter;

import android.view.ViewGroup;

import com.dralavo.smart24.interfaces.OnClickViewListener;
import com.dralavo.smart24.model.api.Notification;
import com.dralavo.smart24.ui.viewholder.BaseViewHolder;
import com.dralavo.smart24.ui.views.NotificationView;

public class NotificationAdapter extends BaseAdapter<Notification,NotificationView,BaseViewHolder<NotificationView>> {

    /**
     * Shared by all rows and read in onBindViewHolder, so setting it later only reaches rows bound
     * afterwards.
     */
    private OnClickViewListener mClickListener;

    public void setClickListener(OnClickViewListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<NotificationView> holder, int position) {
        // The position is set again on each bind because recycled holders move between rows.
        holder.getView().setPosition(position);
        holder.getView().setClickListener(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<NotificationView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(new NotificationView(parent.getContext()));
    }
}
