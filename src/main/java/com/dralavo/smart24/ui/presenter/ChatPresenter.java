/*
 * Runs the chat screen's network calls: sending text or an image, loading the dialog list whole or
 * by page, and closing a dialog with a rating. Every request clears all pending Handler callbacks,
 * sets mWait, posts a 10-second timeout and stores its Subscription in mRequestSubscription. The
 * timeout acts only if mWait is still set, so a response that came first suppresses it, while a
 * response that comes after the timeout is still delivered. On timeout the view gets the request's
 * arguments back through a showCommunication or showCloseResult call, and successful sends chain
 * into loadMessages, which re-arms the same timer.
 */
package com.dralavo.smart24.ui.presenter;

import android.os.Handler;

import com.dralavo.smart24.exception.UnauthorizedException;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter;
import com.dralavo.smart24.ui.presenter.view.ChatView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.Subscription;

public class ChatPresenter extends BasePresenter<ChatView> {

    /**
     * Carries the 10-second timeouts; since each request drops every pending callback first, only
     * the newest request's timeout can fire.
     */
    private Handler mHandler;
    /**
     * Each new request overwrites this without unsubscribing the previous one, so cancelRequest
     * and destroy reach only the latest.
     */
    private Subscription mRequestSubscription;
    /**
     * One flag is shared by all requests. Each request drops the pending timers of earlier ones
     * and sets it as it starts; its response or timeout clears it.
     */
    private boolean mWait = true;

    @Inject
    public ChatPresenter(ApiManager apiManager, Bus bus) {
        super(apiManager, bus);
        // new Handler() binds to the Looper of the thread that builds the presenter, so timeouts
        // run on that thread, and construction fails on a thread without a Looper.
        mHandler = new Handler();

    }


    /**
     * On timeout the view gets uid, message, dialogId and isVideo back through
     * showCommunicationResultSendMess; on success the whole dialog list is reloaded, which starts
     * its own request and timeout.
     */
    public void sendMessage(String uid, String message, long dialogId, int isVideo) {

        if (getView() != null) {
            getView().showLoadingProgress(true);
            getView().showRefresh(true);
        }
        mHandler.removeCallbacksAndMessages(null);
        mWait = true;
        // The callbacks never remove this runnable; they only clear mWait, and the next request's
        // removeCallbacksAndMessages is what drops it.
        mHandler.postDelayed(() -> {
            if (mWait) {
                mWait = false;
                if (getView() != null) {
                    getView().showLoadingProgress(false);
                    getView().showRefresh(false);
                    getView().showCommunicationResultSendMess(uid, message, dialogId, isVideo);
                }
            }
        }, 10000L);
        mRequestSubscription = getApiManager().sendMessage(uid, message, dialogId, isVideo)
                .subscribe(response -> {
                    if (getView() != null) {

                        getView().showLoadingProgress(false);
                        getView().showRefresh(false);
                        mWait = false;
                        if (response.isSuccess()) {
                            loadMessages();

                        } else {
                            // Shows only the first error's data; code 20 is not turned into
                            // UnauthorizedException here, unlike in sendRating.
                            getView().showError(response.getErrors().get(0).getData());
                        }
                    }

                }, throwable -> {
                    if (getView() != null) {

                        getView().showLoadingProgress(false);
                        getView().showRefresh(false);
                        mWait = false;
                        getView().showError(throwable);
                        // When the error message contains "at line", the dialog list is reloaded
                        // right after the error is shown.
                        if (throwable.getMessage() != null && throwable.getMessage().contains("at line")) {
                            loadMessages();
                        }
                    }
                });
    }

    /**
     * Loads one page of messages and passes it to addDialogsMore; on timeout the view gets the page
     * back for a retry.
     */
    public void loadMessages(long page) {
        if (getView() != null) {
            getView().showLoadingProgress(true);
            getView().showRefresh(true);
        }
        mHandler.removeCallbacksAndMessages(null);
        mWait = true;
        mHandler.postDelayed(() -> {
            if (mWait) {
                mWait = false;
                if (getView() != null) {
                    getView().showLoadingProgress(false);
                    getView().showRefresh(false);
                    getView().showCommunicationLoadMessages(page);
                }
            }
        }, 10000L);
        mRequestSubscription = getApiManager().getAllDialogs(page)
                .subscribe(response -> {
                    if (getView() != null) {
                        getView().showLoadingProgress(false);
                        getView().showRefresh(false);
                        mWait = false;
                        if (response.isSuccess()) {
                            getView().addDialogsMore(response);
                        } else {
                            getView().showError(response.getErrors().get(0).getData());
                        }
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showLoadingProgress(false);
                        getView().showRefresh(false);
                        mWait = false;
                        getView().showError(throwable);
                    }
                });
    }

