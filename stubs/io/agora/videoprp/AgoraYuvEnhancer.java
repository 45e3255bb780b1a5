// Stand-in for io.agora.videoprp.AgoraYuvEnhancer (the Agora beauty pre-processor); there is no
// video to process, so it does nothing.
package io.agora.videoprp;

import android.content.Context;

public class AgoraYuvEnhancer {

    public AgoraYuvEnhancer(Context context) {
    }

    public void SetLighteningFactor(float factor) {
    }

    public void SetSmoothnessFactor(float factor) {
    }

    public int StartPreProcess() {
        return 0;
    }

    public int StopPreProcess() {
        return 0;
    }
}
