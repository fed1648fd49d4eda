// Stand-in for Google Play services' OnMapReadyCallback (map renderer and Google's map service are
// not available here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
