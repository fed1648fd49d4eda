/*
 * Shows the expert's video and the stream chat, with VideoChatPresenter doing the network work and
 * calling back into this fragment. onCreateView binds the views, creates the presenter with the
 * fragment as its view, sets up the list and starts the first load. The presenter answers through
 * addDialogs, addDialogsMore, showError and the retry dialogs. mResponse, the last page received,
 * is shared by the refresh handler, which takes the next page number from it, and the send button,
 * which takes the conversation id. onDestroyView cancels the pending request, releases the
 * renderer and unbinds.
 */
package com.dralavo.smart24.web_rtc.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralavo.smart24.R;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.interfaces.OnClickMessage;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.model.api.Message;
import com.dralavo.smart24.model.api.MessageResponse;
import com.dralavo.smart24.ui.adapter.StreamChatAdapter;
import com.dralavo.smart24.ui.fragment.ChatFragment;
import com.dralavo.smart24.web_rtc.ui.fragment.presenter.VideoChatPresenter;
import com.dralavo.smart24.web_rtc.ui.fragment.view.VideoChatMvpView;

import org.webrtc.SurfaceViewRenderer;

import java.util.List;

/**
 * The video stream's main part: the expert's video (fullscreenRenderer) above the chat with the
 * expert. The chat loads the current conversation, swiping down loads older pages, and the send
 * button posts a message to the conversation through VideoChatPresenter.
 */
public class VideoHomeFragment extends Fragment implements VideoChatMvpView, OnClickMessage {

    /**
     * The isVideo value of messages written during a video stream.
     */
    private static final int IS_VIDEO_STREAM = 1;

    @BindView(R.id.stream_contentView_chat)
    RecyclerView mStreamRecyclerView;
    @BindView(R.id.fullscreen_video_view)
    SurfaceViewRenderer fullscreenRenderer;
    @BindView(R.id.fragment_chat_send_text)
    EditText mInputText;
    @BindView(R.id.fragment_chat_send_message_button)
    ImageView fragment_chat_send_message_button;
    @BindView(R.id.swipeRefreshLayout_2)
    SwipeRefreshLayout refreshLayout_2;

    private Unbinder mUnbinder;
    private VideoChatPresenter mPresenter;
    private StreamChatAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Supplies the user's photo for the adapter and the uid sent with each message.
     */
    private PrefManager mPrefManager = new PrefManager();
    /**
     * The last loaded page; null until the first load, so the conversation id is unknown until
     * then.
     */
    private MessageResponse mResponse;
    private BroadcastReceiver mNotificationReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_home, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        mPresenter = new VideoChatPresenter(this);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mStreamRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new StreamChatAdapter(mPrefManager.getUserPhoto());
        mAdapter.setClickListener(this);
        mStreamRecyclerView.setAdapter(mAdapter);

        refreshLayout_2.setOnRefreshListener(() -> {
            // The next page is one past the last loaded: after page 2 it asks for page 3, and
            // before any load it asks for page 1.
            long page = 1;
            if (mResponse != null)
                page = mResponse.getCurrent_page() + 1;
            // Every load and send made here calls repeatRequest right before it.
            mPresenter.repeatRequest();
            mPresenter.loadMessages(page);
        });

