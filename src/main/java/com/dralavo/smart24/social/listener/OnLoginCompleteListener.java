package com.dralavo.smart24.social.listener;

import com.dralavo.smart24.social.listener.base.SocialNetworkListener;

/**
 * Told when a sign-in through a social network has finished.
 */
public interface OnLoginCompleteListener extends SocialNetworkListener {

    void onLoginSuccess(int socialNetworkID);
}
