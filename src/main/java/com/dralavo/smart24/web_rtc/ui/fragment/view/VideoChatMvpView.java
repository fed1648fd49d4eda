package com.dralavo.smart24.web_rtc.ui.fragment.view;

import com.dralavo.smart24.model.api.MessageResponse;

public interface VideoChatMvpView {


    void addDialogs(MessageResponse dialogs);
    void addDialogsMore(MessageResponse dialogs);
    void showError(Throwable throwable);
    void showError(String message);

    void showRefresh(boolean active);


    void showCommunicationResultSendMess(String uid, String text, long dialogId, int isVideo);

    /**
     * The fallback passes back the same page it was requested with, so the view can repeat
     * that load.
     */
    void showCommunicationLoadMessages(long page);

    void showCommunicationLoadMessages();
}
