/*
 * Animates floating hearts as temporary children. Each addHeart() adds an ImageView at the bottom
 * centre and plays a 300 ms fade and grow. It then plays a 3 s rise to a random point on the top
 * edge, along a curve shaped by two random control points from getPoint, fading as it goes. The
 * view is removed when the whole set ends.
 */
package com.live.vipabc.widget.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.live.vipabc.R;

import java.util.Random;

/**
 * Hearts pop up at the bottom centre and float to the top along a random Bezier curve, fading
 * out. Each heart is a child view until its animation ends.
 */
public class PeriscopeLayout extends RelativeLayout {
    private static final int[] HEARTS = {R.mipmap.live_heart_red, R.mipmap.live_heart_yellow, R.mipmap.live_heart_blue};
    private Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart(int count) {
        // All hearts start in the same frame; only their random colours and paths keep them apart.
        for (int i = 0; i < count; i++) {
            addHeart();
        }
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(HEARTS[random.nextInt(HEARTS.length)]);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, lp);

        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(ObjectAnimator.ofFloat(heart, View.ALPHA, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.2f, 1f));
        enter.setDuration(300);

        // The drawable size is known as soon as the resource is set, before the view is laid out,
        // so the start point can centre the heart.
        int w = heart.getDrawable().getIntrinsicWidth();
        int h = heart.getDrawable().getIntrinsicHeight();
        PointF start = new PointF((getWidth() - w) / 2f, getHeight() - h);
        // Math.max keeps the bound passed to nextInt at least 1. nextInt throws for 0 or less,
        // which would happen when the layout is not yet measured.
        PointF end = new PointF(random.nextInt(Math.max(getWidth() - w, 1)), 0);
        ValueAnimator rise = ValueAnimator.ofObject(new BezierEvaluator(getPoint(true), getPoint(false)), start, end);
        rise.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                heart.setX(p.x);
                heart.setY(p.y);
                // This overrides the fade-in's alpha: the rise starts at full opacity and reaches
                // 0 at the top.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        rise.setDuration(3000);

        AnimatorSet all = new AnimatorSet();
        all.playSequentially(enter, rise);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        all.start();
    }

    /**
     * A random control point in the lower or the upper half.
     */
    private PointF getPoint(boolean lower) {
        int half = Math.max(getHeight() / 2, 1);
        // Example: a height of 800 gives half = 400, so a lower point has y in 400..799 and an
        // upper point has y in 0..399.
        return new PointF(random.nextInt(Math.max(getWidth(), 1)), random.nextInt(half) + (lower ? half : 0));
    }
}
