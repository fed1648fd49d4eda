/*
 * Drives the pjsua2 stack through static methods and reports back through local broadcasts that
 * BroadcastEventReceiver decodes. A static map holds each SipAccount, and each account keeps its
 * SipCalls keyed by pjsua2 call id. Commands look these up and act on them, while pjsua2 callbacks
 * on the nested classes send the broadcasts. Every public method stores the application context
 * first, because send drops broadcasts while none is stored. setAccount must run before makeCall
 * or any call command for that account id.
 */
package com.dralavo.smart24.sip;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Commands for the SIP stack. Each command runs at once on the pjsua2 accounts and calls kept
 * here; whatever the stack then reports (registration, incoming and outgoing calls, call states,
 * missed calls, stack start and stop) is sent back as a local broadcast in the format of
 * BroadcastEventReceiver. Accounts are keyed by their id, "sip:user@host".
 */
public class SipServiceCommand {

    private static final String TAG = "SipServiceCommand";

    private static final Map<String, SipAccount> sAccounts = new HashMap<>();
    private static Context sContext;

    /**
     * Adds the account (or registers it again if it is already there) and returns its id. The
     * registration result arrives later as onRegistration.
     */
    public static String setAccount(Context context, SipAccountData data) {
        // The application context is stored, so the static field never holds on to an activity.
        sContext = context.getApplicationContext();
        String accountID = data.getIdUri();
        // This is checked before the put below, so only an account added to an empty map reports
        // the stack as started; later accounts send nothing.
        if (sAccounts.isEmpty()) {
            sendStackStatus(true);
        }

        // An existing account object is reused, which keeps its calls map, and create runs again
        // either way. Example: user 100 on host pbx with TCP gives the id sip:100@pbx and the
        // registrar sip:pbx:5060;transport=tcp.
        SipAccount account = sAccounts.get(accountID);
        if (account == null) {
            account = new SipAccount(accountID, data.getHost());
            sAccounts.put(accountID, account);
        }
        account.create(accountID, data.getRegistrarUri(), data.getUsername(), data.getPassword());
        return accountID;
    }

    public static void removeAccount(Context context, String accountID) {
        sContext = context.getApplicationContext();
        // The account is removed from the map first, so lookups for this id fail from here on. Its
        // calls are hung up before the account is deleted.
        SipAccount account = sAccounts.remove(accountID);
        if (account != null) {
            account.hangUpCalls();
            account.delete();
        }
    }

    /**
     * Ends every call, removes every account and stops the stack.
     */
    public static void stop(Context context) {
        sContext = context.getApplicationContext();
        // Hang-up and delete happen inside the loop, but the map is cleared only afterwards, since
        // removing while iterating values() would throw ConcurrentModificationException.
        for (SipAccount account : sAccounts.values()) {
            account.hangUpCalls();
            account.delete();
        }
        sAccounts.clear();
        sendStackStatus(false);
    }

    public static void hangUpActiveCalls(Context context, String accountID) {
        sContext = context.getApplicationContext();
        SipAccount account = sAccounts.get(accountID);
        if (account != null) {
            account.hangUpCalls();
        }
    }

    public static void makeCall(Context context, String accountID, String numberToCall, boolean isVideo, boolean isVideoConference) {
        sContext = context.getApplicationContext();
        SipAccount account = sAccounts.get(accountID);
        if (account == null) {
            Log.e(TAG, "makeCall: no account " + accountID);
            return;
        }

        // Number 200 on an account whose host is pbx becomes sip:200@pbx.
        String remoteUri = "sip:" + numberToCall + "@" + account.mHost;
        SipCall call = new SipCall(account, remoteUri);
        call.makeCall(remoteUri);
        // The call is stored under the id that getId() returns after makeCall. That same id is the
        // callID in the broadcast below, so later commands can find the call.
        account.mCalls.put(call.getId(), call);

        Intent intent = new Intent(BroadcastEventReceiver.ACTION_OUTGOING_CALL);
        intent.putExtra(BroadcastEventReceiver.KEY_ACCOUNT_ID, accountID);
        intent.putExtra(BroadcastEventReceiver.KEY_CALL_ID, call.getId());
        intent.putExtra(BroadcastEventReceiver.KEY_REMOTE_URI, remoteUri);
        intent.putExtra(BroadcastEventReceiver.KEY_IS_VIDEO, isVideo);
        intent.putExtra(BroadcastEventReceiver.KEY_IS_VIDEO_CONFERENCE, isVideoConference);
        send(intent);
    }

    public static void acceptIncomingCall(Context context, String accountID, int callID) {
        sContext = context.getApplicationContext();
        SipCall call = findCall(accountID, callID);
        if (call != null) {
            call.answer(pjsip_status_code.PJSIP_SC_OK);
        }
    }

    public static void setCallMute(Context context, String accountID, int callID, boolean mute) {
        sContext = context.getApplicationContext();
        SipCall call = findCall(accountID, callID);
        if (call != null) {
            call.setMute(mute);
        }
    }

    private static SipCall findCall(String accountID, int callID) {
        SipAccount account = sAccounts.get(accountID);
        // Returns null when either the account or the call is unknown, for example once a
        // disconnected call has removed itself from mCalls.
        SipCall call = account != null ? account.mCalls.get(callID) : null;
        if (call == null) {
            Log.e(TAG, "no call " + callID + " on account " + accountID);
        }
        return call;
    }

    private static void sendStackStatus(boolean started) {
        Intent intent = new Intent(BroadcastEventReceiver.ACTION_STACK_STATUS);
        intent.putExtra(BroadcastEventReceiver.KEY_STACK_STARTED, started);
        send(intent);
    }

