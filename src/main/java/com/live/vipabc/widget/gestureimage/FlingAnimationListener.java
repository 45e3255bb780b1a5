/*
 * Receives each fling step's displacement from FlingAnimation and its end signal.
 */
package com.live.vipabc.widget.gestureimage;

public interface FlingAnimationListener
{
    void onMove(float deltaX, float deltaY);

    void onComplete();

}
