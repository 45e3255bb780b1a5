/*
 * Receives the x and y displacement of one move animation step.
 */
package com.live.vipabc.widget.gestureimage;

public interface MoveAnimationListener
{
    void onMove(float deltaX, float deltaY);
}
