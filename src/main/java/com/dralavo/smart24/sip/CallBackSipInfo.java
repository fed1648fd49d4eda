/*
 * Implementers receive decoded values, with defaults filled in for missing extras: -1 for callID,
 * PJSIP_SC_TRYING for a status, an empty codec list, and possibly null stats in onCallStats.
 */
package com.dralavo.smart24.sip;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import java.util.ArrayList;

/**
 * What the SIP stack reports; BroadcastEventReceiver calls these on the main thread, one per
 * broadcast it receives.
 */
public interface CallBackSipInfo {

    void onRegistration(String accountID, pjsip_status_code registrationStateCode);

    void onIncomingCall(String accountID, int callID, String displayName, String remoteUri, boolean isVideo);

    /**
     * SipServiceCommand always sends isLocalHold and isLocalVideoMute as false. It reports a
     * missed call only for an incoming call whose connectTimestamp is still 0 when it disconnects.
     */
    void onCallState(String accountID, int callID, pjsip_inv_state callStateCode, pjsip_status_code callStatusCode,
                     long connectTimestamp, boolean isLocalHold, boolean isLocalMute, boolean isLocalVideoMute);

    void onOutgoingCall(String accountID, int callID, String remoteUri, boolean isVideo, boolean isVideoConference);

    void onStackStatus(boolean isOnline);

    void onReceivedCodecPriorities(ArrayList<CodecPriority> codecPriorities);

    void onCodecPrioritiesSetStatus(boolean status);

    void onMissedCall(String accountID, String remoteContact);

    void onVideoSize(int width, int height);

    void onCallStats(int callID, String callTime, pjsip_status_code callStatusCode, RtpStreamStats rx, RtpStreamStats tx);
}
