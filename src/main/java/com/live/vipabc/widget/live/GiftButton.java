/*
 * Circular countdown button drawn in layers: a filled disc, a faint ring, and a white arc that
 * shrinks over five seconds, with dots at both ends of the arc. show restarts a linear animation
 * from 0 to 360. On each frame the animation stores the angle in currentValue, reports a remaining
 * count to the listener, and redraws. onDraw reads currentValue to size the arc and to place the
 * moving end dot.
 */
package com.live.vipabc.widget.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.live.vipabc.R;

public class GiftButton extends View {
    private static final int MAX_LEVEL = 10;
    int bgColor;
    int borderColor;
    int borderBgColor;
    float currentValue;
    ValueAnimator valueAnimator;
    float borderWidth;
    Context context;
    Paint paint = new Paint();
    float endX;
    float endY;

    public GiftButton(Context context) {
        this(context, null);
    }

    public GiftButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        borderWidth = context.getResources().getDimension(R.dimen.gift_button_border_width);
        bgColor = context.getResources().getColor(R.color.aly_red);
        borderColor = Color.WHITE;
        borderBgColor = context.getResources().getColor(R.color.white_trans_20);
    }

    private void initPaint() {
        paint.reset();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rotating by -90 degrees about the centre moves angle 0 from the three o'clock position
        // to twelve o'clock, so every arc and dot below is measured from the top.
        canvas.rotate(-90, getWidth() / 2, getHeight() / 2);
        initPaint();
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        // The disc radius leaves a full border width free on each side. For example, a width of
        // 100 with a border of 10 gives a radius of 40.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() - borderWidth * 2) / 2, paint);

        initPaint();
        paint.setColor(borderBgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        // The stroke is centred at a radius of (width - border) / 2, so the ring's outer edge
        // touches the view's edge.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() - borderWidth) / 2, paint);

        initPaint();
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        // The oval is inset by half a border so the stroke stays inside the view. The sweep is 360
        // - currentValue, so the arc starts full and shrinks to nothing at 360.
        canvas.drawArc(new RectF(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2), 0, 360 - currentValue, false, paint);

        initPaint();
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.FILL);
        // Dot at the arc's fixed start point, angle 0, which appears at the top after the
        // rotation.
        canvas.drawCircle(getWidth() - borderWidth / 2, getHeight() / 2, borderWidth / 2, paint);

        // 计算结束点坐标

        initPaint();
        // Since sin(c+90) = cos c and cos(c+90) = -sin c, this point lands at angle 360 - c, which
        // is where the arc ends. At c = 0 it matches the start dot; at c = 90 it sits a quarter
        // turn back. The radius uses the width on both axes.
        endX = (float) (getWidth() / 2 + (getWidth() - borderWidth) / 2 * Math.sin((currentValue + 90) / 360 * 2 * Math.PI));
        endY = (float) (getHeight() / 2 + (getWidth() - borderWidth) / 2 * Math.cos((currentValue + 90) / 360 * 2 * Math.PI));
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(endX, endY, borderWidth / 2, paint);
    }

    public void show(final AnimateEndListener listener) {
        // Cancelling the running animator first stops two animators from writing currentValue at
        // the same time.
        cancelAnimation();
        currentValue = 0;
        valueAnimator = ValueAnimator.ofFloat(currentValue, 360);
        valueAnimator.setDuration(5 * 1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                currentValue = (float) valueAnimator.getAnimatedValue();
                // Runs on every frame. ceil((360 - angle) / 72) gives 5 at the start and drops by
                // one every 72 degrees, which is one second. For example, an angle of 100 gives
                // ceil(3.61) = 4, and 360 gives 0.
                listener.onAnimateEnd((int) Math.ceil((360 - currentValue) / 72));
                invalidate();
            }
        });
        valueAnimator.start();
    }

    public interface AnimateEndListener {
        void onAnimateEnd(int value);
    }

    /**
     * Does nothing if show has never run; currentValue keeps its last value, so the arc stays as
     * it was drawn.
     */
    public void cancelAnimation() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }
}