        // Shows the spinner before the first load, which passes no page number.
        showRefresh(true);
        mPresenter.loadMessages();
        return view;
    }

    /**
     * As on ChatFragment: while the stream is on screen, a new message reloads its chat, and the
     * ordered broadcast stops before the receiver that would post it as a notification.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A fresh receiver each time, matched by the unregister in onPause, so no registration
        // outlives the pause.
        mNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.loadMessages();
                abortBroadcast();
            }
        };
        IntentFilter filter = new IntentFilter(ChatFragment.ACTION_SHOW_NOTIFICATION_RECEIVER);
        // Priority 1 ranks it ahead of receivers at the default priority 0, so the abort takes
        // effect before they run.
        filter.setPriority(1);
        getActivity().registerReceiver(mNotificationReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mNotificationReceiver);
    }

    /**
     * The view the expert's video is drawn into.
     */
    public SurfaceViewRenderer getFullscreenRenderer() {
        return fullscreenRenderer;
    }

    @OnClick(R.id.fragment_chat_send_message_button)
    void onSendMessageClick() {
        // Trimmed first, so a message of only spaces counts as empty and nothing is sent.
        String message = mInputText.getText().toString().trim();
        if (message.isEmpty()) {
            return;
        }
        if (!Utils.isNetworkConnected()) {
            Toast.makeText(getActivity(), R.string.no_network_message, Toast.LENGTH_SHORT).show();
            return;
        }

        // Before any page has arrived there is no conversation id, and 0 is sent.
        long dialogId = mResponse != null ? mResponse.getConv_id() : 0;
        mPresenter.repeatRequest();
        mPresenter.sendMessage(mPrefManager.getUid(), message, dialogId, IS_VIDEO_STREAM);
        // Cleared once the presenter has the text; a failed send hands the text back through
        // showCommunicationResultSendMess for a retry.
        mInputText.setText("");
        Utils.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onDestroyView() {
        // The pending request is cancelled before the views it would update are unbound, and the
        // renderer is released before its view goes.
        mPresenter.cancelRequest();
        fullscreenRenderer.release();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void addDialogs(MessageResponse dialogs) {
        mResponse = dialogs;
        // Before onCreateView has built the adapter there is nothing to show, but the page is
        // already stored for its page number and conversation id.
        if (mAdapter == null) {
            return;
        }
        List<Message> messages = dialogs.getMessages();
        // A non-empty page replaces the list and scrolls to its last message; an empty or missing
        // list clears it.
        if (messages != null && messages.size() > 0) {
            mAdapter.setNewData(messages);
            mLayoutManager.scrollToPosition(messages.size() - 1);
        } else {
            mAdapter.clearData();
        }
    }

    @Override
    public void addDialogsMore(MessageResponse dialogs) {
        mResponse = dialogs;
        if (mAdapter == null) {
            return;
        }
        // An empty page changes nothing on screen, though mResponse already points at it, so the
        // next refresh asks for the page after it.
        List<Message> messages = dialogs.getMessages();
        if (messages != null && messages.size() > 0) {
            // Older messages go above the loaded ones; the view stays where the new ones end.
            int older = messages.size();
            // For 20 older messages, they take positions 0 to 19, and position 20 is the first
            // message that was shown before.
            mAdapter.setNewDataMore(messages);
            mLayoutManager.scrollToPosition(older);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable's message may be null; the string overload then shows nothing.
        showError(throwable.getMessage());
    }

    @Override
    public void showError(String message) {
        // Answers can arrive after the fragment has left its activity, when there is no activity
        // to show a toast in.
        if (isAdded() && message != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRefresh(boolean active) {
        if (refreshLayout_2 != null) {
            // The post runs later, by which time unbind may have cleared the field, so it is
            // checked again inside.
            refreshLayout_2.post(() -> {
                if (refreshLayout_2 != null) {
                    refreshLayout_2.setRefreshing(active);
                }
            });
        }
    }

    @Override
    public void showCommunicationResultSendMess(String uid, String text, long dialogId, int isVideo) {
        // Skipped once the fragment is detached, as there is no activity to build the dialog on.
        if (!isAdded()) {
            return;
        }
        // The presenter's arguments are (uid, text, conversation id, isVideo), as sendMessage got them.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.bad_authorization_communication_message)
                .setPositiveButton(R.string.bad_authorization_communication_repeat, (dialog, which) -> {
                    // Retry sends the same uid, text, conversation id and isVideo again.
                    mPresenter.repeatRequest();
                    mPresenter.sendMessage(uid, text, dialogId, isVideo);
                })
                .setNegativeButton(R.string.bad_authorization_communication_cancel, (dialog, which) -> mPresenter.cancelRequest())
                .show();
    }

    @Override
    public void showCommunicationLoadMessages(long page) {
        if (!isAdded()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.bad_communication_continue)
                .setPositiveButton(R.string.cancel_stream_want_chat_yes, (dialog, which) -> {
                    // Yes retries the same page that failed; no only closes the dialog.
                    mPresenter.repeatRequest();
                    mPresenter.loadMessages(page);
                })
                .setNegativeButton(R.string.cancel_stream_want_chat_no, (dialog, which) -> {
                })
                .show();
    }

    @Override
    public void showCommunicationLoadMessages() {
        if (!isAdded()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.bad_communication_continue)
                .setPositiveButton(R.string.cancel_stream_want_chat_yes, (dialog, which) -> {
                    // Retries the load of the current conversation, without a page number.
                    mPresenter.repeatRequest();
                    mPresenter.loadMessages();
                })
                .setNegativeButton(R.string.cancel_stream_want_chat_no, (dialog, which) -> {
                })
                .show();
    }

    /**
     * MessageView calls its listener on every tap, so the fragment is the listener; a tap does
     * nothing while the stream runs.
     */
    @Override
    public void onClickListener(View view, Message object) {
    }
}
