/*
 * Shows Message items in a chat list through MessageView rows. Each bind gives the row its
 * position, the user photo string fixed at construction and the current message click listener.
 * The base class then sets the message itself.
 */
package com.dralavo.smart24.ui.adapter;

import android.view.ViewGroup;

import com.dralavo.smart24.interfaces.OnClickMessage;
import com.dralavo.smart24.model.api.Message;
import com.dralavo.smart24.ui.viewholder.BaseViewHolder;
import com.dralavo.smart24.ui.views.MessageView;

public class ChatAdapter extends BaseAdapter<Message, MessageView, BaseViewHolder<MessageView>>{

    /**
     * Set once in the constructor and given unchanged to every row.
     */
    private String mUserPhoto;
    private OnClickMessage mClickListener;

    public ChatAdapter(String mUserPhoto) {
        this.mUserPhoto = mUserPhoto;
    }

    /**
     * Rows already on screen keep the previous listener until they are bound again.
     */
    public void setClickListener(OnClickMessage listener){
        this.mClickListener = listener;
    }

    @Override
    public BaseViewHolder<MessageView> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(new MessageView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<MessageView> holder, int position) {
        holder.getView().setPosition(position);
        holder.getView().setUserPhoto(mUserPhoto);
        holder.getView().setClickMessage(mClickListener);

        super.onBindViewHolder(holder, position);
    }
}
