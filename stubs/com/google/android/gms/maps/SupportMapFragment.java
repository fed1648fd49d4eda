// Stand-in for Google Play services' SupportMapFragment (map renderer and Google's map service are
// not available here; the served versions also need androidx instead of support-v4 fragments).
// A support-v4 Fragment showing a plain placeholder: a light background with a label naming the
// markers. getMapAsync hands every caller the same GoogleMap once the fragment's view exists.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mLabel;
    private boolean mMapReady;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    /**
     * The callback runs on the main thread after the fragment's view has been created.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mMapReady) {
            mHandler.post(() -> callback.onMapReady(mMap));
        } else {
            mPendingCallbacks.add(callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout placeholder = new FrameLayout(inflater.getContext());
        placeholder.setBackgroundColor(Color.rgb(0xE6, 0xEC, 0xEF));
        mLabel = new TextView(inflater.getContext());
        mLabel.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        mLabel.setGravity(Gravity.CENTER);
        placeholder.addView(mLabel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mMap.setOnChangeListener(this::updateLabel);
        updateLabel();
        return placeholder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapReady = true;
        for (OnMapReadyCallback callback : mPendingCallbacks) {
            mHandler.post(() -> callback.onMapReady(mMap));
        }
        mPendingCallbacks.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMap.setOnChangeListener(null);
        mLabel = null;
    }

    private void updateLabel() {
        if (mLabel == null) {
            return;
        }
        StringBuilder text = new StringBuilder("Map");
        for (MarkerOptions marker : mMap.getMarkers()) {
            text.append('\n').append(marker.getTitle());
            if (marker.getPosition() != null) {
                text.append(" (").append(marker.getPosition().latitude)
                        .append(", ").append(marker.getPosition().longitude).append(')');
            }
        }
        mLabel.setText(text);
    }
}