    private static void send(Intent intent) {
        // Broadcasts are silently dropped until some command has stored a context.
        if (sContext != null) {
            LocalBroadcastManager.getInstance(sContext).sendBroadcast(intent);
        }
    }

    /**
     * The display name of "\"Name\" <sip:user@host>", or the user part of a bare SIP URI.
     */
    private static String displayName(String remoteUri) {
        // Example: for "Desk" <sip:100@pbx> the quotes sit at 0 and 5, giving Desk. <sip:100@pbx>
        // has no quote, so the URI branch takes the text from index 5 up to the @ at 8, giving
        // 100. Anything else comes back whole.
        int open = remoteUri.indexOf('"');
        int close = remoteUri.indexOf('"', open + 1);
        if (open >= 0 && close > open) {
            return remoteUri.substring(open + 1, close);
        }
        int start = remoteUri.indexOf("sip:");
        int at = remoteUri.indexOf('@');
        if (start >= 0 && at > start) {
            return remoteUri.substring(start + 4, at);
        }
        return remoteUri;
    }

    /**
     * A registered account: reports its registration and takes over the calls that ring it.
     */
    private static class SipAccount extends Account {

        private final String mAccountID;
        private final String mHost;
        /**
         * Keyed by pjsua2 call id. Incoming calls join in onIncomingCall and outgoing ones in
         * makeCall, and each call leaves when it reaches DISCONNECTED.
         */
        private final Map<Integer, SipCall> mCalls = new HashMap<>();

        SipAccount(String accountID, String host) {
            mAccountID = accountID;
            mHost = host;
        }

        @Override
        public void onRegState(pjsip_status_code code) {
            Intent intent = new Intent(BroadcastEventReceiver.ACTION_REGISTRATION);
            intent.putExtra(BroadcastEventReceiver.KEY_ACCOUNT_ID, mAccountID);
            intent.putExtra(BroadcastEventReceiver.KEY_STATUS_CODE, code.swigValue());
            send(intent);
        }

        @Override
        public void onIncomingCall(int callId, String remoteUri) {
            SipCall call = new SipCall(this, callId, remoteUri);
            // The call is put in the map before the broadcast, so an acceptIncomingCall with the
            // broadcast callID can already find it. Incoming calls are always reported as audio.
            mCalls.put(callId, call);

            Intent intent = new Intent(BroadcastEventReceiver.ACTION_INCOMING_CALL);
            intent.putExtra(BroadcastEventReceiver.KEY_ACCOUNT_ID, mAccountID);
            intent.putExtra(BroadcastEventReceiver.KEY_CALL_ID, callId);
            intent.putExtra(BroadcastEventReceiver.KEY_DISPLAY_NAME, displayName(remoteUri));
            intent.putExtra(BroadcastEventReceiver.KEY_REMOTE_URI, remoteUri);
            intent.putExtra(BroadcastEventReceiver.KEY_IS_VIDEO, false);
            send(intent);

            // The call rings from now on: its INCOMING state is the cue to show it.
            call.sendState();
        }

        void hangUpCalls() {
            // The loop runs over a copy, because a call's DISCONNECTED callback removes it from
            // mCalls and would otherwise change the live map during iteration.
            for (SipCall call : new ArrayList<>(mCalls.values())) {
                call.hangup();
            }
        }
    }

    /**
     * One call of an account: reports each state change, and a missed call when an incoming call
     * ends unanswered.
     */
    private static class SipCall extends Call {

        private final SipAccount mAccount;
        private final String mRemoteUri;
        private final boolean mIncoming;

        SipCall(SipAccount account, String remoteUri) {
            super(account);
            mAccount = account;
            mRemoteUri = remoteUri;
            // Calls built this way never send a missed-call broadcast, whatever their connect
            // timestamp.
            mIncoming = false;
        }

        SipCall(SipAccount account, int callId, String remoteUri) {
            super(account, callId);
            mAccount = account;
            mRemoteUri = remoteUri;
            mIncoming = true;
        }

        @Override
        public void onCallState() {
            // The state goes out first, so listeners see DISCONNECTED before any missed-call
            // broadcast.
            sendState();

            if (getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                mAccount.mCalls.remove(getId());
                // A missed call is sent only for an incoming call whose connect timestamp is still
                // 0 at disconnect. Outgoing calls, and calls that have a timestamp, never send
                // one.
                if (mIncoming && getConnectTimestamp() == 0) {
                    Intent intent = new Intent(BroadcastEventReceiver.ACTION_MISSED_CALL);
                    intent.putExtra(BroadcastEventReceiver.KEY_ACCOUNT_ID, mAccount.mAccountID);
                    intent.putExtra(BroadcastEventReceiver.KEY_REMOTE_URI, mRemoteUri);
                    send(intent);
                }
            }
        }

        void sendState() {
            Intent intent = new Intent(BroadcastEventReceiver.ACTION_CALL_STATE);
            intent.putExtra(BroadcastEventReceiver.KEY_ACCOUNT_ID, mAccount.mAccountID);
            intent.putExtra(BroadcastEventReceiver.KEY_CALL_ID, getId());
            intent.putExtra(BroadcastEventReceiver.KEY_CALL_STATE, getState().swigValue());
            intent.putExtra(BroadcastEventReceiver.KEY_STATUS_CODE, getLastStatusCode().swigValue());
            intent.putExtra(BroadcastEventReceiver.KEY_CONNECT_TIMESTAMP, getConnectTimestamp());
            intent.putExtra(BroadcastEventReceiver.KEY_LOCAL_HOLD, false);
            intent.putExtra(BroadcastEventReceiver.KEY_LOCAL_MUTE, isMute());
            intent.putExtra(BroadcastEventReceiver.KEY_LOCAL_VIDEO_MUTE, false);
            send(intent);
        }
    }
}
