/*
 * Layout that inflates a video-area frame and a user-name label into itself. It can then host a
 * SurfaceView stretched over the video area, and keeps a reference to that surface in mSV.
 */
package com.live.vipabc.widget.live;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.vipabc.R;

public class DragView extends RelativeLayout {
    FrameLayout mVideoArea;
    TextView mUserName;

    private SurfaceView mSV;

    public DragView(Context context) {
        super(context);
        renderLayout();
    }

    public DragView(Context context, SurfaceView surfaceView) {
        super(context);
        renderLayout();
        // renderLayout has to run first so that mVideoArea exists before setSV adds the surface
        // into it.
        setSV(surfaceView);
    }

    private void renderLayout() {
        inflate(getContext(), R.layout.layout_drag_view, this);
        mVideoArea = (FrameLayout) findViewById(R.id.video_area);
        mUserName = (TextView) findViewById(R.id.user_name);
    }

    public void setSV(SurfaceView surfaceView) {
        this.mSV = surfaceView;
        // The surface fills the whole video area. The platform's addView throws if the surface
        // already has a parent, so a detached view must be passed.
        mVideoArea.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
