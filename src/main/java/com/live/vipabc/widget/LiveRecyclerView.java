/*
 * Keeps the fading edge of a chat list at the top only.
 */
package com.live.vipabc.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Chat list of the live room: only its top edge fades, so old lines fade out while the newest line
 * at the bottom stays sharp. The fade is switched on in the layout (requiresFadingEdge).
 */
public class LiveRecyclerView extends RecyclerView {

    public LiveRecyclerView(Context context) {
        super(context);
    }

    public LiveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning 0 draws no fade at the bottom, while the top edge keeps the strength inherited
     * from RecyclerView.
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0;
    }
}
