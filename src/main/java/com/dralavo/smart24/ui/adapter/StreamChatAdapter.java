/*
 * Shows chat Message items as MessageView rows. The user photo given to the constructor and the
 * shared message-click handler are passed to every view on each bind, together with the row
 * position, before BaseAdapter binds the message itself.
 */
package com.dralavo.smart24.ui.adapter;

import android.view.ViewGroup;

import com.dralavo.smart24.interfaces.OnClickMessage;
import com.dralavo.smart24.model.api.Message;
import com.dralavo.smart24.ui.viewholder.BaseViewHolder;
import com.dralavo.smart24.ui.views.MessageView;

public class StreamChatAdapter extends BaseAdapter<Message,MessageView,BaseViewHolder<MessageView>> {

    /**
     * Read at bind time, so it reaches only rows bound after setClickListener.
     */
    private OnClickMessage mClickListener;
    /**
     * This photo is fixed for the adapter's lifetime; every row receives the same value.
     */
    private String mUserPhoto;

    public StreamChatAdapter(String userPhoto){
        mUserPhoto = userPhoto;
    }

    public void setClickListener(OnClickMessage clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<MessageView> holder, int position) {
        // The position, photo and handler are set on every bind because the holder may have shown
        // a different message before.
        holder.getView().setPosition(position);
        holder.getView().setUserPhoto(mUserPhoto);
        holder.getView().setClickMessage(mClickListener);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<MessageView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(new MessageView(parent.getContext()));
    }
}
