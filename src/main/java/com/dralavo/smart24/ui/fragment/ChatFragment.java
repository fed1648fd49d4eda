/*
 * Shows one support chat conversation and sends the user's text and images into it. Message lists
 * arrive from ChatPresenter through setData, addDialogs and addDialogsMore and fill a ChatAdapter
 * in the RecyclerView; the send button, attach icon and retry prompts call back into the
 * presenter. Two shared fields drive most behaviour: response, the last MessageResponse, supplies
 * the conversation id and page number, and dialogId, when above zero, marks an open conversation
 * that shows the attach icon and close item and changes how taps on links are handled. Lifecycle
 * methods pair up: onResume registers a sensor listener and an ordered-broadcast receiver that
 * onPause removes. Images come back through onActivityResult, are copied to a cache file when
 * decodable, and are sent as base64.
 */
package com.dralavo.smart24.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.dralavo.smart24.R;
import com.dralavo.smart24.SmartApplication;
import com.dralavo.smart24.common.Constants;
import com.dralavo.smart24.common.Logger;
import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.events.DialogEvents;
import com.dralavo.smart24.exception.NoNetworkException;
import com.dralavo.smart24.interfaces.OnClickMessage;
import com.dralavo.smart24.interfaces.OnDialogResult;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.model.api.Message;
import com.dralavo.smart24.model.api.MessageResponse;
import com.dralavo.smart24.service.ChatUpdateService;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.activity.SipCallActivity;
import com.dralavo.smart24.ui.adapter.ChatAdapter;
import com.dralavo.smart24.ui.dialog.DialogShowImage;
import com.dralavo.smart24.ui.dialog.InformationDialog;
import com.dralavo.smart24.ui.fragment.base.BaseFragment;
import com.dralavo.smart24.ui.presenter.ChatPresenter;
import com.dralavo.smart24.ui.presenter.view.ChatView;
import com.dralavo.smart24.utils.FileUtils;
import com.dralavo.smart24.utils.OpenTeamViewer;
import com.dralavo.smart24.utils.SettingsApp;
import com.dralavo.smart24.utils.ShowMessages;
import com.dralavo.smart24.utils.UtilsCallSipActivity;
import com.dralavo.smart24.web_rtc.ui.activity.VideoStreamActivity;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Serves as the presenter's ChatView, the result target of the helper-app dialog, the adapter's
 * tap listener for messages, and the proximity sensor listener.
 */
public class ChatFragment extends BaseFragment<ChatView, ChatPresenter> implements ChatView, OnDialogResult, OnClickMessage, SensorEventListener {

