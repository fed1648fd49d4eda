// Stand-in for the pjsua2 Call of the native SIP stack (pjsip cannot run here), with the remote
// party it talks to. No media and no network: an outgoing call goes CALLING, then EARLY (ringing)
// one second later, then CONFIRMED (answered, 200 OK) a second after that; an incoming call is
// INCOMING until answer(PJSIP_SC_OK) confirms it; hangup() ends either one (DISCONNECTED).
// onCallState is posted to the main thread after each change.
package org.pjsip.pjsua2;

public class Call {

    private static final long STEP_MILLIS = 1000;

    private int mId = -1;
    private pjsip_inv_state mState = pjsip_inv_state.PJSIP_INV_STATE_NULL;
    private pjsip_status_code mLastStatusCode = pjsip_status_code.PJSIP_SC_TRYING;
    private long mConnectTimestamp = 0;
    private boolean mMute = false;

    /**
     * An outgoing call of the account; it gets its id in makeCall.
     */
    public Call(Account account) {
    }

    /**
     * Takes over the incoming call that Account.onIncomingCall reported.
     */
    public Call(Account account, int callId) {
        mId = callId;
        mState = pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
        mLastStatusCode = pjsip_status_code.PJSIP_SC_RINGING;
    }

    public int getId() {
        return mId;
    }

    public pjsip_inv_state getState() {
        return mState;
    }

    public pjsip_status_code getLastStatusCode() {
        return mLastStatusCode;
    }

    /**
     * When the call was confirmed (System.currentTimeMillis), 0 while it was not.
     */
    public long getConnectTimestamp() {
        return mConnectTimestamp;
    }

    public boolean isMute() {
        return mMute;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void makeCall(String dstUri) {
        mId = Account.nextCallId();
        moveTo(pjsip_inv_state.PJSIP_INV_STATE_CALLING, pjsip_status_code.PJSIP_SC_TRYING, 0);
        moveTo(pjsip_inv_state.PJSIP_INV_STATE_EARLY, pjsip_status_code.PJSIP_SC_RINGING, STEP_MILLIS);
        moveTo(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_status_code.PJSIP_SC_OK, 2 * STEP_MILLIS);
    }

    public void answer(pjsip_status_code code) {
        if (mState == pjsip_inv_state.PJSIP_INV_STATE_INCOMING && code == pjsip_status_code.PJSIP_SC_OK) {
            moveTo(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_status_code.PJSIP_SC_OK, 0);
        }
    }

    public void hangup() {
        pjsip_status_code code;
        if (mState == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            code = pjsip_status_code.PJSIP_SC_OK;
        } else if (mState == pjsip_inv_state.PJSIP_INV_STATE_INCOMING) {
            code = pjsip_status_code.PJSIP_SC_DECLINE;
        } else {
            code = pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED;
        }
        moveTo(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, code, 0);
    }

    /**
     * Called after every state change; read getState and getLastStatusCode.
     */
    public void onCallState() {
    }

    private void moveTo(pjsip_inv_state state, pjsip_status_code code, long delayMillis) {
        Account.post(() -> {
            // A call that has ended takes no further steps.
            if (mState == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                return;
            }
            mState = state;
            mLastStatusCode = code;
            if (state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                mConnectTimestamp = System.currentTimeMillis();
            }
            onCallState();
        }, delayMillis);
    }
}
