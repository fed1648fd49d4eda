/*
 * Reuses the answer-call screen for an outgoing SIP call. It hides the answer controls and the
 * call views and turns the ring sound and vibration into no-ops. It then polls once a second until
 * canMakeCall sets isCall, and then places the call through sipHelper, or leaves the screen if
 * there is no helper.
 */
package com.dralavo.smart24.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

public class SipCallActivity extends AnswerSipCallActivity {

    /**
     * Set by canMakeCall and read by the poll on the main thread; the poll resets it to false
     * after one use.
     */
    private boolean isCall = false;
    private Handler handlerCall;
    private Runnable runCall;

    @Override
    protected void playSound() {

    }

    @Override
    protected void playVibro() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rl_answer_call.setVisibility(View.GONE);

        hideViews(VIEWS_CALL);

        handlerCall = new Handler();
        // Polls every second until the call can be made
        runCall = () -> {

            if (isCall) {
                isCall = false;
                // Clearing runCall ends the cycle, since the else branch reposts only a non-null
                // runnable.
                runCall = null;
                makeSipCall();
            } else if (runCall != null) {
                handlerCall.postDelayed(runCall, 1000);
            }

        };
        handlerCall.post(runCall);
    }

    @Override
    protected void onDestroy() {
        // A poll still waiting for the call stops with the screen.
        handlerCall.removeCallbacks(runCall);
        super.onDestroy();
    }

    @Override
    protected void canMakeCall() {
        isCall = true;
    }

    private void makeSipCall() {
        // Without a sipHelper no call can be placed, so the screen closes through onBackPressed.
        if (sipHelper != null) {
            sipHelper.sipCall(this);
            Log.d("SIP_LISTENER_", "sip not register");
        } else {
            Log.d("SIP_LISTENER_", "Error sip not register");
            onBackPressed();
        }
    }
}