    @BindView(R.id.fragment_chat_utility_button)
    Button mTeamViewerButton;
    @BindView(R.id.contentView)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_chat_no_messages_text)
    TextView mNoMessagesText;
    @BindView(R.id.errorView)
    TextView mErrorTextView;
    @BindView(R.id.loadingView)
    CircularProgressView mLoadingView;
    @BindView(R.id.fragment_chat_send_text)
    EditText mInputText;
    @BindView(R.id.fragment_chat_send_Layout)
    RelativeLayout mSendLayout;
    @Inject
    ChatPresenter mChatPresenter;
    @Inject
    Utils mUtils;
    @Inject
    PrefManager mPrefManager;
    @BindView(R.id.chatLayout)
    RelativeLayout mChatLayout;

    /**
     * Used by the attach-file path, so a full grant here goes on to the photo source dialog; also
     * reused as the request code when opening the app settings screen.
     */
    public static final int PERMISSION_REQUEST_CODE = 123;
    /**
     * Used by the video-link path; a grant with this code only records the permissions and the
     * user must tap the link again.
     */
    public static final int PERMISSION_REQUEST_CODE_STREAM = 124;

    public static final String ACTION_ABORT_SHOW_NOTIFICATION_RECEIVER = "com.dralavo.smart24.ui.fragment.ChatFragment.ABORT_SECOND_NOTIFICATION";
    /**
     * Action of the ordered broadcast sent by updateListMessages and of the filter for the
     * receiver registered in onResume.
     */
    public static final String ACTION_SHOW_NOTIFICATION_RECEIVER = "com.dralavo.smart24.ui.fragment.ChatFragment.ABORT_NOTIFICATION";

    private InformationDialog mDialog;
    private boolean mIsTeamViewerInstalled;
    /**
     * Text placed into the input box by initViews when not null, so a caller can set it before the
     * views exist.
     */
    public String message;
    private BroadcastReceiver mNotificationReceiver;
    private AlertDialog mImageDialog;

    public static int MAX_PHOTO_HEIGHT_MESS = 960;
    public static int MAX_PHOTO_WIDTH_MESS = 720;
    /**
     * Set by startCameraActivity and read when the result for request code 101 arrives; it must
     * survive between the two calls.
     */
    private Uri mPhotoUri;
    /**
     * Read from the "STREAM_OR_SIP_SCREEN" argument; the value 2 makes initViews open the SIP call
     * screen at once.
     */
    private int mState = 0;
    /**
     * Latest MessageResponse from the presenter; null until the first one arrives, and then the
     * source of the conversation id for sends and of the current page for pull-to-refresh.
     */
    private MessageResponse response;
    private ChatAdapter mChatAdapter;
    /**
     * Scrolled in step with mLinearLayoutManager in addDialogs and addDialogsMore; only
     * mLinearLayoutManager is set on the RecyclerView in this class.
     */
    private LinearLayoutManager mLinearLayoutManager_stream;
    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Conversation id taken from each response; above zero means an open conversation, and it is
     * reset to 0 when a closed event arrives.
     */
    private long dialogId = 0;
    private MenuItem mCloseDialogMenuItem;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;
    private MenuItem mSipCallMenuItem;
    @BindView(R.id.iv_ic_add_file)
    ImageView iv_ic_add_file;
    private AudioManager audioManager;
    @BindView(R.id.black_cover)
    ImageView mBlackCover;

    private SensorManager mSensorManager;
    private Sensor mSensor;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before reading the arguments so that a missing bundle leaves 0; Bundle.getInt also
        // yields 0 when the key is absent.
        mState = 0;

        Bundle bundle = getArguments();
        if (bundle != null) {
            mState = bundle.getInt("STREAM_OR_SIP_SCREEN");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadData(false);
        hasPermissions();
        // Clears all of the app's shown notifications while the chat is on screen.
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        updateListMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        changeModeButton();
        // mSensorManager and mSensor are created in initViews, so initViews must have run before
        // the first onResume.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // A new receiver is built on each resume; onPause unregisters it, so at most one instance
        // is registered at a time.
        mNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                loadData(true);
                // Stops the ordered broadcast here; with priority 1 this receiver runs before
                // receivers at the default priority 0, so while the chat is resumed they never see
                // it and a reload happens instead.
                abortBroadcast();
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_SHOW_NOTIFICATION_RECEIVER);

        // Priority 1 places this receiver ahead of default-priority receivers of the same action
        // in the ordered delivery.
        filter.setPriority(1);
        getActivity().registerReceiver(mNotificationReceiver, filter);

        // The view needs focus in touch mode for the key listener below to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {

            // Only the key-up of back is consumed; the key-down returns false and passes on.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                getActivity().onBackPressed();
                return true;
            }
            return false;
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        mSensorManager.unregisterListener(this);
        getActivity().unregisterReceiver(mNotificationReceiver);
    }

    @Override
    public void onStop() {
        mUtils.hideSoftKeyboard(getActivity());
        // Sends the same new-message check broadcast as onStart when the chat leaves the screen;
        // by now onPause has removed this fragment's receiver, so it reaches the others.
        updateListMessages();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter may already be null, so it is destroyed only when present, before the base
        // class tears down.
        if (getPresenter() != null)
            getPresenter().destroy();
        super.onDestroy();
    }

    @Override
    public void initViews() {
        mErrorTextView.setVisibility(View.GONE);

        if (message != null) {
            mInputText.setText(message);
        }

        changeModeButton();
        initToolbar();
        initRecycler();
        initRefresh();

        Log.d("CHAT_", "ChatFragment: initViews");

        // Makes the host call onCreateOptionsMenu and onPrepareOptionsMenu for this fragment,
        // which set the close and phone items.
        setHasOptionsMenu(true);

        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // state 2 opens the SIP call screen right away
        if (mState == 2) {
            callSipMake();
        }

        audioManager = (AudioManager) SmartApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
    }


    private void initRefresh() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(() -> {
            // Requests the page after the last loaded one, e.g. current_page 3 in response gives
            // page 4; with no response yet it asks for page 1.
            long page = 1;
            if (response != null)
                page = response.getCurrent_page() + 1;

            // repeatRequest is called on the presenter before each new request here, as it is
            // before every retry in the prompts further down.
            getPresenter().repeatRequest();
            getPresenter().loadMessages(page);
        });
    }

    private void initRecycler() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);

        mLinearLayoutManager_stream = new LinearLayoutManager(getActivity());
        mLinearLayoutManager_stream.setSmoothScrollbarEnabled(true);


        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mNoMessagesText.setVisibility(View.GONE);
        initAdapter();
    }

    private void initAdapter() {
        // The user's photo is read from preferences once, when the adapter is built.
        mChatAdapter = new ChatAdapter(mPrefManager.getUserPhoto());
        mChatAdapter.setClickListener(this);
        mRecyclerView.setAdapter(mChatAdapter);
        Log.d("CHAT_", "ChatFragment: mChatAdapter initADAPTER");
    }


    @Override
    protected void initToolbar() {
        // The toolbar's own title is blanked so only the custom title text view shows the chat
        // title; the host must be a HomeActivity for the cast.
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.chat_title));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The close item shows only with an open conversation; its click asks for a rating as a
        // user-closed chat.
        mCloseDialogMenuItem = menu.findItem(R.id.menu_main_toolbar_close);
        mCloseDialogMenuItem
                .setVisible(dialogId > 0)
                .setOnMenuItemClickListener(item -> {
                    showCloseChatDialog(false);
                    return true;
                });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Repeats the visibility logic of onCreateOptionsMenu so that invalidateOptionsMenu,
        // called after dialogId changes, recomputes the items.
        mCloseDialogMenuItem = menu.findItem(R.id.menu_main_toolbar_close);
        mCloseDialogMenuItem
                .setVisible(dialogId > 0)
                .setOnMenuItemClickListener(item -> {
                    showCloseChatDialog(false);
                    return true;
                });
        /*sip call*/
        mSipCallMenuItem = menu.findItem(R.id.menu_main_toolbar_phone);
        mSipCallMenuItem
                .setVisible(dialogId > 0)
                .setOnMenuItemClickListener(item -> {
                    callSipMake();
                    return true;
                });
        // This second call overrides the dialogId-based visibility just set, so the phone item is
        // visible in every state.
        mSipCallMenuItem
                .setVisible(true);

        super.onPrepareOptionsMenu(menu);
    }

    private void callSipMake() {
        // The SIP screen opens only when checkCallSip returns true for this activity.
        if (UtilsCallSipActivity.checkCallSip(getActivity()))
            startActivity(new Intent(getActivity(), SipCallActivity.class));
    }

    private void changeModeButton() {
        // Re-checked in initViews and on every resume so the button label follows an install or
        // removal done while the user was away.
        mIsTeamViewerInstalled = mUtils.isPackageInstalled("com.teamviewer.quicksupport.market");
        if (mIsTeamViewerInstalled) {
            mTeamViewerButton.setText(R.string.start_utility);
        } else {
            mTeamViewerButton.setText(R.string.download_utility);
        }

    }

    @OnClick(R.id.fragment_chat_utility_button)
    protected void onClickTeamViewer() {
        // The tip text matches the current install state; the user's answer reaches onDialogResult
        // below.
        showDialogMessage(mIsTeamViewerInstalled ? getString(R.string.team_viewer_run_tip) : getString(R.string.team_viewer_install_tip));
    }

    public void showDialogMessage(String message) {
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.TWO_BUTTON_MODE, "", message);
        mDialog.onDialogResult = this;
        mDialog.show();
    }


    @Override
    public void onDialogResult(Constants.DialogResult result, Object... data) {
        // Any result other than CANCEL continues: the installed app is launched, otherwise its
        // store page is opened.
        if (result == Constants.DialogResult.CANCEL) {
            return;
        }

        if (mIsTeamViewerInstalled) {
            mUtils.startLaunchIntentForPackage("com.teamviewer.quicksupport.market");
        } else {
            OpenTeamViewer.openPlayMarket("com.teamviewer.quicksupport.market", getActivity());
        }
    }


    @Override
    public void showCloseChatDialog(boolean isClosedByExpert) {

        // The title tells whether the expert or the user closed the chat; the dialog returns the
        // rating choice in data[0] and a comment string in data[1].
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.CLOSE_CHAT_MODE,
                getString(isClosedByExpert ? R.string.close_chat_by_expert_title : R.string.close_chat_by_user_title), "");

        mDialog.onDialogResult = (result, data) -> {
            if (result == Constants.DialogResult.OK) {
                // GOOD maps to "good" and every other choice to "bad"; the rating goes out with
                // the current dialogId and the stored uid, and rateSent runs once the presenter
                // confirms.
                String rating = data[0] == Constants.DialogResult.CLOSE_CHAT_RESULT.GOOD ? "good" : "bad";
                getPresenter().sendRating(dialogId, mPrefManager.getUid(), rating, (String) data[1]);
            }
        };
        mDialog.show();
    }


    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public void addMessage(Message message) {
        // Only logs; messages pushed through onReceivedMessage do not reach the adapter on this
        // path.
        Log.d("CHAT_", "ChatFragment: addMessage "+message.toString());
    }

    @Override
    public void notifyDataSetChanged() {
        mChatAdapter.notifyDataSetChanged();
    }

    @Override
    public void setData(List<Message> data) {
        // A null list shows the empty-state text; an empty list changes nothing except hiding the
        // spinner.
        Log.d("CHAT_", "ChatFragment: setData " + (data != null ? data.size() : 0));

        mLoadingView.setVisibility(View.GONE);
        if (data == null) {
            mNoMessagesText.setVisibility(View.VISIBLE);
        } else if (!data.isEmpty()) {
            mNoMessagesText.setVisibility(View.GONE);
            boolean isFirstMessage = true;
            for (Message message : data) {
                if (isFirstMessage) {
                    Log.d("CHAT_", "ChatFragment: IS_FIRST_MESSAGE ");
                    isFirstMessage = false;
                }
                // Every message is appended to whatever the adapter already holds, so a repeated
                // call adds duplicates of already shown items.
                mChatAdapter.addData(message);
            }

            // Scrolls to the last item only once the adapter holds more than two, e.g. 5 items
            // scroll to position 4.
            if (mChatAdapter.getItemCount() > 2) {
                mRecyclerView.scrollToPosition(mChatAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void showLoading(boolean show) {
        // mDialog is shared with the other dialogs of this screen, so hiding dismisses whichever
        // dialog was created last.
        if (show) {
            mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.PROGRESS_MODE);
            mDialog.show();
        } else {
            mDialog.dismiss();
        }
    }

    @Override
    public void loadData(boolean refresh) {
        // Every reload from onStart, the broadcast receiver and the retry prompt goes through the
        // presenter's no-argument loadMessages.
        getPresenter().loadMessages();
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(String message) {
        // Plain text errors appear in a one-button dialog here, while throwables are handed to the
        // host activity below.
        mDialog = new InformationDialog(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", message);
        mDialog.show();
    }

    @Override
    public void showError(Throwable throwable, boolean pullToRefresh) {
        showError(throwable);
    }


    @Override
    public void showError(Throwable throwable) {
        ((HomeActivity) getActivity()).showError(throwable);
    }

    @Override
    public void rateSent() {
        // Leaves the chat once the rating has been accepted.
        getActivity().onBackPressed();
    }

    @Override
    public ChatPresenter createPresenter() {
        // Returns the injected instance, so injectDependencies must have run before the base class
        // asks for the presenter.
        return mChatPresenter;
    }

    @Override
    public void cancelSipCall() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_chat;
    }

    @OnClick(R.id.fragment_chat_send_message_button)
    protected void onSendMessageClick() {
        // Surrounding whitespace is dropped and an all-blank input sends nothing and keeps the
        // keyboard open.
        String mess = mInputText.getText().toString().trim();
        if (!mess.isEmpty()) {

            if (mUtils.isNetworkConnected()) {
                // The conversation id comes from addDialogs' response; 0 until one has arrived.
                mChatPresenter.sendMessage(mPrefManager.getUid(), mess, response == null ? 0 : response.getConv_id(), ChatUpdateService.IS_VIDEO);
                // The input is cleared only after the text is handed to the presenter; offline,
                // the text stays for another try.
                mInputText.setText("");
            } else {
                showError(new NoNetworkException(getString(R.string.no_network_message)), false);
            }

            mUtils.hideSoftKeyboard(getActivity());

        }

    }

    private void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard label is fixed; the toast confirms the copy to the user.
        ClipData clip = ClipData.newPlainText("message", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), getString(R.string.text_copy_to_buffer), Toast.LENGTH_LONG).show();
    }

    private void showDialogImage(String httpImage) {

        // Ignores a second tap while an image dialog is still showing, so dialogs do not stack.
        if (mImageDialog != null && mImageDialog.isShowing())
            return;

        mImageDialog = new DialogShowImage(getActivity(), httpImage);
        mImageDialog.show();
    }

    private void showDialogLink(List<String> links, final String text) {
        // Inserts the copy entry at index 0 of the caller's list, so index 0 copies the whole
        // message and index n opens link n.
        links.add(0, getString(R.string.text_copy));

        final CharSequence[] items = links.toArray(new String[links.size()]);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

        builder.setItems(items, (dialog, item) -> {
            if (item >= 1) {
                String url = links.get(item).startsWith("http") ? links.get(item) : "http://" + links.get(item);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            } else {
                copyText(text);
            }
        });
        builder.show();

    }


    @Subscribe
    public void onReceivedMessage(DialogEvents.DialogNewMessageEvents event) {
        Log.d("CHAT_", "ChatFragment: onReceivedMessage "+event.toString());
        addMessage(event.getmMessage());
    }


    @Subscribe
    public void onDialogClosed(DialogEvents.DialogClosedEvents e) {
        // Runs only for an open conversation; dialogId is set to 0 at once, so a duplicate closed
        // event does nothing.
        if (dialogId > 0) {
            mCloseDialogMenuItem.setVisible(false);
            dialogId = 0;
            getActivity().invalidateOptionsMenu();
            showCloseChatDialog(true);
        }
    }

    @Override
    public void onDialogCreated() {
        // Requires the options menu to exist; invalidateOptionsMenu then reruns
        // onPrepareOptionsMenu, which sets the item from dialogId again.
        mCloseDialogMenuItem.setVisible(true);
        getActivity().invalidateOptionsMenu();
        Logger.d("MENU", mCloseDialogMenuItem.isVisible() + "");
    }

    @Override
    public void updateMessage(Message message) {


    }

    @Override
    public void updateStatus(String status) {
    }

    @Override
    public void onClickListener(View v, Message message) {
        // No links: an attached file opens in the image dialog, otherwise the text is copied. With
        // links and no open conversation, stream links are copied and others go to the link
        // chooser.
        List<String> urls = Utils.extractLinks(message.getMessage());
        if (urls.isEmpty()) {
            String image = message.getAttached_file();
            if (image!=null && !image.isEmpty())
                showDialogImage(image);
            else{
                copyText(message.getMessage());
            }
        } else {
            String url = message.getMessage();
            if (dialogId <= 0) {
                if (isStreamLink(url))

                    copyText(url);
                else
                    showDialogLink(urls, url);

            } else {
                // A tap opens video only for type-1 messages of the open conversation whose text
                // holds a stream link with a room path ("/r/"). Other stream links are copied, and
                // other links go to the chooser.
                if (Constants.MESSAGE_TYPE.getTypeMessage(message.getClass_())==1 && isStreamLink(url) && url.split("/r/").length > 1 && dialogId == message.convid) {

                    // Video needs all four permissions; without them requestOnlyPermission asks
                    // with code 124, which does not open the stream after a grant.
                    if (hasPermissions() ) {
                        // Extract the room id from the stream link
                        Matcher matcher = Pattern.compile("https:\\/\\/appr\\.tc\\/r\\/(operator_.+)\" target", Pattern.CASE_INSENSITIVE).matcher(url);
                        // Each match overwrites url, so when the text holds several links the last
                        // match is the one used.
                        while (matcher.find()) {
                            String link = url.substring(matcher.start(0), matcher.end(0));
                            Log.d("CHAT_LINK", "mess ::url:: " + link);
                            url = link.split("\" target")[0];
                            Log.d("CHAT_LINK", "mess ::url:: " + link);
                        }
                        Log.d("CHAT_LINK", "mess :: " + url);


                        url = url.replaceAll("</a>", "");
                        Log.d("CHAT_LINK", "mess :: " + url);
                        // The room id is everything after the first "/r/", e.g. "operator_7"; the
                        // condition above and the pattern both ensure "/r/" is present.
                        String roomId = url.split("/r/")[1];
                        Log.d("CHAT_LINK", "mess :: " + roomId);


                        Intent intent = new Intent(getActivity(), VideoStreamActivity.class);
                        intent.putExtra("EXTRA_ROOM_ID", roomId);
                        // NO_HISTORY keeps the video screen off the back stack once the user
                        // leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        requestOnlyPermission();
                    }


                } else {
                    if (isStreamLink(url) )
                        copyText(url);
                    else
                        showDialogLink(urls, url);
                }
            }

        }
    }

    private boolean isStreamLink(String url) {
        // A plain substring test, so the host string anywhere in the message, even inside HTML,
        // counts as a stream link.
        return url.contains("appr.tc");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any sensor reading clears fullscreen and hides the black cover; the reading's value is
        // not inspected.
        if (getActivity() != null) {
            if (getActivity().getWindow() != null)
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mBlackCover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void showCloseResult(String uid, String rating, String comment) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.bad_communication_message_close_chat));
        // Yes resends the same rating with the current dialogId; No cancels the pending request in
        // the presenter.
        builder.setPositiveButton(getString(R.string.cancel_stream_want_chat_yes), (dialog2, which) -> getPresenter().sendRating(dialogId, uid, rating, comment));
        builder.setNegativeButton(getString(R.string.cancel_stream_want_chat_no), (dialog2, which) -> mChatPresenter.cancelRequest());
        builder.show();
    }

    @Override
    public void showLoadingProgress(boolean isLoad) {
        mLoadingView.setVisibility(isLoad ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCommunicationLoadMessages() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.bad_communication_continue));
        // Yes reloads through loadData; No just closes the prompt.
        builder.setPositiveButton(getString(R.string.cancel_stream_want_chat_yes), (dialog2, which) -> loadData(true));
        builder.setNegativeButton(getString(R.string.cancel_stream_want_chat_no), (dialog2, which) -> {
        });
        builder.show();
    }

    @Override
    public void showCommunicationLoadMessages(long page) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.bad_communication_continue));
        // Yes retries the same page that failed; No just closes the prompt.
        builder.setPositiveButton(getString(R.string.cancel_stream_want_chat_yes), (dialog2, which) -> getPresenter().loadMessages(page));
        builder.setNegativeButton(getString(R.string.cancel_stream_want_chat_no), (dialog2, which) -> {
        });
        builder.show();
    }

    @Override
    public void showCommunicationResultSendMess(String uid, String mess_text, long dialogId, int isVideo) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.bad_authorization_communication_message));
        builder.setPositiveButton(getString(R.string.bad_authorization_communication_repeat), (dialog2, which) -> {
            mChatPresenter.repeatRequest();
            // The retry sends to the conversation id from response (0 until one has arrived), not
            // to the dialogId argument.
            mChatPresenter.sendMessage(uid, mess_text, response == null ? 0 : response.getConv_id(), isVideo);
        });
        builder.setNegativeButton(getString(R.string.bad_authorization_communication_cancel), (dialog2, which) -> mChatPresenter.cancelRequest());
        builder.show();
    }

    /**
     * Unlike the text retry above, the image retry resends to the dialogId passed in by the
     * presenter.
     */
    @Override
    public void showCommunicationResultSendIcon(String uid, String base64_img_jpg, long dialogId) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.bad_authorization_communication_message));
        builder.setPositiveButton(getString(R.string.bad_authorization_communication_repeat), (dialog2, which) -> {
            mChatPresenter.repeatRequest();
            mChatPresenter.sendImage(uid, base64_img_jpg, dialogId);
        });
        builder.setNegativeButton(getString(R.string.bad_authorization_communication_cancel), (dialog2, which) -> mChatPresenter.cancelRequest());
        builder.show();
    }

    @Override
    public void addDialogs(MessageResponse response) {
        // The response and its conversation id are stored even when the adapter is not built yet.
        this.response = response;
        dialogId = response.getConv_id();
        if (mChatAdapter != null) {
            List<Message> newData = response.getMessages();
            if (newData != null && newData.size() > 0) {
                // Replaces the adapter contents and scrolls to the newest item, e.g. 20 messages
                // scroll to position 19; a null or empty list clears the chat and shows the empty
                // text.
                mChatAdapter.setNewData(newData);
                mNoMessagesText.setVisibility(View.GONE);
                mLinearLayoutManager.scrollToPosition(newData.size() - 1);
                mLinearLayoutManager_stream.scrollToPosition(newData.size() - 1);
            } else {
                mChatAdapter.clearData();
                mNoMessagesText.setVisibility(View.VISIBLE);
            }
        }

        // Uses mCloseDialogMenuItem, so the options menu must have been created before the first
        // response arrives.
        showHideSendIcon();

    }

    @Override
    public void addDialogsMore(MessageResponse response) {
        // Reads the previous response, if one has arrived (a pull after a failed first load has none).
        if (this.response != null) this.response.getMessages().size();
        this.response = response;
        dialogId = response.getConv_id();
        if (mChatAdapter != null) {
            List<Message> newData = response.getMessages();
            // The scroll target is the count of newly loaded messages plus two, e.g. 15 loaded
            // messages scroll to position 17.
            int scrollPosition=newData.size();
            if (newData != null && newData.size() > 0) {
                mChatAdapter.setNewDataMore(newData);
                    mLinearLayoutManager.scrollToPosition(scrollPosition+2);
                    mLinearLayoutManager_stream.scrollToPosition(scrollPosition+2);
            }
        }

        showHideSendIcon();

    }

    @Override
    public void showRefresh(final boolean show) {
        // Posting defers the change to the layout's message queue, so it runs on the UI thread
        // after pending layout work.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(show);
            }
        });
    }

    private void updateListMessages() {
        // Extras flag the broadcast as both a notification request and a new-message check for
        // whoever receives it.
        Intent intent = new Intent(ACTION_SHOW_NOTIFICATION_RECEIVER);
        intent.putExtra("notification_show_notification", true);
        intent.putExtra("EXTRA_IS_CHECK_NEW_MESSAGE", true);
        getActivity().sendOrderedBroadcast(intent, null);
    }

    private void showHideSendIcon() {
        // The attach icon and the close item both follow dialogId: shown for an open conversation,
        // hidden at 0.
        if (dialogId > 0) {
            iv_ic_add_file.setVisibility(View.VISIBLE);
            mCloseDialogMenuItem.setVisible(true);
        }else{
            iv_ic_add_file.setVisibility(View.GONE);
            mCloseDialogMenuItem.setVisible(false);
        }
    }

    // Checks that the camera, audio and storage permissions are all granted
    private boolean hasPermissions() {
        String[] PERMISSIONS = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        for (String permission : PERMISSIONS) {
            // Stops at the first permission not granted; all four must be granted for true.
            int res = getActivity().checkCallingOrSelfPermission(permission);
            if (res != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // Calling this function if Permission is not provided so that it can explain it.
    public void requestPermissionWithRationale() {
        final String message = getString(R.string.need_grant_permission);
        // Checks the permissions in a fixed order; if any one needs a rationale a snackbar
        // explains and offers a grant action, otherwise the system request is shown directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showSnack(message);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showSnack(message);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            showSnack(message);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            showSnack(message);
        } else
            requestPerms();
    }

    public void requestOnlyPermission() {
        final String message = getString(R.string.need_grant_permission);
        // Same as requestPermissionWithRationale except the direct request uses code 124, the
        // video-link path.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showSnack(message);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showSnack(message);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            showSnack(message);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            showSnack(message);
        } else
            requestOnlyPerms();
    }

    private void requestPerms() {
        String[] PERMISSIONS = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Before Android 6.0 permissions are granted at install, so no request is made.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }
    private void requestOnlyPerms() {
        String[] PERMISSIONS = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE_STREAM);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        boolean allGranted=false;
        // Only these two codes are evaluated; any other code leaves allGranted false and falls to
        // the denial branch.
        if (requestCode == PERMISSION_REQUEST_CODE || requestCode == PERMISSION_REQUEST_CODE_STREAM) {
            allGranted = true;
            for (int grantResult : grantResults) {
                allGranted = allGranted && grantResult == PackageManager.PERMISSION_GRANTED;
            }
        }

        if (allGranted) {
            // Only the attach-file code goes on to the photo source dialog; a grant for code 124
            // ends here.
            if (requestCode == PERMISSION_REQUEST_CODE)
            showDialogSelectPhoto();

        }
        else
        {

            // Пользователь отказался от разрешений
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The first permission still eligible for a rationale decides which toast text is
                // shown.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // Пользователь нажал отказ
                    ShowMessages.showMessageToastCenter(getActivity().getString(R.string.camera_permission_denied));
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    // Пользователь нажал отказ
                    ShowMessages.showMessageToastCenter(getActivity().getString(R.string.camera_permission_denied));
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Пользователь нажал отказ
                    ShowMessages.showMessageToastCenter(getActivity().getString(R.string.storagel_permission_denied));
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Пользователь нажал отказ
                    ShowMessages.showMessageToastCenter(getActivity().getString(R.string.storagel_permission_denied));
                } else {
                    // Пользователь нажал на "Не спрашивать"
                    showNoStoragePermissionSnackbar();
                }
            }
        }
    }

    public void showSnack(String message) {
        Snackbar.make(mRecyclerView, message, Snackbar.LENGTH_LONG).setAction(R.string.grant, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The grant action always re-requests with code 123, so a grant from here leads to
                // the photo source dialog whichever path showed the snackbar.
                requestPerms();
            }
        }).show();
    }

    public void showNoStoragePermissionSnackbar() {
        Snackbar.make(mRecyclerView, R.string.permissions_not_granted, Snackbar.LENGTH_LONG).setAction(R.string.settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openApplicationSettings();
            }
        }).show();
    }

    public void openApplicationSettings() {
        // Opens this app's system settings page; the result comes back with code 123, which
        // onActivityResult does not handle.
        startActivityForResult(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getActivity().getPackageName())), PERMISSION_REQUEST_CODE);
    }


    @OnClick(R.id.iv_ic_add_file)
    void clickSendPhoto() {
        // With permissions the source dialog opens; otherwise the rationale flow runs and a later
        // grant opens it.
        if (hasPermissions())
            showDialogSelectPhoto();
        else
            requestPermissionWithRationale();
    }

    private void showDialogSelectPhoto() {
        InformationDialog dialog = new InformationDialog(getActivity(), Constants.DialogEnum.GET_PHOTO_MODE);
        dialog.onDialogResult = (result, data) -> onDialogResultGetPhoto(result, data);
        dialog.show();
    }

    public void onDialogResultGetPhoto(Constants.DialogResult result, Object... data) {
        if (result == Constants.DialogResult.CANCEL) {
            return;
        }
        // data[0] carries the chosen source; camera and gallery are the two handled values.
        switch ((Constants.DialogResult.GET_PHOTO) data[0]) {
            case LOAD_FROM_CAMERA:
                startCameraActivity();
                break;
            case LOAD_FROM_GALERY:
                startPickUpImage();
                break;
        }
    }


    public void startCameraActivity() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Kept in a field so the result for code 101 can find the photo. If this throws, the
            // camera is not started and an error is shown.
            mPhotoUri = FileUtils.getPhotoUri(this);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            // Request code 101 routes the result to the camera branch of onActivityResult.
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            e.printStackTrace();
            showError(getString(R.string.unknown_exception_message));
        }
    }

    public void startPickUpImage() {

        // Without all permissions the picker does not open and nothing is shown to the user.
        if (hasPermissions()) {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Request code 100 routes the picked content to the gallery branch of
            // onActivityResult.
            startActivityForResult(intent, 100);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed pickers and camera runs end here without sending anything.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String imagePath = "";

        // Code 100 comes from the picker here; code 55 is handled the same way, with a persistable
        // URI grant added on API 19 and above.
        if (requestCode == 100 || requestCode == 55) {
            showLoadingProgress(true);
            // The extension test uses the provider's display name and is case-sensitive, e.g.
            // "scan.JPG" is rejected as an unknown format.
            String path = getFile(data.getData());
            if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".doc") || path.endsWith(".docx") || path.endsWith(".rtf") || path.endsWith(".txt")){

                if (Build.VERSION.SDK_INT >= 19 && requestCode == 55) {
                    Uri uri = data.getData();
                    int takeFlags = data.getFlags();
                    // Keeps only the read and write grant bits from the result intent, as
                    // takePersistableUriPermission accepts only those.
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    getActivity().getContentResolver().takePersistableUriPermission(uri, takeFlags);
                }

                // Falls back to the raw URI path when no absolute file path can be resolved.
                imagePath = FileUtils.getAbsolutePath(getActivity(), data.getData());
                if (imagePath == null) {
                    imagePath = data.getData().getPath();
                    Log.d("IMAGE_LOG", "Request code " + " imagePath " + imagePath);
                }
                // A decodable image is re-saved as a cache file and that copy is sent; otherwise
                // the file at the resolved path itself is used.
                Bitmap bitmap = FileUtils.getBitmap(getActivity(), imagePath);
                File file = new File(imagePath);
                if (bitmap != null) {
                    file = FileUtils.saveFileFromBitmapinCach(getActivity(), bitmap);
                }

                if (file == null || !file.exists()) {
                    showError(getResources().getString(R.string.unkown_format));
                    showLoadingProgress(false);
                    return;
                } else {
                    imagePath = file.getPath();
                    Log.d("IMAGE_LOG", "Request code " + " file.exists " + imagePath);
                }

            }else {
                // imagePath stays empty, so the send check at the end skips this result.
                showError(getResources().getString(R.string.unkown_format));
                showLoadingProgress(false);
            }


        } else

            if (requestCode == 101)
            {

            if (mPhotoUri == null) {
                return;
            }

            Log.d("IMAGE_LOG", "111 Request code " + requestCode + " photoUri " + mPhotoUri);

            // Below Android 7.0 the camera wrote to a file URI whose path is used directly after a
            // gallery rescan; from 7.0 the result is replayed through the code 100 branch, which
            // sends it, and the path is blanked to avoid a second send.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imagePath = mPhotoUri.getPath();
                File file = new File(imagePath);
                FileUtils.reloadGallery(getActivity(), file);
                imagePath = mPhotoUri.getPath();
            } else {
                Intent intent = new Intent();
                intent.setData(mPhotoUri);
                String[] imageTypes = {"image/jpeg", "image/png"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, imageTypes);
                onActivityResult(100, resultCode, intent);
                imagePath = "";
            }

        }

        Log.d("IMAGE_LOG", "Request code " + requestCode + " photoUri " + mPhotoUri);

        // Skips an empty path and the literal text "null", which a path built from a null value
        // would produce.
        if (!TextUtils.isEmpty(imagePath) && !imagePath.equalsIgnoreCase("null")) {
            sendImage(imagePath);
        }
    }

    // Returns the file name for the uri
    private String getFile(Uri uri) {
        String result = null;
        // A content URI yields the provider's display name, falling back to the last path segment
        // when the query returns nothing; file and other schemes yield the last path segment.
        switch (uri.getScheme()) {
            case "content":
                result = uri.getLastPathSegment();
                Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                try {
                    if (cursor != null && cursor.getCount() != 0) {
                        int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        //and get the filename
                        cursor.moveToFirst();
                        result = cursor.getString(columnIndex);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
            case "file":
                result = uri.getLastPathSegment();
                break;
            default:
                result = uri.getLastPathSegment();
                break;
        }
        return result;
    }

    private void sendImage(String imagePath) {
        File file = new File(imagePath);

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // Decodes the file at full size with default options before base64 encoding through Utils.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);

        String base64_str_jpg = mUtils.encodeTobase64(bitmap);
        long dialogId = 0;
        // With no response yet the exception is caught and the image goes out with conversation id
        // 0.
        try {
            dialogId = response.getConv_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sender id comes from SettingsApp here, while text and rating sends use PrefManager's
        // uid.
        getPresenter().sendImage(SettingsApp.getInstance().getUserId(), base64_str_jpg, dialogId);
    }
}
