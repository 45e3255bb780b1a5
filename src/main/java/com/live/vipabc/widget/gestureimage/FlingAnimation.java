/*
 * Plays out a fling by decay. Each update moves by velocity times the elapsed seconds, then
 * multiplies both velocities by the factor. The listener gets each move, plus onComplete once
 * either axis falls to the threshold. update returns false from that step on.
 */
package com.live.vipabc.widget.gestureimage;

public class FlingAnimation implements Animation
{
    private float velocityX;
    private float velocityY;
    private float factor = .95f;
    private float threshold = 10f;

    private FlingAnimationListener listener;

    @Override
    public boolean update(GestureImageView view, long deltaTime)
    {
        float deltaMoveX = velocityX * (deltaTime / 1000f);
        float deltaMoveY = velocityY * (deltaTime / 1000f);
        velocityX *= factor;
        velocityY *= factor;
        // Either axis alone ends the fling. With vx 1000 and vy 5, the first step finishes even
        // though vx is still large.
        boolean finished = Math.abs(velocityX) <= threshold || Math.abs(velocityY) <= threshold;
        if (listener != null)
        {
            listener.onMove(deltaMoveX, deltaMoveY);
            if (finished)
            {
                listener.onComplete();
            }
        }
        return !finished;
    }

    public void setVelocityX(float velocityX)
    {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY)
    {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor)
    {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener)
    {
        this.listener = listener;
    }
}
