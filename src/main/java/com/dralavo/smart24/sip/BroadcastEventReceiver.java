/*
 * Turns the local broadcasts that SipServiceCommand sends into method calls on a single
 * CallBackSipInfo. A screen sets the listener with registerListener, subscribes with register and
 * leaves with unregister. In between, onReceive matches each action, reads its extras with a
 * default for any missing key, and turns integer codes back into pjsip enums. The constants below
 * are shared with the sender, so a key or action renamed on one side silently stops that value
 * arriving on the other.
 */
package com.dralavo.smart24.sip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import java.util.ArrayList;

/**
 * Receives the local broadcasts that SipServiceCommand sends for what the SIP stack reports, and
 * hands each one to the registered CallBackSipInfo. The actions and extra keys below are the
 * whole format of those broadcasts.
 */
public class BroadcastEventReceiver extends BroadcastReceiver {

    private static final String TAG = "BroadcastEventReceiver";
    /**
     * Prefix of every action string, which keeps these actions apart from any other action sent
     * through the same LocalBroadcastManager.
     */
    private static final String NAMESPACE = "com.dralavo.smart24.sip.";

    /**
     * Each action needs both an addAction in register and a case in onReceive; an action missing
     * from the filter is never delivered at all.
     */
    public static final String ACTION_REGISTRATION = NAMESPACE + "REGISTRATION";
    public static final String ACTION_INCOMING_CALL = NAMESPACE + "INCOMING_CALL";
    public static final String ACTION_CALL_STATE = NAMESPACE + "CALL_STATE";
    public static final String ACTION_OUTGOING_CALL = NAMESPACE + "OUTGOING_CALL";
    public static final String ACTION_STACK_STATUS = NAMESPACE + "STACK_STATUS";
    public static final String ACTION_CODEC_PRIORITIES = NAMESPACE + "CODEC_PRIORITIES";
    public static final String ACTION_CODEC_PRIORITIES_SET_STATUS = NAMESPACE + "CODEC_PRIORITIES_SET_STATUS";
    public static final String ACTION_MISSED_CALL = NAMESPACE + "MISSED_CALL";
    public static final String ACTION_VIDEO_SIZE = NAMESPACE + "VIDEO_SIZE";
    public static final String ACTION_CALL_STATS = NAMESPACE + "CALL_STATS";

    /**
     * When the sender leaves out a key, the read in onReceive falls back to the default chosen
     * there, such as -1 for callID.
     */
    public static final String KEY_ACCOUNT_ID = "accountID";
    public static final String KEY_CALL_ID = "callID";
    public static final String KEY_DISPLAY_NAME = "displayName";
    public static final String KEY_REMOTE_URI = "remoteUri";
    public static final String KEY_IS_VIDEO = "isVideo";
    public static final String KEY_IS_VIDEO_CONFERENCE = "isVideoConference";
    /** pjsip_status_code.swigValue() */
    public static final String KEY_STATUS_CODE = "statusCode";
    /** pjsip_inv_state.swigValue() */
    public static final String KEY_CALL_STATE = "callState";
    public static final String KEY_CONNECT_TIMESTAMP = "connectTimestamp";
    public static final String KEY_LOCAL_HOLD = "isLocalHold";
    public static final String KEY_LOCAL_MUTE = "isLocalMute";
    public static final String KEY_LOCAL_VIDEO_MUTE = "isLocalVideoMute";
    public static final String KEY_STACK_STARTED = "stackStarted";
    /** an ArrayList of CodecPriority, as a Serializable */
    public static final String KEY_CODEC_PRIORITIES = "codecPriorities";
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_CALL_TIME = "callTime";
    public static final String KEY_RX_STATS = "rxStats";
    public static final String KEY_TX_STATS = "txStats";

    /**
     * Only one listener is held at a time: registerListener replaces the previous one, and setting
     * null stops delivery without unsubscribing.
     */
    private CallBackSipInfo mListener;

    public void registerListener(CallBackSipInfo listener) {
        mListener = listener;
    }

