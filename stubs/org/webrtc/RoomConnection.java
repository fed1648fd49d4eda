// Stand-in for the WebRTC peer connection to a video room (the native peer connection and the
// room server https://appr.tc cannot be used here). It opens no connection and sends nothing: it
// only keeps the state the app sets (room, connected, camera, microphone), so a run or a test can
// read it, for example through RoomConnection.getActive().
package org.webrtc;

public class RoomConnection {

    private static RoomConnection sActive;

    private String mServerUrl;
    private String mRoomId;
    private SurfaceViewRenderer mRemoteRenderer;
    private boolean mConnected = false;
    private boolean mFrontCamera = true;
    private boolean mAudioEnabled = true;

    /**
     * The connection connected last, while it is connected; null otherwise.
     */
    public static RoomConnection getActive() {
        return sActive;
    }

    /**
     * Joins the room; the remote video would be drawn into remoteRenderer.
     */
    public void connect(String serverUrl, String roomId, SurfaceViewRenderer remoteRenderer) {
        mServerUrl = serverUrl;
        mRoomId = roomId;
        mRemoteRenderer = remoteRenderer;
        mConnected = true;
        sActive = this;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    public void setAudioEnabled(boolean enabled) {
        mAudioEnabled = enabled;
    }

    public void disconnect() {
        mConnected = false;
        mRemoteRenderer = null;
        if (sActive == this) {
            sActive = null;
        }
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public boolean isAudioEnabled() {
        return mAudioEnabled;
    }
}
