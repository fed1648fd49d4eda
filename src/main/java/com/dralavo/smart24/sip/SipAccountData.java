package com.dralavo.smart24.sip;

/**
 * The SIP account to register: user, password and the host that is both the domain and the
 * registrar (port 5060, UDP unless TCP is set).
 */
public class SipAccountData {

    private String mUsername = "";
    private String mPassword = "";
    private String mHost = "";
    private boolean mTcpTransport = false;

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getHost() {
        return mHost;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public void setTcpTransport(boolean tcpTransport) {
        mTcpTransport = tcpTransport;
    }

    /**
     * "sip:user@host"; also used as the account id.
     */
    public String getIdUri() {
        return "sip:" + mUsername + "@" + mHost;
    }

    public String getRegistrarUri() {
        return "sip:" + mHost + ":5060" + (mTcpTransport ? ";transport=tcp" : "");
    }
}
