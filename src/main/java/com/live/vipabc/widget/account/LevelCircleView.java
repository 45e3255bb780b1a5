/*
 * Draws a circular level gauge in which the arc's sweep is the level out of 50 mapped to 360
 * degrees. onDraw paints a background ring, a sweep-gradient arc, a fixed start cap at the top and
 * an end cap whose colour is taken from getCurrentColor. setLevel animates currentValue from its
 * present angle to the target angle, and on each frame it updates a caller's TextView and
 * invalidates the view, so currentValue is the state shared by drawing and animation.
 */
package com.live.vipabc.widget.account;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.live.vipabc.R;

public class LevelCircleView extends View {

    Paint paint = new Paint();

    float bgBorderWidth;
    float strokeWidth;
    int bgColor;
    int startColor;
    int endColor;
    int[] colors;

    /**
     * Sweep angle in degrees from 0 to 360, which is also where the next setLevel animation
     * starts.
     */
    float currentValue;
    float endX;
    float endY;

    /**
     * Level 50 fills the whole circle, and higher levels are clamped to it.
     */
    private static final int MAX_LEVEL = 50;

    Context context;

    public LevelCircleView(Context context) {
        this(context, null);
    }

    public LevelCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bgBorderWidth = context.getResources().getDimension(R.dimen.level_bg_border_width);
        strokeWidth = context.getResources().getDimension(R.dimen.level_arc_width);
        bgColor = context.getResources().getColor(R.color.level_border_bg);
        startColor = context.getResources().getColor(R.color.level_start_color);
        endColor = context.getResources().getColor(R.color.level_end_color);
        colors = new int[]{startColor, endColor};
    }

    private void initPaint() {
        paint.reset();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rotating by -90 about the centre moves angle 0, which is the right-hand side, to the
        // top, so the arc and the caps start at twelve o'clock and grow clockwise.
        canvas.rotate(-90, getWidth() / 2, getHeight() / 2);
        initPaint();

        // draw bg
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bgBorderWidth);
        // The radius (width - strokeWidth) / 2 places the ring on the same centreline as the arc,
        // and both this radius and the cap positions use the width.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() - strokeWidth) / 2, paint);

        initPaint();

        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        // With null positions the two colours spread evenly around the full turn from angle 0, so
        // the gradient runs from startColor at the top back toward it at 360 degrees.
        paint.setShader(new SweepGradient(getWidth() / 2, getHeight() / 2, colors, null));
        // Insetting the bounds by half the stroke keeps the whole stroke inside the view.
        canvas.drawArc(new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2), 0, currentValue, false, paint);

        initPaint();

        paint.setColor(startColor);
        paint.setStyle(Paint.Style.FILL);
        // The x value w - strokeWidth/2 equals centre plus radius, so this cap sits on the arc at
        // angle 0.
        canvas.drawCircle(getWidth() - strokeWidth / 2, getHeight() / 2, strokeWidth / 2, paint);

        initPaint();

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // A white dot of a quarter stroke is drawn over the start cap, which leaves a ring of
        // startColor showing.
        canvas.drawCircle(getWidth() - strokeWidth / 2, getHeight() / 2, strokeWidth / 4, paint);

        initPaint();
        // The end cap takes the gradient colour at fraction currentValue/360, so it blends with
        // the arc tip.
        paint.setColor(getCurrentColor(currentValue / 360, colors));
        paint.setStyle(Paint.Style.FILL);
        // Because sin(90-θ) equals cos θ, this is the usual circle point: for 90 degrees x stays
        // at the centre and y is the centre plus r, a quarter turn clockwise from the top once the
        // canvas is rotated.
        endX = (float) (getWidth() / 2 + ((getWidth() - strokeWidth) / 2 * Math.sin((90.0f - currentValue) / 360.0f * 2.0f * Math.PI)));
        endY = (float) (getHeight() / 2 + ((getWidth() - strokeWidth) / 2 * Math.cos((90.0f - currentValue) / 360.0f * 2.0f * Math.PI)));
        canvas.drawCircle(endX, endY, strokeWidth / 2, paint);

    }

    /**
     * Linearly blends the RGB parts of evenly spaced colour stops at position c in 0..1, ignoring
     * alpha; a c outside that range matches no branch, leaves result at 0 and gives black.
     */
    public static int getCurrentColor(float c, int[] colors) {
        float[][] colorArray = new float[colors.length][3];
        for (int i = 0; i < colors.length; i++) {
            // The masks and shifts split out red, green and blue, and the result is rebuilt opaque
            // with Color.rgb.
            colorArray[i][0] = (colors[i] & 0xff0000) >> 16;
            colorArray[i][1] = (colors[i] & 0xff00) >> 8;
            colorArray[i][2] = colors[i] & 0xff;
        }
        float[] result = new float[3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < colorArray.length; j++) {
                // A single colour, or c landing exactly on stop j, returns that stop's components
                // unchanged.
                if (colorArray.length == 1 || c == j / (colorArray.length - 1f)) {
                    result = colorArray[j];
                } else if (c > j / (colorArray.length - 1f) && c < (j + 1f) / (colorArray.length - 1)) {
                    // For two stops, c = 0.25 with a start red of 200 and an end red of 100 gives
                    // 200 - 100 * 0.25 = 175.
                    result[i] = colorArray[j][i] - (((colorArray[j][i]) - (colorArray[j + 1][i])) * (c - j / (colorArray.length - 1f)) * (colorArray.length - 1));
                }
            }
        }
        return Color.rgb((int) result[0], (int) result[1], (int) result[2]);
    }

    public void setLevel(int level, final TextView textLevel) {
        if (level < 0) {
            level = 0;
        }
        if (level > MAX_LEVEL) {
            level = MAX_LEVEL;
        }

        // Starting from currentValue makes a new call continue from the shown angle; level 25
        // targets 25/50 * 360 = 180 degrees.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentValue, (float) level / MAX_LEVEL * 360);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (float) animation.getAnimatedValue();
                // The label is worked out from the animated angle and truncated, so it counts up
                // while the arc moves and shows 25 at 180 degrees.
                textLevel.setText(String.valueOf((int) (currentValue / 360 * MAX_LEVEL)));
                LevelCircleView.this.invalidate();
            }
        });
        valueAnimator.start();

    }


}
