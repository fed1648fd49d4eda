// Stand-in for Google Play services' GoogleMap (map renderer and Google's map service are not
// available here). Nothing is drawn: the map keeps the markers added to it and the camera position
// it was moved to. getMarkers() and getCameraPosition() are helpers of this stand-in so a test can
// read them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    private final List<MarkerOptions> mMarkers = new ArrayList<>();
    private CameraPosition mCameraPosition;
    private Runnable mOnChangeListener;

    GoogleMap() {
    }

    public void addMarker(MarkerOptions options) {
        mMarkers.add(options);
        notifyChanged();
    }

    /**
     * Moves the camera at once; there is no animation to run.
     */
    public void animateCamera(CameraUpdate update) {
        mCameraPosition = update.getCameraPosition();
        notifyChanged();
    }

    /** Stand-in helper: the markers added so far, in order. */
    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    /** Stand-in helper: the last camera position, or null before any camera move. */
    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    void setOnChangeListener(Runnable listener) {
        mOnChangeListener = listener;
    }

    private void notifyChanged() {
        if (mOnChangeListener != null) {
            mOnChangeListener.run();
        }
    }
}
