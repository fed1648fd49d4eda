package com.dralavo.smart24.social.listener.base;

/**
 * Base of every social-network request listener: a failed request reports here with the id of
 * the network and the id of the request (see the REQUEST_ constants of SocialNetwork).
 */
public interface SocialNetworkListener {

    void onError(int socialNetworkID, String requestID, String errorMessage, Object data);
}
