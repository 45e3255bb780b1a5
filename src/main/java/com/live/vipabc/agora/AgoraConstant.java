/*
 * Static beauty settings: the switch is a compile-time constant that is inlined into its callers,
 * while the two defaults remain writable at runtime.
 */
package com.live.vipabc.agora;

/**
 * Beauty pre-processing (AgoraYuvEnhancer) settings. The two defaults are overwritten by
 * WorkerThread.setPreParameters.
 */
public class AgoraConstant {

    public static final boolean PRP_ENABLED = true;
    public static float PRP_DEFAULT_LIGHTNESS = 0.65f;
    public static int PRP_DEFAULT_SMOOTHNESS = 1;
}
