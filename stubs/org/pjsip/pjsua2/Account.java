// Stand-in for the pjsua2 Account of the native SIP stack (pjsip cannot run here), together with
// the SIP server it registers with. Nothing is sent over the network: create() "registers" at once
// and reports 200 OK, and the "server" rings the last registered account when a run or a test calls
// Account.simulateIncomingCall. Callbacks are posted to the main thread, as the app would receive
// them from the stack's worker thread.
package org.pjsip.pjsua2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Account {

    private static final List<Account> sRegistered = new ArrayList<>();
    private static int sNextCallId = 0;

    /**
     * Registers the account with the stand-in server, which accepts every account.
     */
    public void create(String idUri, String registrarUri, String username, String password) {
        sRegistered.remove(this);
        sRegistered.add(this);
        post(() -> {
            if (sRegistered.contains(this)) {
                onRegState(pjsip_status_code.PJSIP_SC_OK);
            }
        }, 0);
    }

    /**
     * Unregisters the account; it is rung no more.
     */
    public void delete() {
        sRegistered.remove(this);
    }

    /**
     * Called when the server answers a registration.
     */
    public void onRegState(pjsip_status_code code) {
    }

    /**
     * Called when the server rings this account; the call is taken over with new Call(this, callId).
     */
    public void onIncomingCall(int callId, String remoteUri) {
    }

    /**
     * The server side: rings the most recently registered account from remoteUri
     * (for example "\"Expert\" <sip:8015@host>"). Returns the new call id, or -1 when no account is
     * registered.
     */
    public static int simulateIncomingCall(String remoteUri) {
        if (sRegistered.isEmpty()) {
            return -1;
        }
        Account account = sRegistered.get(sRegistered.size() - 1);
        int callId = nextCallId();
        post(() -> account.onIncomingCall(callId, remoteUri), 0);
        return callId;
    }

    static int nextCallId() {
        return sNextCallId++;
    }

    static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
