/*
 * Callback with no arguments that is invoked on a long press.
 */
package com.live.vipabc.widget.home.interfaces;

public interface OnLongPressListener {
    void onLongPress();
}
