/*
 * Receives each zoom step's scale and focus point, then its completion.
 */
package com.live.vipabc.widget.gestureimage;

public interface ZoomAnimationListener {
    void onZoom(float scale, float x, float y);

    void onComplete();
}
