// Stand-in for WebRTC's SurfaceViewRenderer (the native video renderer cannot run here). A plain
// SurfaceView that draws nothing.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Frees the renderer; the stand-in holds nothing to free.
     */
    public void release() {
    }
}
