/*
 * Keeps one shared SIP helper that adds a fixed account, places, answers and hangs up calls
 * through SipServiceCommand, and turns the service's broadcast callbacks into calls on a static
 * SipHelperListener. registerUser swaps in a fresh BroadcastEventReceiver, then adds the account
 * and stores the returned accId, which every later command needs. onRegistration, onIncomingCall,
 * onOutgoingCall and onCallState arrive later and update isMakeCall and callID. isDoCall and
 * answerSipCall then read that shared state. sipCall registers again on every call before it
 * dials, so the account id can change from call to call.
 */
package com.dralavo.smart24.sip.helper;

import android.content.Context;
import android.util.Log;

import com.dralavo.smart24.sip.BroadcastEventReceiver;
import com.dralavo.smart24.sip.CallBackSipInfo;
import com.dralavo.smart24.sip.CodecPriority;
import com.dralavo.smart24.sip.RtpStreamStats;
import com.dralavo.smart24.sip.SipAccountData;
import com.dralavo.smart24.sip.SipServiceCommand;

import java.util.ArrayList;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

public class SipHelper implements CallBackSipInfo {

    /**
     * Holds the context passed to the most recent public method; onCallState needs it to send mute
     * commands and skips them while it is still null.
     */
    private Context context;

    private BroadcastEventReceiver receiverSip;
    /**
     * Built on the first getInstance call and returned by every later call.
     */
    private static SipHelper sipHelper = null;
    /**
     * Static and set apart from the instance, so it can be set before getInstance; every use
     * checks it for null first.
     */
    private static SipHelperListener listener;
    /**
     * Holds only the thread started by the latest showMsg call.
     */
    private Thread thread;
    /**
     * Empty means no account has been added or it was logged out; isDoCall and answerSipCall send
     * nothing while it is empty.
     */
    private String accId = "";
    /**
     * True only after a registration callback with PJSIP_SC_OK, and reset by any other status
     * code.
     */
    private boolean isMakeCall = false;
    /**
     * -1 means no call is active: none has been reported yet, or the last one was disconnected.
     * Every incoming, outgoing and state callback overwrites it.
     */
    private int callID = -1;


    /**
     * disableView(false) reaches the listener only if setListener ran before the first
     * getInstance.
     */
    private SipHelper(){
        Log.d("SIP_HELPER_", "init SIP ");
        if(listener != null)
            listener.disableView(false);
    }

    public static SipHelper getInstance(){
        if(sipHelper == null){
            sipHelper = new SipHelper();
        }

        return sipHelper;
    }

    public static void setListener(SipHelperListener listener) {
        SipHelper.listener = listener;
    }

    /**
     * Registers this object for service broadcasts (in place of an earlier registration) before
     * adding the account, so registration events for the new account reach onRegistration once.
     */
    public void registerUser(Context context){
        this.context = context;

        unbindServiceSipClient(context);
        SipAccountData data = new SipAccountData();

        data.setUsername("5003");
        data.setPassword("YOUR_SIP_PASSWORD");
        data.setHost("203.0.113.10");
        data.setTcpTransport(false);

        receiverSip = new BroadcastEventReceiver();
        receiverSip.registerListener(this);
        receiverSip.register(context);

        // Only the account id comes back here; whether registration succeeded arrives later
        // through onRegistration.
        accId = SipServiceCommand.setAccount(context, data);
        setTextInfo("accId -  \naccountID: " + accId);
    }

    public void logoutUser(Context context){
        this.context = context;
        // The removal is sent with whatever accId holds, even an empty one; afterwards accId is
        // cleared so isDoCall reports false.
        SipServiceCommand.removeAccount(context, accId);
        setTextInfo("SIP_HELPER_ SIP  logoutUser " +  accId );
        this.accId = "";
    }

    /**
     * Can be called again and again: with no receiver it only logs false and leaves receiverSip
     * null.
     */
    public void unbindServiceSipClient(Context context){
        this.context = context;
        if(receiverSip != null) {
            receiverSip.unregister(context);
        }
        setTextInfo("SIP_HELPER_ SIP  unbindServiceSipClient " + (receiverSip != null));
        receiverSip = null;
    }

