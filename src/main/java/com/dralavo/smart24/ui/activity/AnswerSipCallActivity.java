package com.dralavo.smart24.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralavo.smart24.R;
import com.dralavo.smart24.sip.helper.SipHelper;

/**
 * Incoming-call screen. It opens ringing (sound and vibration) with the answer controls, registers
 * the SIP account once the microphone may be used (canMakeCall) and waits for the call; answer
 * accepts it, decline or hang up ends it and closes the screen. While the call runs, a timer shows
 * its length and the microphone can be muted. SipCallActivity reuses the screen for outgoing
 * calls.
 */
public class AnswerSipCallActivity extends AppCompatActivity implements SipHelper.SipHelperListener {

    /**
     * hideViews: the call controls (mute, hang up) instead of the answer controls.
     */
    protected static final int VIEWS_CALL = 0;
    /**
     * hideViews: the answer controls (answer, decline) instead of the call controls.
     */
    protected static final int VIEWS_INCOMING = 1;

    private static final String TAG = "ANSWER_SIP_CALL";
    private static final int REQUEST_RECORD_AUDIO = 301;
    private static final long[] VIBRATE_PATTERN = {0, 800, 800};

    RelativeLayout rl_answer_call;
    SipHelper sipHelper;

    private TextView mStateText;
    private Chronometer mTimer;
    private View mCallControls;
    private ImageView mAnswerButton;
    private ImageView mMuteButton;

    private MediaPlayer mMediaPlayer;
    private Vibrator mVibrator;
    private ToneGenerator mToneGenerator;
    private boolean mMute = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sip_call);

        rl_answer_call = findViewById(R.id.rl_answer_call);
        mStateText = findViewById(R.id.answer_sip_call_state);
        mTimer = findViewById(R.id.answer_sip_call_timer);
        mCallControls = findViewById(R.id.answer_sip_call_controls);
        mAnswerButton = findViewById(R.id.answer_sip_call_answer);
        mMuteButton = findViewById(R.id.answer_sip_call_mute);

        mAnswerButton.setOnClickListener(v -> answerCall());
        findViewById(R.id.answer_sip_call_decline).setOnClickListener(v -> endCall());
        findViewById(R.id.answer_sip_call_hang_up).setOnClickListener(v -> endCall());
        mMuteButton.setOnClickListener(v -> toggleMute());

        // Set before getInstance, so a helper created now reports disableView(false) here.
        SipHelper.setListener(this);
        sipHelper = SipHelper.getInstance();

        hideViews(VIEWS_INCOMING);
        // Nothing to answer until the call arrives (showIncomingCall).
        disableView(false);
        playSound();
        playVibro();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            canMakeCall();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_RECORD_AUDIO) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            canMakeCall();
        } else {
            Toast.makeText(this, R.string.sip_need_microphone, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Called once the microphone may be used. Here it registers the SIP account, so the expert's
     * call can reach this device.
     */
    protected void canMakeCall() {
        mStateText.setText(R.string.sip_state_connecting);
        sipHelper.registerUser(this);
    }

    /**
     * Shows one set of controls and hides the other: VIEWS_CALL or VIEWS_INCOMING.
     */
    void hideViews(int views) {
        boolean incoming = views == VIEWS_INCOMING;
        rl_answer_call.setVisibility(incoming ? View.VISIBLE : View.GONE);
        mCallControls.setVisibility(incoming ? View.GONE : View.VISIBLE);
    }

    /**
     * Rings with the app's alarm sound until stopRinging.
     */
    protected void playSound() {
        if (mMediaPlayer != null) {
            return;
        }
        try {
            mMediaPlayer = MediaPlayer.create(this, R.raw.alarm);
        } catch (RuntimeException e) {
            Log.e(TAG, "playSound " + e);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
    }

    /**
     * Vibrates in a repeating pattern until stopRinging.
     */
    protected void playVibro() {
        if (mVibrator != null) {
            return;
        }
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrator != null) {
            mVibrator.vibrate(VIBRATE_PATTERN, 0);
        }
    }

    private void stopRinging() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    private void stopBeep() {
        if (mToneGenerator != null) {
            mToneGenerator.stopTone();
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }

    private void answerCall() {
        stopRinging();
        if (sipHelper.answerSipCall(this)) {
            disableView(false);
            mStateText.setText(R.string.sip_state_connecting);
        } else {
            mStateText.setText(R.string.sip_state_register_failed);
        }
    }

    /**
     * Decline and hang up: ends the call, if any, and closes the screen.
     */
    private void endCall() {
        stopRinging();
        stopBeep();
        sipHelper.hangUpCall(this);
        finish();
    }

    private void toggleMute() {
        mMute = !mMute;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMicrophoneMute(mMute);
        }
        mMuteButton.setAlpha(mMute ? 0.4f : 1.0f);
    }

    @Override
    public void disableView(boolean enable) {
        runOnUiThread(() -> {
            mAnswerButton.setEnabled(enable);
            mAnswerButton.setAlpha(enable ? 1.0f : 0.4f);
        });
    }

    /**
     * May be called off the UI thread (SipHelper.showMsg).
     */
    @Override
    public void showMsg(String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void userIsRegistered(boolean isRegister) {
        runOnUiThread(() -> {
            if (!isRegister) {
                mStateText.setText(R.string.sip_state_register_failed);
            } else if (rl_answer_call.getVisibility() == View.VISIBLE && !mAnswerButton.isEnabled()) {
                mStateText.setText(R.string.sip_state_waiting);
            } else {
                mStateText.setText(R.string.sip_state_registered);
            }
        });
    }

    @Override
    public void userUnRegister() {
        runOnUiThread(() -> mStateText.setText(R.string.sip_state_ended));
    }

    @Override
    public void disconnectCall() {
        runOnUiThread(() -> {
            stopRinging();
            stopBeep();
            mTimer.stop();
            finish();
        });
    }

    @Override
    public void showIncomingCall() {
        runOnUiThread(() -> {
            hideViews(VIEWS_INCOMING);
            disableView(true);
            mStateText.setText(R.string.sip_state_incoming);
            playSound();
            playVibro();
        });
    }

    @Override
    public void confirmedCall() {
        runOnUiThread(() -> {
            stopRinging();
            stopBeep();
            hideViews(VIEWS_CALL);
            mStateText.setText(R.string.sip_state_in_call);
            mTimer.setVisibility(View.VISIBLE);
            mTimer.setBase(SystemClock.elapsedRealtime());
            mTimer.start();
        });
    }

    /**
     * The ringback tone while the other side is called.
     */
    @Override
    public void startBeep() {
        runOnUiThread(() -> {
            mStateText.setText(R.string.sip_state_calling);
            if (mToneGenerator != null) {
                return;
            }
            try {
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
                mToneGenerator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
            } catch (RuntimeException e) {
                Log.e(TAG, "startBeep " + e);
                mToneGenerator = null;
            }
        });
    }

    /**
     * Leaving the screen ends the call and signs the SIP account out.
     */
    @Override
    protected void onDestroy() {
        stopRinging();
        stopBeep();
        mTimer.stop();
        if (mMute) {
            toggleMute();
        }
        sipHelper.hangUpCall(this);
        sipHelper.unbindServiceSipClient(this);
        sipHelper.logoutUser(this);
        SipHelper.setListener(null);
        super.onDestroy();
    }
}
