package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.model.api.Message;
import com.dralavo.smart24.model.api.MessageResponse;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpLceView;

import java.util.List;

/**
 * The load-content-error content for this view is the message list.
 */
public interface ChatView extends MvpLceView<List<Message>>{
    void notifyDataSetChanged();
    void showRefresh (boolean show);
    void addMessage(Message message);
    void updateMessage(Message message);
    void addDialogs(MessageResponse messageResponse);
    void addDialogsMore(MessageResponse messageResponse);

    /**
     * Two overloads: one scoped to a dialogId, one without.
     */
    void showCommunicationLoadMessages (long dialogId);
    void showCommunicationLoadMessages ();

    /**
     * Unlike the icon variant, this one also takes an int bodyMessage.
     */
    void showCommunicationResultSendMess (String title, String text, long dialogId, int bodyMessage);
    void showCommunicationResultSendIcon (String title, String text , long dialogId);
    void onDialogCreated ();
    void rateSent ();
    void showCloseResult (String title, String text , String action);
    void showCloseChatDialog (boolean show);
    void showLoadingProgress (boolean show);
    void showLoading (boolean show);
    /**
     * Errors come either as a ready string or as a Throwable.
     */
    void showError (String error);
    void showError (Throwable throwable);
    void cancelSipCall();
    void updateStatus(String status);
}
