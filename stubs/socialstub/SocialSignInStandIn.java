// Stand-in for the social sign-in providers (Facebook, Google+, VK, OK), sign-in services that
// cannot be had here. A run or a test sets up the account each network "signs in" with
// setAccount(...); signing in to a network with no account set up is reported as cancelled.
package socialstub;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SocialSignInStandIn {

    public static final String SIGN_IN_CANCELLED = "sign-in cancelled";

    /** The profile a network hands back once signed in. */
    public static final class Account {
        public final String id;
        public final String name;
        public final String avatarUrl;

        Account(String id, String name, String avatarUrl) {
            this.id = id;
            this.name = name;
            this.avatarUrl = avatarUrl;
        }
    }

    private static final Map<Integer, Account> sAccounts = new HashMap<>();
    private static final Set<Integer> sSignedIn = new HashSet<>();

    private SocialSignInStandIn() {
    }

    /**
     * Sets up the account that network signs in with (ids as in
     * com.dralavo.smart24.social.SocialNetwork: GOOGLE_PLUS 3, FACEBOOK 4, VK 5, OK 6).
     */
    public static synchronized void setAccount(int networkId, String id, String name, String avatarUrl) {
        sAccounts.put(networkId, new Account(id, name, avatarUrl));
    }

    /** Forgets all accounts and sign-ins. */
    public static synchronized void clearAccounts() {
        sAccounts.clear();
        sSignedIn.clear();
    }

    /** Signs in with the account set up for the network; null when none is (cancelled). */
    static synchronized Account signIn(int networkId) {
        Account account = sAccounts.get(networkId);
        if (account != null) {
            sSignedIn.add(networkId);
        }
        return account;
    }

    public static synchronized boolean isSignedIn(int networkId) {
        return sSignedIn.contains(networkId) && sAccounts.containsKey(networkId);
    }

    /** The signed-in account of the network, or null. */
    static synchronized Account getSignedInAccount(int networkId) {
        return isSignedIn(networkId) ? sAccounts.get(networkId) : null;
    }
}
