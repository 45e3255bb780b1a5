/*
 * Callback that passes a single boolean, isLocal, when the local channel setting changes.
 */
package com.live.vipabc.widget.home.interfaces;

public interface OnLocalChannelChangeListener {
    void onLocalChanged(boolean isLocal);
}
