/*
 * Advances an animation on a GestureImageView by the elapsed milliseconds and returns whether to
 * continue.
 */
package com.live.vipabc.widget.gestureimage;

public interface Animation {
    boolean update(GestureImageView view, long deltaTime);
}
