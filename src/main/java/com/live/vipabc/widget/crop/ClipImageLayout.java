/*
 * Builds an image cropper from two full-size children: a GestureImageView below and a
 * ClipImageBorderView drawing the frame on top. Each layout pass works out the frame rectangle and
 * gives it to the image view, which keeps the frame covered while the user zooms and drags. clip()
 * then renders the image view and cuts the frame out of it.
 */
package com.live.vipabc.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.live.vipabc.widget.gestureimage.GestureImageView;

/**
 * 裁剪图片：可缩放拖动的图片在下，截取框在上，clip() 返回框内的图片
 */
public class ClipImageLayout extends RelativeLayout {
    private GestureImageView mZoomImageView;
    private ClipImageBorderView mClipImageView;
    /**
     * Starts at 1, a square frame. The border view gets the same value so that both agree.
     */
    private float mHeightDivisionWidth = 1.0f;
    private int mHorizontalPadding;
    private RectF mFrame = new RectF();

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mZoomImageView = new GestureImageView(context);
        mClipImageView = new ClipImageBorderView(context);
        mClipImageView.setHeightDivisionWidth(mHeightDivisionWidth);
        addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mClipImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Frame height divided by frame width.
     */
    public void setHeightDivisionWidth(float hw) {
        mHeightDivisionWidth = hw;
        mClipImageView.setHeightDivisionWidth(hw);
        requestLayout();
    }

    public void setHorizontalPadding(int padding) {
        mHorizontalPadding = padding;
        mClipImageView.setHorizontalPadding(padding);
        requestLayout();
    }

    public void setBitmap(Bitmap bitmap) {
        mZoomImageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The same frame ClipImageBorderView draws: full width less the padding, centred vertically.
        int w = r - l - mHorizontalPadding * 2;
        int h = (int) (w * mHeightDivisionWidth);
        int top = (b - t - h) / 2;
        // Example: 1080 x 1920 with 40 px padding and a ratio of 1 gives w = 1000, h = 1000 and
        // top = 460, a frame from (40, 460) to (1040, 1460).
        mFrame = new RectF(mHorizontalPadding, top, mHorizontalPadding + w, top + h);
        // A new RectF is made on every pass, but setFrame compares by value, so the image is only
        // placed again when the frame really changes.
        mZoomImageView.setFrame(mFrame);
    }

    /**
     * 截取框内的图片
     */
    public Bitmap clip() {
        // Only the image view is drawn, so the border is not in the result. The frame coordinates
        // fit because the image view fills this layout. Call this only after layout, when the
        // frame and view have a size, since Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(mZoomImageView.getWidth(), mZoomImageView.getHeight(),
                Bitmap.Config.ARGB_8888);
        mZoomImageView.draw(new Canvas(bitmap));
        return Bitmap.createBitmap(bitmap, (int) mFrame.left, (int) mFrame.top,
                (int) mFrame.width(), (int) mFrame.height());
    }
}
