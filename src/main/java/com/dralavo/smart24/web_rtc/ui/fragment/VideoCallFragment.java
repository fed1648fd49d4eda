/*
 * Shows the in-call control buttons for a video call and forwards each tap to an OnCallEvents
 * listener supplied by the host through setListener. onCreateView inflates the layout, looks up
 * the hang-up, camera-switch and mute buttons and wires their clicks. onStart then decides whether
 * the camera-switch button stays visible. All three click handlers share the listener field, so it
 * must be set before the user can press any button.
 */
package com.dralavo.smart24.web_rtc.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralavo.smart24.R;

public class VideoCallFragment extends Fragment {
    private OnCallEvents callEvents;
    private ImageView cameraSwitchButton;
    private View controlView;
    private ImageView disconnectButton;
    private ImageView toggleMuteButton;
    /**
     * Controls whether the camera-switch button is shown; onStart hides that button only when this
     * is false.
     */
    private boolean videoCallEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        controlView = inflater.inflate(R.layout.fragment_video_call, container, false);

// Create UI controls.
        disconnectButton = controlView.findViewById(R.id.fragment_chat_imageView_cancel_video_stream);
        cameraSwitchButton = controlView.findViewById(R.id.fragment_chat_imageView_switch_camera);
        toggleMuteButton = controlView.findViewById(R.id.fragment_chat_imageView_video_audio);

// Add buttons click events.
        disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callEvents.onCallHangUp();
            }
        });

        cameraSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callEvents.onCameraSwitch();
            }
        });

        toggleMuteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener returns the new microphone state. The button dims to 30% opacity
                // when that state is false, for example after muting, and returns to full opacity
                // when it is true.
                boolean enabled = callEvents.onToggleMic();
                toggleMuteButton.setAlpha(enabled ? 1.0f : 0.3f);
            }
        });


        return controlView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            videoCallEnabled = true;
        }
        if (!videoCallEnabled) {
            cameraSwitchButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setListener(OnCallEvents callEvents) {
        this.callEvents = callEvents;
    }

    /**
     * Call control interface.
     */
    public interface OnCallEvents {
        void onCallHangUp();

        void onCameraSwitch();

        void onCaptureFormatChange(int width, int height, int framerate);

        boolean onToggleMic();
    }
}
