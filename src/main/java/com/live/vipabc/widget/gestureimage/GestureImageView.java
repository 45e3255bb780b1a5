/*
 * Shows an image through a Matrix that touch gestures change. The ScaleGestureDetector scales it
 * about the pinch centre, and the GestureDetector pans it on scroll and starts a FlingAnimation on
 * fling. Every change ends in fixBounds, which, with a frame set, pulls the image back over the
 * frame. A new bitmap, frame or view size resets the matrix. Fling frames run through
 * mAnimationStep, which calls the Animation on each display frame until it finishes or a new touch
 * stops it.
 */
package com.live.vipabc.widget.gestureimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that the user can pinch to zoom, drag and fling. With a frame set, the image always
 * covers the frame; without one it starts fitted to the view and moves freely.
 */
public class GestureImageView extends ImageView {
    private final Matrix mMatrix = new Matrix();
    private RectF mFrame;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private Animation mAnimation;
    private long mLastTime;

    private final Runnable mAnimationStep = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // update gets the milliseconds since the previous frame and returns true to be called
            // again. mLastTime moves on only then, so each step sees one frame's time.
            if (mAnimation != null && mAnimation.update(GestureImageView.this, now - mLastTime)) {
                mLastTime = now;
                postOnAnimation(this);
            } else {
                mAnimation = null;
            }
        }
    };

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw with the matrix passed to setImageMatrix;
        // other scale types would ignore it.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = detector.getScaleFactor();
                mMatrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                // Each step multiplies the current scale, then fixBounds undoes any zoom-out that
                // would leave part of the frame uncovered.
                fixBounds();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down is what lets the GestureDetector go on to report
                // scroll and fling for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the last position minus the new one, so they are
                // negated to move the image with the finger.
                move(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                FlingAnimation fling = new FlingAnimation();
                fling.setVelocityX(velocityX);
                fling.setVelocityY(velocityY);
                fling.setListener(new FlingAnimationListener() {
                    @Override
                    public void onMove(float deltaX, float deltaY) {
                        move(deltaX, deltaY);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                animationStart(fling);
                return true;
            }
        });
    }

    /**
     * Runs the animation once per frame until its update returns false.
     */
    public void animationStart(Animation animation) {
        mAnimation = animation;
        mLastTime = SystemClock.uptimeMillis();
        postOnAnimation(mAnimationStep);
    }

    public void animationStop() {
        mAnimation = null;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        reset();
    }

    /**
     * Area, in view pixels, that the image must keep covered. Setting a new frame places the image
     * again.
     */
    public void setFrame(RectF frame) {
        if (!frame.equals(mFrame)) {
            mFrame = frame;
            reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /**
     * Centres the image: just covering the frame, or fitted inside the view when there is none.
     */
    private void reset() {
        Drawable d = getDrawable();
        RectF area = mFrame != null ? mFrame : new RectF(0, 0, getWidth(), getHeight());
        if (d == null || area.isEmpty()) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // Example: a 1000 x 1000 frame and a 2000 x 1500 image give max(0.5, 0.667) = 0.667, a
        // 1333 x 1000 image whose middle meets the frame's. Without a frame, a 1080 x 1920 view
        // gives min(0.54, 1.28) = 0.54, a 1080 x 810 image centred vertically.
        float s = mFrame != null ? Math.max(area.width() / dw, area.height() / dh)
                : Math.min(area.width() / dw, area.height() / dh);
        mMatrix.setScale(s, s);
        mMatrix.postTranslate(area.centerX() - dw * s / 2, area.centerY() - dh * s / 2);
        setImageMatrix(mMatrix);
    }

    private void move(float dx, float dy) {
        mMatrix.postTranslate(dx, dy);
        fixBounds();
    }

    /**
     * Scales up and shifts the image back so that it covers the frame again.
     */
    private void fixBounds() {
        Drawable d = getDrawable();
        if (mFrame != null && d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mMatrix.mapRect(r);
            float s = Math.max(mFrame.width() / r.width(), mFrame.height() / r.height());
            // s above 1 means the image is narrower or shorter than the frame. Scaling about the
            // frame centre by s makes it just cover that side, and the rect is then mapped again
            // for the shift.
            if (s > 1) {
                mMatrix.postScale(s, s, mFrame.centerX(), mFrame.centerY());
                r.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                mMatrix.mapRect(r);
            }
            // Each axis moves by the gap on one side; e.g. an image left edge at 60 with a frame
            // left edge at 40 gives dx = -20. Since the size was fixed first, both sides cannot
            // show a gap at once.
            float dx = r.left > mFrame.left ? mFrame.left - r.left : r.right < mFrame.right ? mFrame.right - r.right : 0;
            float dy = r.top > mFrame.top ? mFrame.top - r.top : r.bottom < mFrame.bottom ? mFrame.bottom - r.bottom : 0;
            mMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running fling, so the finger takes hold of the image.
            animationStop();
        }
        mScaleDetector.onTouchEvent(event);
        // The gesture detector is skipped during a pinch, so two fingers do not also pan or fling.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
