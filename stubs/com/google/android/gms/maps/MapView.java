// Stand-in for Google Play services' MapView (map renderer and Google's map service are not
// available here). A plain FrameLayout; the app uses it as the container of its map fragment, so it
// draws nothing itself and its lifecycle calls have nothing to do.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