    /**
     * Leaves accId and receiverSip unchanged, so logoutUser and unbindServiceSipClient are still
     * needed to clear them.
     */
    public void stopService(Context context) {
        this.context = context;
        SipServiceCommand.stop(context);
        setTextInfo("SIP_HELPER_ SIP  unbindServiceSipClient " + (receiverSip != null));
    }

    public boolean isDoCall() {
        // Example: right after registerUser accId is set but callID is -1, so this is false; after
        // onOutgoingCall reports id 0 it becomes true.
        boolean b = !accId.isEmpty() && callID >= 0;
        setTextInfo("isMakeCall " + b);
        return b;
    }

    public void sipCall(Context context){
        this.context = context;
        doMakeCall(context);
    }

    /**
     * The order is to register again (new receiver and accId), hang up any calls still on that
     * account, and then dial the fixed destination.
     */
    private void doMakeCall(Context context){

        registerUser(context);
        SipServiceCommand.hangUpActiveCalls(context, accId);

        SipServiceCommand.makeCall(context, accId, "8015", false , false);
    }

    /**
     * callID is not reset here; that happens only when the DISCONNECTED state callback arrives.
     */
    public void hangUpCall(Context context){
        this.context = context;
        SipServiceCommand.hangUpActiveCalls(context, accId);
    }

    public boolean answerSipCall(Context context){
        this.context = context;
        boolean result = false;
        // Without an account id nothing is sent and false is returned. callID is -1 here if no
        // call is active.
        if(!accId.isEmpty()) {
            SipServiceCommand.acceptIncomingCall(context, accId, callID);
            result = true;
        }

        return result;
    }


    @Override
    public void onRegistration(String accountID, pjsip_status_code registrationStateCode) {
        setTextInfo("onRegistration -  \naccountID: " + accountID + ",  \nregistrationStateCode: " + registrationStateCode+ "\n======================================================\n");

        // Any status other than PJSIP_SC_OK counts as not registered.
        if(registrationStateCode.equals(pjsip_status_code.PJSIP_SC_OK)) {
            isMakeCall = true;
        }
        else {
            isMakeCall = false;
        }

        if(listener != null)
            listener.userIsRegistered(isMakeCall);
    }

    @Override
    public void onIncomingCall(String accountID, int callID, String displayName, String remoteUri, boolean isVideo) {
        setTextInfo("onIncomingCall -  \naccountID: " + accountID + ", \ncallID: " + callID + ", \ndisplayName: " + displayName
                + ", \nremoteUri: " + remoteUri + ", \nisVideo: " + isVideo+ "\n======================================================\n");

        // Stored so that answerSipCall can accept this call later.
        this.callID = callID;
    }

