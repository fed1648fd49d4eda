package com.dralavo.smart24.social;

import android.content.Intent;

import com.dralavo.smart24.social.listener.OnLoginCompleteListener;
import com.dralavo.smart24.social.listener.OnRequestSocialPersonCompleteListener;
import com.dralavo.smart24.social.listener.base.SocialNetworkListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One social network the user can sign in with. A provider answers each request later, through
 * the listener kept under the request's id in mLocalListeners; a request whose listener is gone
 * by then (cancelAll) is not answered.
 */
public abstract class SocialNetwork {

    public static final int GOOGLE_PLUS = 3;
    public static final int FACEBOOK = 4;
    public static final int VK = 5;
    public static final int OK = 6;

    public static final String REQUEST_LOGIN = "SocialNetwork.REQUEST_LOGIN";
    public static final String REQUEST_GET_CURRENT_PERSON = "SocialNetwork.REQUEST_GET_CURRENT_PERSON";

    protected final Map<String, SocialNetworkListener> mLocalListeners = new HashMap<>();

    public abstract int getID();

    public abstract boolean isConnected();

    public abstract void requestLogin(OnLoginCompleteListener onLoginCompleteListener);

    public abstract void requestCurrentPerson(OnRequestSocialPersonCompleteListener onRequestSocialPersonCompleteListener);

    /**
     * Result of a provider's own sign-in screen. Providers that open none ignore it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    /**
     * The screen that asked is gone, so pending requests are dropped unanswered.
     */
    public void onDestroy() {
        cancelAll();
    }

    public void cancelAll() {
        mLocalListeners.clear();
    }
}
