/*
 * Chat view contract whose LCE content is a list of Message. The presenter loads dialogs from a
 * MessageResponse, adds or updates single messages, reports the results of sending text or icons
 * and of closing a chat, and drives several loading, error and call-state indicators.
 */
package com.dralavo.smart24.ui.presenter.view;

import com.dralavo.smart24.model.api.Message;
import com.dralavo.smart24.model.api.MessageResponse;
import com.dralavo.smart24.ui.presenter.view.base_view.MvpLceView;

import java.util.List;

public interface ChatView extends MvpLceView<List<Message>>{
    void notifyDataSetChanged();
    void showRefresh (boolean show);
    /**
     * These take one Message each, unlike addDialogs and addDialogsMore, which take a whole
     * MessageResponse.
     */
    void addMessage(Message message);
    void updateMessage(Message message);
    void addDialogs(MessageResponse messageResponse);
    void addDialogsMore(MessageResponse messageResponse);

    /**
     * Two overloads: one for a page, one without.
     */
    void showCommunicationLoadMessages (long page);
    void showCommunicationLoadMessages ();

    /**
     * Unlike the icon variant, this one also takes the isVideo flag.
     */
    void showCommunicationResultSendMess (String uid, String message, long dialogId, int isVideo);
    void showCommunicationResultSendIcon (String uid, String base64Jpeg, long dialogId);
    void onDialogCreated ();
    void rateSent ();
    void showCloseResult (String uid, String rating, String comment);
    void showCloseChatDialog (boolean isClosedByExpert);
    void showLoadingProgress (boolean show);
    void showLoading (boolean show);
    void showError (String error);
    void showError (Throwable throwable);
    /**
     * The same cancelSipCall and updateStatus pair is declared on ClientServiceView,
     * HomeFragmentView, NewsView and NewsDetailedView.
     */
    void cancelSipCall();
    void updateStatus(String status);
}