    @Override
    public void onCallState(String accountID, int callID, pjsip_inv_state callStateCode, pjsip_status_code callStatusCode, long connectTimestamp, boolean isLocalHold, boolean isLocalMute, boolean isLocalVideoMute) {
        setTextInfo("onCallState -  \naccountID: " + accountID + ", \ncallID: " + callID + ", \ncallStateCode: " + callStateCode
                + ", \ncallStatusCode " + callStatusCode + ", \nconnectTimestamp " + connectTimestamp + ", \nisLocalHold "
                + isLocalHold + ", \nisLocalMute " + isLocalMute + ", \nisLocalVideoMute: " + isLocalVideoMute+ "\n======================================================\n");

        // Stored before the state is checked, so every state, NULL included, records the id; only
        // DISCONNECTED puts it back to -1.
        this.callID = callID;

        // The NULL state is shown to the user as a plain error message.
        if(callStateCode.equals(pjsip_inv_state.PJSIP_INV_STATE_NULL)){
            if(listener != null)
                listener.showMsg("Error!!!");
        }else if(callStateCode.equals(pjsip_inv_state.PJSIP_INV_STATE_CALLING)) {

            // The beep starts for both CALLING and CONNECTING.
            if(listener != null)
            listener.startBeep();

        }else if(callStateCode.equals(pjsip_inv_state.PJSIP_INV_STATE_INCOMING)){

            if(listener != null)
            listener.showIncomingCall();

        }else if(callStateCode.equals(pjsip_inv_state.PJSIP_INV_STATE_EARLY)){

            // nothing to do while the call is in the early state

        }else if(callStateCode.equals(pjsip_inv_state.PJSIP_INV_STATE_CONNECTING)){
            //unmute myself
            if(context != null)
            SipServiceCommand.setCallMute(context , accountID, callID, false);

            if(listener != null) {
                listener.startBeep();
            }

        }else if(callStateCode.equals(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED)){
            //unmute myself 2

            if(context != null)
            SipServiceCommand.setCallMute(context , accountID, callID, false);

            if(listener != null) {
                listener.confirmedCall();
            }

        }else if(callStateCode.equals(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED)){

            // A disconnect tells the listener both that the user is unregistered and that the call
            // ended, in that order. The ended call no longer counts as active.
            this.callID = -1;
            if(listener != null){
                listener.userUnRegister();
                listener.disconnectCall();
            }
        }
    }

    @Override
    public void onOutgoingCall(String accountID, int callID, String remoteUri, boolean isVideo, boolean isVideoConference) {
        setTextInfo("onOutgoingCall -  \naccountID: " + accountID + ", \ncallID: " + callID
                + ", \nisVideo: " + isVideo + ", \nisVideoConference: " + isVideoConference+ "\n======================================================\n");

        // The outgoing call's id makes isDoCall true until the call disconnects.
        this.callID = callID;
    }

    @Override
    public void onStackStatus(boolean isOnline) {
        // This and the callbacks below only log what they receive.
        setTextInfo("onStackStatus " + isOnline);
    }

    @Override
    public void onReceivedCodecPriorities(ArrayList<CodecPriority> codecPriorities) {
        setTextInfo("onReceivedCodecPriorities:  \n" + codecPriorities.toString() + "\n======================================================\n");
    }

    @Override
    public void onCodecPrioritiesSetStatus(boolean status) {
        setTextInfo("onCodecPrioritiesSetStatus: " + status + "\n======================================================\n");
    }

    @Override
    public void onMissedCall(String accountID, String remoteContact) {
        setTextInfo("onMissedCall: " + remoteContact + "\n======================================================\n");
    }

    @Override
    public void onVideoSize(int width, int height) {
        setTextInfo("onVideoSize  \nwidth: " + width + ", \nheight: " + height + "\n======================================================\n");
    }

    @Override
    public void onCallStats(int callID, String callTime, pjsip_status_code callStatusCode, RtpStreamStats rx, RtpStreamStats tx) {
        setTextInfo("onCallStats -  \nduration: " + callID + ", \naudioCodec: " + callTime
                + ", \ncallStatusCode: " + callStatusCode + ", \nrx: " + rx.toString() + ", \ntx: " + tx.toString()+ "\n======================================================\n");
    }

    private void setTextInfo(final String info){
        // All status text goes only to the debug log under the "SipService" tag; none of it
        // reaches the listener.
        Log.d("SipService", info);
    }

    public void showMsg(final String msg){
        // A new daemon thread is started for each message, so listener.showMsg runs off the
        // caller's thread and does not keep the process alive.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                Log.d("SIP_HELPER_", "Msg " + msg);

                if(listener != null) listener.showMsg(msg);

            }
        });

        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Implemented by the UI; its methods are called from the broadcast callbacks and, for showMsg,
     * also from a background thread.
     */
    public interface SipHelperListener{
        void disableView(boolean enable);
        void showMsg(String msg);
        void userIsRegistered(boolean isRegister);
        void userUnRegister();
        void disconnectCall();
        void showIncomingCall();
        void confirmedCall();
        void startBeep();
    }
}
