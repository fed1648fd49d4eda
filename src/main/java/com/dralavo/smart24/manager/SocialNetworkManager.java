/*
 * A caller starts with Builder.from(activity) and chains network methods, each of which puts one
 * SocialNetwork under its id into the builder's map. build() then hands that same map to the
 * manager. The manager reads it in two ways: getFacebookSocialNetwork and
 * getGooglePlusSocialNetwork look up one entry and throw when it is absent, and the lifecycle
 * methods loop over all entries in the order they were first added.
 */
package com.dralavo.smart24.manager;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.dralavo.smart24.social.SocialNetwork;
import com.dralavo.smart24.social.SocialNetworkException;

import java.util.LinkedHashMap;
import java.util.Map;

import socialstub.StandInSocialNetwork;

/**
 * Holds one SocialNetwork per network configured through the Builder and passes the activity's
 * lifecycle and results on to each of them. The sign-in providers behind the networks are
 * stand-ins (stubs/socialstub): no provider SDK can be had, so the app ids and secrets given to
 * the Builder are not sent anywhere.
 */
public class SocialNetworkManager {

    /**
     * Keyed by the SocialNetwork id constants. This is the builder's own map, not a copy, so
     * networks added to the Builder after build() also show up here.
     */
    private final Map<Integer, SocialNetwork> mSocialNetworks;

    private SocialNetworkManager(Map<Integer, SocialNetwork> socialNetworks) {
        mSocialNetworks = socialNetworks;
    }

    public SocialNetwork getFacebookSocialNetwork() {
        return getSocialNetwork(SocialNetwork.FACEBOOK, "Facebook");
    }

    public SocialNetwork getGooglePlusSocialNetwork() {
        return getSocialNetwork(SocialNetwork.GOOGLE_PLUS, "Google+");
    }

    /**
     * Throws a SocialNetworkException naming the network rather than returning null, so a caller
     * that forgot the Builder call fails at once.
     */
    private SocialNetwork getSocialNetwork(int id, String name) {
        SocialNetwork socialNetwork = mSocialNetworks.get(id);
        if (socialNetwork == null) {
            throw new SocialNetworkException(name + " wasn't added to the SocialNetworkManager.Builder");
        }
        return socialNetwork;
    }

    /**
     * Every network sees every result, whatever its request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SocialNetwork socialNetwork : mSocialNetworks.values()) {
            socialNetwork.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onResume() {
        for (SocialNetwork socialNetwork : mSocialNetworks.values()) {
            socialNetwork.onResume();
        }
    }

    public void onStop() {
        for (SocialNetwork socialNetwork : mSocialNetworks.values()) {
            socialNetwork.onStop();
        }
    }

    public void onDestroy() {
        for (SocialNetwork socialNetwork : mSocialNetworks.values()) {
            socialNetwork.onDestroy();
        }
    }

    public static class Builder {

        private final AppCompatActivity mActivity;
        /**
         * A LinkedHashMap, so the lifecycle calls follow the order of the Builder calls.
         */
        private final Map<Integer, SocialNetwork> mSocialNetworks = new LinkedHashMap<>();

        private Builder(AppCompatActivity activity) {
            mActivity = activity;
        }

        public static Builder from(AppCompatActivity activity) {
            return new Builder(activity);
        }

        public Builder vk(long appId, String appSecret) {
            return add(SocialNetwork.VK);
        }

        public Builder facebook() {
            return add(SocialNetwork.FACEBOOK);
        }

        public Builder googlePlus() {
            return add(SocialNetwork.GOOGLE_PLUS);
        }

        public Builder ok(String appId, String appSecret, String appKey) {
            return add(SocialNetwork.OK);
        }

        /**
         * Adding the same id twice replaces the earlier instance, and the entry keeps its first
         * position in the order.
         */
        private Builder add(int socialNetworkId) {
            mSocialNetworks.put(socialNetworkId, new StandInSocialNetwork(mActivity, socialNetworkId));
            return this;
        }

        public SocialNetworkManager build() {
            return new SocialNetworkManager(mSocialNetworks);
        }
    }
}
