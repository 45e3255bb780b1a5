/*
 * Draws a dark translucent layer over the whole view except a centred rectangular crop frame. The
 * frame's width is the view width minus twice the horizontal padding. Its height is that width
 * times the height-to-width ratio. Both setters only store values, and onDraw recomputes the frame
 * on each draw. The ratio starts at 0, so the frame has no height until setHeightDivisionWidth is
 * called.
 */
package com.live.vipabc.widget.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 截取图片区域
 */
public class ClipImageBorderView extends View
{
    private int mBorderColor = Color.parseColor("#FFFFFF");
    private int mBorderWidth = 1;
    private float mHeightDivisionWidth;
    private int mHorizontalPadding;
    private int mVerticalPadding;
    private Paint mPaint;
    private int mWidth;
    private final Paint mNoFocusPaint = new Paint();
    private Path mPath = new Path();
    private Rect viewDrawingRect = new Rect();
    private RectF mFrameRect = new RectF();

    public ClipImageBorderView(Context context)
    {
        this(context, null);
        init();
    }

    public ClipImageBorderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
        init();
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("NewApi")
    private void init()
    {

        // Converts the 1 dp default to pixels, so at density 2 the width becomes 2.
        mBorderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                mBorderWidth, getResources().getDisplayMetrics());

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.TRANSPARENT);
        mNoFocusPaint.setARGB(175, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            // Forces software rendering so the clipPath call in onDraw works on hardware renderers
            // that cannot clip to a path.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setHeightDivisionWidth(float heightWidth)
    {
        mHeightDivisionWidth = heightWidth;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        mWidth = getWidth() - mHorizontalPadding * 2;
        int hh = (int) (mWidth * mHeightDivisionWidth);
        // Centres the frame vertically. For a 1080x1920 view with padding 40 and ratio 1, the
        // width is 1000, hh is 1000 and the vertical padding is 460.
        mVerticalPadding = (getHeight() - hh) / 2;
        canvas.save();
        mFrameRect.set(mHorizontalPadding, mVerticalPadding, getWidth() - mHorizontalPadding, mVerticalPadding + hh);
        mPath.reset();
        mPath.addRect(mFrameRect, Path.Direction.CW);
        // The clip keeps only the area outside the frame, so the dark fill leaves the frame
        // uncovered. The restore lifts the clip before the frame path is drawn.
        canvas.clipPath(mPath, Region.Op.DIFFERENCE);
        this.getDrawingRect(viewDrawingRect);
        canvas.drawRect(viewDrawingRect, mNoFocusPaint);
        canvas.restore();
        // mPaint is transparent, so this draws nothing visible.
        canvas.drawPath(mPath, mPaint);
    }

    public void setHorizontalPadding(int mHorizontalPadding)
    {
        this.mHorizontalPadding = mHorizontalPadding;
    }
}
