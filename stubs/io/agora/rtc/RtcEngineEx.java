// Stand-in for io.agora.rtc.RtcEngineEx of the Agora RTC SDK: only its static create is used, and
// it makes the plain stand-in engine described in RtcEngine (no audio or video).
package io.agora.rtc;

import android.content.Context;

public class RtcEngineEx extends RtcEngine {

    private RtcEngineEx(IRtcEngineEventHandler handler) {
        super(handler);
    }

    /** The app id is not checked. */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngineEx(handler);
    }
}
