// Stand-in for io.agora.rtc.video.VideoCanvas of the Agora RTC SDK; the stand-in engine draws
// nothing into it.
package io.agora.rtc.video;

import android.view.SurfaceView;

public class VideoCanvas {

    public static final int RENDER_MODE_HIDDEN = 1;

    /**
     * Keeps none of its arguments; Agora's VideoCanvas stores view, renderMode and uid as fields.
     */
    public VideoCanvas(SurfaceView view, int renderMode, int uid) {
    }
}