    /**
     * LocalBroadcastManager only delivers broadcasts sent within this app's process, and the
     * subscription lasts until unregister is called.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REGISTRATION);
        filter.addAction(ACTION_INCOMING_CALL);
        filter.addAction(ACTION_CALL_STATE);
        filter.addAction(ACTION_OUTGOING_CALL);
        filter.addAction(ACTION_STACK_STATUS);
        filter.addAction(ACTION_CODEC_PRIORITIES);
        filter.addAction(ACTION_CODEC_PRIORITIES_SET_STATUS);
        filter.addAction(ACTION_MISSED_CALL);
        filter.addAction(ACTION_VIDEO_SIZE);
        filter.addAction(ACTION_CALL_STATS);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        // Events that arrive before a listener is set are dropped, not queued. The null-action
        // check also matters because a switch on a null String throws.
        if (mListener == null || intent == null || intent.getAction() == null) {
            return;
        }

        // Both values are read once for all actions. Actions that carry neither extra, such as
        // stack status or video size, simply ignore the defaults null and -1.
        String accountID = intent.getStringExtra(KEY_ACCOUNT_ID);
        int callID = intent.getIntExtra(KEY_CALL_ID, -1);

        switch (intent.getAction()) {
            case ACTION_REGISTRATION:
                mListener.onRegistration(accountID, statusCode(intent));
                break;
            case ACTION_INCOMING_CALL:
                mListener.onIncomingCall(accountID, callID, intent.getStringExtra(KEY_DISPLAY_NAME),
                        intent.getStringExtra(KEY_REMOTE_URI), intent.getBooleanExtra(KEY_IS_VIDEO, false));
                break;
            case ACTION_CALL_STATE:
                // The sender wrote the state int with swigValue(), and swigToEnum maps it back. A
                // missing extra becomes PJSIP_INV_STATE_NULL.
                mListener.onCallState(accountID, callID,
                        pjsip_inv_state.swigToEnum(intent.getIntExtra(KEY_CALL_STATE, pjsip_inv_state.PJSIP_INV_STATE_NULL.swigValue())),
                        statusCode(intent),
                        intent.getLongExtra(KEY_CONNECT_TIMESTAMP, 0),
                        intent.getBooleanExtra(KEY_LOCAL_HOLD, false),
                        intent.getBooleanExtra(KEY_LOCAL_MUTE, false),
                        intent.getBooleanExtra(KEY_LOCAL_VIDEO_MUTE, false));
                break;
            case ACTION_OUTGOING_CALL:
                mListener.onOutgoingCall(accountID, callID, intent.getStringExtra(KEY_REMOTE_URI),
                        intent.getBooleanExtra(KEY_IS_VIDEO, false), intent.getBooleanExtra(KEY_IS_VIDEO_CONFERENCE, false));
                break;
            case ACTION_STACK_STATUS:
                mListener.onStackStatus(intent.getBooleanExtra(KEY_STACK_STARTED, false));
                break;
            case ACTION_CODEC_PRIORITIES:
                // This is an unchecked cast of the Serializable extra. A missing list becomes an
                // empty one, so the listener never receives null here.
                ArrayList<CodecPriority> priorities = (ArrayList<CodecPriority>) intent.getSerializableExtra(KEY_CODEC_PRIORITIES);
                mListener.onReceivedCodecPriorities(priorities != null ? priorities : new ArrayList<>());
                break;
            case ACTION_CODEC_PRIORITIES_SET_STATUS:
                mListener.onCodecPrioritiesSetStatus(intent.getBooleanExtra(KEY_SUCCESS, false));
                break;
            case ACTION_MISSED_CALL:
                mListener.onMissedCall(accountID, intent.getStringExtra(KEY_REMOTE_URI));
                break;
            case ACTION_VIDEO_SIZE:
                // Missing dimensions arrive as 0 by 0.
                mListener.onVideoSize(intent.getIntExtra(KEY_WIDTH, 0), intent.getIntExtra(KEY_HEIGHT, 0));
                break;
            case ACTION_CALL_STATS:
                // getSerializableExtra returns null for an absent key, so rx and tx can reach the
                // listener as null.
                mListener.onCallStats(callID, intent.getStringExtra(KEY_CALL_TIME), statusCode(intent),
                        (RtpStreamStats) intent.getSerializableExtra(KEY_RX_STATS),
                        (RtpStreamStats) intent.getSerializableExtra(KEY_TX_STATS));
                break;
            // This branch is reached only for an action that is in the filter but has no case
            // here, so it is logged rather than thrown.
            default:
                Log.d(TAG, "unknown action " + intent.getAction());
        }
    }

    /**
     * Three actions share this read. A missing status becomes PJSIP_SC_TRYING, which a listener
     * cannot tell apart from a real 100 Trying.
     */
    private static pjsip_status_code statusCode(Intent intent) {
        return pjsip_status_code.swigToEnum(intent.getIntExtra(KEY_STATUS_CODE, pjsip_status_code.PJSIP_SC_TRYING.swigValue()));
    }
}
