// Stand-in for a social sign-in provider's SocialNetwork (Facebook, Google+, VK, OK SDKs cannot be
// had here). Backed by SocialSignInStandIn; like a real provider it answers on the main thread
// after the request returns, and not at all once the request was cancelled.
package socialstub;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.dralavo.smart24.social.SocialNetwork;
import com.dralavo.smart24.social.SocialPerson;
import com.dralavo.smart24.social.listener.OnLoginCompleteListener;
import com.dralavo.smart24.social.listener.OnRequestSocialPersonCompleteListener;
import com.dralavo.smart24.social.listener.base.SocialNetworkListener;

public class StandInSocialNetwork extends SocialNetwork {

    private final int mId;
    private final Handler mHandler;

    public StandInSocialNetwork(AppCompatActivity activity, int id) {
        mId = id;
        mHandler = new Handler(activity.getMainLooper());
    }

    @Override
    public int getID() {
        return mId;
    }

    @Override
    public boolean isConnected() {
        return SocialSignInStandIn.isSignedIn(mId);
    }

    @Override
    public void requestLogin(OnLoginCompleteListener onLoginCompleteListener) {
        mLocalListeners.put(REQUEST_LOGIN, onLoginCompleteListener);
        mHandler.post(() -> {
            SocialNetworkListener listener = mLocalListeners.remove(REQUEST_LOGIN);
            if (listener == null) {
                return;
            }
            if (SocialSignInStandIn.signIn(mId) != null) {
                ((OnLoginCompleteListener) listener).onLoginSuccess(mId);
            } else {
                listener.onError(mId, REQUEST_LOGIN, SocialSignInStandIn.SIGN_IN_CANCELLED, null);
            }
        });
    }

    @Override
    public void requestCurrentPerson(OnRequestSocialPersonCompleteListener onRequestSocialPersonCompleteListener) {
        mLocalListeners.put(REQUEST_GET_CURRENT_PERSON, onRequestSocialPersonCompleteListener);
        mHandler.post(() -> {
            SocialNetworkListener listener = mLocalListeners.remove(REQUEST_GET_CURRENT_PERSON);
            if (listener == null) {
                return;
            }
            SocialSignInStandIn.Account account = SocialSignInStandIn.getSignedInAccount(mId);
            if (account == null) {
                listener.onError(mId, REQUEST_GET_CURRENT_PERSON, "not signed in", null);
                return;
            }
            SocialPerson person = new SocialPerson();
            person.id = account.id;
            person.name = account.name;
            person.avatarURL = account.avatarUrl;
            ((OnRequestSocialPersonCompleteListener) listener).onRequestSocialPersonSuccess(mId, person);
        });
    }
}
