/*
 * Joins the video room named in the intent and lets the call controls drive the connection.
 * onCreate finishes at once when the room id is missing or empty; otherwise it adds the two
 * fragments or finds the restored ones and becomes the call fragment's listener. onStart connects
 * through the home fragment's renderer, and hang-up or onDestroy disconnects. The mic state lives
 * in mMicEnabled and is applied again after each connect.
 */
package com.dralavo.smart24.web_rtc.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dralavo.smart24.R;
import com.dralavo.smart24.web_rtc.ui.fragment.VideoCallFragment;
import com.dralavo.smart24.web_rtc.ui.fragment.VideoHomeFragment;
import com.dralavo.smart24.web_rtc.utils.STATIC_PARAMS;

import org.webrtc.RoomConnection;

/**
 * Video stream with the expert: joins the room named by EXTRA_ROOM_ID, shows the expert's video
 * and the chat (VideoHomeFragment) with the call controls below (VideoCallFragment). Hanging up
 * leaves the room and closes the screen.
 */
public class VideoStreamActivity extends AppCompatActivity implements VideoCallFragment.OnCallEvents {

    private VideoHomeFragment mVideoHomeFragment;
    /**
     * One connection per activity instance; a recreated activity builds a new one, which onStart
     * connects again.
     */
    private RoomConnection mRoomConnection = new RoomConnection();
    private String mRoomId;
    /**
     * Not kept in the saved state, so a recreated activity starts with the mic on.
     */
    private boolean mMicEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_stream);

        mRoomId = getIntent().getStringExtra(STATIC_PARAMS.EXTRA_ROOM_ID);
        if (mRoomId == null || mRoomId.isEmpty()) {
            Toast.makeText(this, R.string.video_stream_no_room, Toast.LENGTH_SHORT).show();
            // Finishing inside onCreate skips onStart, so connect never runs without a room id.
            finish();
            return;
        }

        VideoCallFragment callFragment;
        // On recreation the fragment manager has already restored both fragments into their
        // containers, so adding them again would stack duplicates.
        if (savedInstanceState == null) {
            mVideoHomeFragment = new VideoHomeFragment();
            callFragment = new VideoCallFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.video_stream_home_container, mVideoHomeFragment)
                    .add(R.id.video_stream_call_container, callFragment)
                    .commit();
        } else {
            mVideoHomeFragment = (VideoHomeFragment) getSupportFragmentManager().findFragmentById(R.id.video_stream_home_container);
            callFragment = (VideoCallFragment) getSupportFragmentManager().findFragmentById(R.id.video_stream_call_container);
        }
        // Runs on both paths, so a new or a restored call fragment reports to this activity
        // instance.
        callFragment.setListener(this);
    }

    /**
     * The fragments have their views once onStart has run, so the room is joined here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The connection stays open through onStop, so this guard keeps a later onStart from
        // connecting twice.
        if (!mRoomConnection.isConnected()) {
            mRoomConnection.connect(STATIC_PARAMS.URL_SERVER_VIDEO, mRoomId, mVideoHomeFragment.getFullscreenRenderer());
            mRoomConnection.setAudioEnabled(mMicEnabled);
        }
    }

    @Override
    protected void onDestroy() {
        mRoomConnection.disconnect();
        super.onDestroy();
    }

    @Override
    public void onCallHangUp() {
        mRoomConnection.disconnect();
        finish();
    }

    @Override
    public void onCameraSwitch() {
        mRoomConnection.switchCamera();
    }

    /**
     * The controls offer no capture format choice.
     */
    @Override
    public void onCaptureFormatChange(int width, int height, int framerate) {
    }

    @Override
    public boolean onToggleMic() {
        // Flips the state, applies it and returns it to the controls: from true the mic is muted
        // and false comes back.
        mMicEnabled = !mMicEnabled;
        mRoomConnection.setAudioEnabled(mMicEnabled);
        return mMicEnabled;
    }
}
