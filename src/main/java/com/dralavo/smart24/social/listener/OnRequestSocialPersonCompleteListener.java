package com.dralavo.smart24.social.listener;

import com.dralavo.smart24.social.SocialPerson;
import com.dralavo.smart24.social.listener.base.SocialNetworkListener;

/**
 * Told the profile of the person signed in to a social network.
 */
public interface OnRequestSocialPersonCompleteListener extends SocialNetworkListener {

    void onRequestSocialPersonSuccess(int socialNetworkId, SocialPerson socialPerson);
}