    /**
     * Reloads the whole dialog list into addDialogs. Called from a send's success callback, it
     * posts a new timeout in place of the one that send's response has just disarmed.
     */
    public void loadMessages() {
        if (getView() != null) {
            getView().showLoadingProgress(true);
            getView().showRefresh(true);
        }
        mHandler.removeCallbacksAndMessages(null);
        mWait = true;
        mHandler.postDelayed(() -> {
            if (mWait) {
                mWait = false;
                if (getView() != null) {
                    getView().showLoadingProgress(false);
                    getView().showRefresh(false);
                    getView().showCommunicationLoadMessages();
                }
            }
        }, 10000L);
        mRequestSubscription = getApiManager().getAllDialogs()
                .subscribe(response -> {
                    if (getView() != null) {
                        getView().showLoadingProgress(false);
                        getView().showRefresh(false);
                        mWait = false;
                        if (response.isSuccess()) {
                            getView().addDialogs(response);
                        } else {
                            getView().showError(response.getErrors().get(0).getData());
                        }
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showLoadingProgress(false);
                        getView().showRefresh(false);
                        mWait = false;
                        getView().showError(throwable);
                    }
                });
    }

    /**
     * Works like sendMessage, except that on a thrown error the list is always reloaded, before
     * the error is shown; on timeout uid, the Base64 JPEG string and dialogId go to
     * showCommunicationResultSendIcon.
     */
    public void sendImage(String uid, String base64Jpeg, long dialogId) {
        if (getView() != null) {
            getView().showLoadingProgress(true);
            getView().showRefresh(true);
        }
        mHandler.removeCallbacksAndMessages(null);
        mWait = true;
        mHandler.postDelayed(() -> {
            if (mWait) {
                mWait = false;
                if (getView() != null) {
                    getView().showLoadingProgress(false);
                    getView().showRefresh(false);
                    getView().showCommunicationResultSendIcon(uid, base64Jpeg, dialogId);
                }
            }
        }, 10000L);
        mRequestSubscription = getApiManager().sendImage(uid, base64Jpeg, dialogId)
                .subscribe(response -> {
                    if (getView() != null) {
                        getView().showLoadingProgress(false);
                        getView().showRefresh(false);
                        mWait = false;
                        if (response.isSuccess()) {
                            loadMessages();
                        } else {
                            getView().showError(response.getErrors().get(0).getData());
                        }
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showLoadingProgress(false);
                        getView().showRefresh(false);
                        mWait = false;
                        loadMessages();
                        getView().showError(throwable);

                    }
                });
    }


    /**
     * Uses showLoading instead of the two progress indicators; on timeout only uid, rating and
     * comment reach showCloseResult, not dialogId.
     */
    public void sendRating(long dialogId, String uid, String rating, String comment) {
        if (isViewAttached())
            getView().showLoading(true);
        // Like the other requests, this one re-arms the flag, so its timeout can fire even after
        // an earlier response cleared it.
        mHandler.removeCallbacksAndMessages(null);
        mWait = true;

        mHandler.postDelayed(() -> {
            if (mWait) {
                mWait = false;
                if (getView() != null) {
                    getView().showCloseResult(uid, rating, comment);
                }
            }
        }, 10000L);


        mRequestSubscription = getApiManager().closeDialog(uid, dialogId, rating, comment).subscribe(
                response -> {
                    // Cleared before the view check, so the timeout is suppressed even with no
                    // view attached; the other requests clear it only inside that check.
                    mWait = false;
                    if (isViewAttached() && getView() != null) {
                        getView().showLoading(false);
                        if (response.isSuccess()) {
                            getView().rateSent();
                        } else {
                            if (response.getErrors().get(0).getCode() == 20) {
                                getView().showError(new UnauthorizedException());
                            } else {
                                getView().showError(response.getErrors().get(0).getData());
                            }
                        }
                    }
                }, throwable -> {
                    mWait = false;
                    if (isViewAttached())
                        getView().showError(throwable);
                }
        );
    }


    /**
     * Needs a request to have started, since mRequestSubscription is null until then. The posted
     * timeout stays pending, so if mWait is still set it can still fire.
     */
    public void cancelRequest() {
        mRequestSubscription.unsubscribe();
    }

    /**
     * Leaves Handler callbacks posted; a timeout that fires later checks getView() before touching
     * the view.
     */
    public void destroy() {
        if (mRequestSubscription != null)
            mRequestSubscription.unsubscribe();
    }

    /**
     * Starts no request and posts no timeout, so this matters only while an earlier timeout is
     * still pending, which will then act as if no response had come.
     */
    public void repeatRequest() {
        mWait = true;
    }
}
