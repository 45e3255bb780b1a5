/*
 * Configures a four-column channel grid through chained setters that only store their arguments.
 * build() then installs the layout manager, passes the stored listeners to the adapter and sets
 * it. With a DragChannelAdapter, it also attaches an ItemTouchHelper whose DragCallback moves
 * items through the adapter. It also wraps the drag-start listener, so a drag begun by the adapter
 * starts the helper before the caller hears of it.
 */
package com.live.vipabc.widget.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.live.vipabc.widget.home.adapters.BaseChannelAdapter;
import com.live.vipabc.widget.home.adapters.DragChannelAdapter;
import com.live.vipabc.widget.home.interfaces.DragItemStartListener;
import com.live.vipabc.widget.home.interfaces.OnItemClickListener;
import com.live.vipabc.widget.home.interfaces.OnItemRemovedListener;
import com.live.vipabc.widget.home.interfaces.OnLocalChannelChangeListener;
import com.live.vipabc.widget.home.interfaces.OnLongPressListener;

/**
 * Channel grid set up fluently: adapter(...), the listeners, then build(). A DragChannelAdapter
 * also gets drag and drop; the drag is started by the adapter's long press, never by the helper.
 */
public class DragRecyclerView extends RecyclerView {
    private static final int SPAN_COUNT = 4;

    private BaseChannelAdapter mAdapter;
    private DragItemStartListener mDragItemStartListener;
    private OnLongPressListener mOnLongPressListener;
    private OnItemClickListener mOnItemClickListener;
    private OnItemRemovedListener mOnItemRemovedListener;
    private OnLocalChannelChangeListener mLocalChannelChangeListener;

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called before build(), which uses the adapter without a null check.
     */
    public DragRecyclerView adapter(BaseChannelAdapter adapter) {
        mAdapter = adapter;
        return this;
    }

    public DragRecyclerView onDragStart(DragItemStartListener listener) {
        mDragItemStartListener = listener;
        return this;
    }

    public DragRecyclerView onLongPress(OnLongPressListener listener) {
        mOnLongPressListener = listener;
        return this;
    }

    public DragRecyclerView onItemClick(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public DragRecyclerView onItemRemoved(OnItemRemovedListener listener) {
        mOnItemRemovedListener = listener;
        return this;
    }

    public DragRecyclerView onLocalChanged(OnLocalChannelChangeListener listener) {
        mLocalChannelChangeListener = listener;
        return this;
    }

    public void build() {
        // Listeners are read only here, so setting one after build() has no effect. Only the
        // item-removed listener reaches every BaseChannelAdapter; the rest need a
        // DragChannelAdapter.
        setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        mAdapter.setOnItemRemovedListener(mOnItemRemovedListener);
        if (mAdapter instanceof DragChannelAdapter) {
            final DragChannelAdapter dragAdapter = (DragChannelAdapter) mAdapter;
            final ItemTouchHelper touchHelper = new ItemTouchHelper(new DragCallback(dragAdapter));
            touchHelper.attachToRecyclerView(this);
            dragAdapter.setDragItemStartListener(new DragItemStartListener() {
                @Override
                public void onDragStart(DragChannelAdapter.DragViewHolder viewHolder) {
                    touchHelper.startDrag(viewHolder);
                    if (mDragItemStartListener != null) {
                        mDragItemStartListener.onDragStart(viewHolder);
                    }
                }
            });
            dragAdapter.setOnLongPressListener(mOnLongPressListener);
            dragAdapter.setOnItemClickListener(mOnItemClickListener);
            dragAdapter.setLocalChannelChangeListener(mLocalChannelChangeListener);
        }
        setAdapter(mAdapter);
    }

    /**
     * Moves rows in any direction, but never onto the pinned rows at the head of the list.
     */
    private static class DragCallback extends ItemTouchHelper.Callback {
        private final DragChannelAdapter mAdapter;

        DragCallback(DragChannelAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // All four directions, since in a grid a neighbour can be beside as well as above or
            // below.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // The swipe flags are 0, so rows are never swiped away and onSwiped stays empty.
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Example: with two pinned items, a drop on position 0 or 1 is refused and no move
            // happens.
            if (target.getAdapterPosition() < mAdapter.getPinnedItemCount()) {
                return false;
            }
            // The adapter's result tells the helper whether the move happened.
            return mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Returning false keeps the helper's own long press from starting a second drag, so
            // drags start only through startDrag in build().
            return false;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Runs when a drag ends and the row settles. The cast holds because only holders
            // passed to startDrag, which are DragViewHolders, get here. The row then goes idle and
            // the adapter leaves long-press mode.
            super.clearView(recyclerView, viewHolder);
            ((DragChannelAdapter.DragViewHolder) viewHolder).onIdle();
            mAdapter.quitLongPressMode();
        }
    }
}
