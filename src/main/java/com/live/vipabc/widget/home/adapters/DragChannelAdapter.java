/*
 * Adapter for the user's editable channel grid. On bind, each row's channel type decides its label
 * colour, whether it shows a remove icon and whether it is pinned. A touch listener per row turns
 * a still 600 ms press into long-press mode and a drag, cancels that after movement of more than 5
 * px, and treats an earlier lift as a click. Moves, removals and inserts edit mList, notify the
 * adapter, then report whether the list now differs from the snapshot taken in the constructor.
 * isLongPressMode is shared by every row's listener and by quitLongPressMode.
 */
package com.live.vipabc.widget.home.adapters;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.entity.Channel;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.widget.home.interfaces.DragItemStartListener;
import com.live.vipabc.widget.home.interfaces.OnItemClickListener;
import com.live.vipabc.widget.home.interfaces.OnLocalChannelChangeListener;
import com.live.vipabc.widget.home.interfaces.OnLongPressListener;

import java.util.ArrayList;
import java.util.List;

public class DragChannelAdapter extends BaseChannelAdapter {

    private DragItemStartListener mDragItemStartListener;
    /**
     * One flag for the whole adapter, because the touch listeners are inner classes that all read
     * and write this same field.
     */
    private boolean isLongPressMode = false;
    private OnItemClickListener mOnItemClickListener;
    private OnLongPressListener mOnLongPressListener;
    private OnLocalChannelChangeListener mLocalChannelChangeListener;
    /**
     * Compared with mList through List.equals, element by element, so moving items back to their
     * starting order reports no local change again.
     */
    private ArrayList<Channel> originalChannels = new ArrayList<>();
    /**
     * Stored and returned only; nothing else in this class reads it.
     */
    private int mPinnedItemCount = 1;
    /**
     * Matched against Channel.getType in onBindView. Any other type hits no case, so only the
     * reset to unpinned runs for it.
     */
    public static final String TYPE_PINNED = "pinned";
    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_SPECIAL = "special";

    public DragChannelAdapter(Context context, List<Channel> channels) {
        super(context, channels);
        // Holds its own copy of the elements as they were at construction, so later edits to mList
        // show up as a difference.
        originalChannels.clear();
        originalChannels.addAll(channels);
    }

    public int getPinnedItemCount() {
        return mPinnedItemCount;
    }

    public void setPinnedItemCount(int pinnedItemCount) {
        mPinnedItemCount = pinnedItemCount;
    }

    public void setDragItemStartListener(DragItemStartListener dragItemStartListener) {
        mDragItemStartListener = dragItemStartListener;
    }

    public void setLocalChannelChangeListener(OnLocalChannelChangeListener localChannelChangeListener) {
        mLocalChannelChangeListener = localChannelChangeListener;
    }

    @Override
    protected void onBindView(BaseViewHolder holder, int position) {

        final DragViewHolder dragHolder = (DragViewHolder) holder;
        dragHolder.mTag.setText(mList.get(holder.getAdapterPosition()).getChannelName());
        dragHolder.mRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int removedPosition = dragHolder.getAdapterPosition();
                // A negative adapter position means the holder no longer maps to a row, so the
                // click is dropped instead of indexing mList with it.
                if (removedPosition < 0) return;
                LogUtils.e("item removed:" + mList.get(removedPosition).getChannelName() + " index :" + removedPosition);
                onItemRemoved(removedPosition);
            }
        });
        // Holders are reused across rows, so the pinned flag is reset before the type decides it.
        // The touch listener reads this flag.
        dragHolder.setPinned(false);
        switch (mList.get(dragHolder.getAdapterPosition()).getType()) {
            case TYPE_PINNED:
                dragHolder.setPinned(true);
                dragHolder.mTag.setTextColor(mContext.getResources().getColor(R.color.aly_grey));
                dragHolder.mRemove.setVisibility(View.GONE);
                break;
            case TYPE_SPECIAL:
                dragHolder.setPinned(false);
                dragHolder.mTag.setTextColor(mContext.getResources().getColor(R.color.account_line));
                dragHolder.mRemove.setVisibility(View.GONE);
                break;
            case TYPE_NORMAL:
                dragHolder.setPinned(false);
                dragHolder.mTag.setTextColor(mContext.getResources().getColor(R.color.account_line));
                dragHolder.mRemove.setVisibility(View.VISIBLE);
                break;
        }

        // The drag listener is read at bind time, so setDragItemStartListener must be called
        // before rows bind for their long press to start a drag.
        dragHolder.mItem.setOnTouchListener(new OnItemTouchListener(dragHolder, mDragItemStartListener));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_channel;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View itemView) {
        return new DragViewHolder(itemView);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        moveDataInList(fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // The change listener is called without a null check, so it must be set before any move,
        // removal or insert. Example: original [A,B,C], move 1 to 2 gives [A,C,B] and reports
        // true; moving it back reports false.
        mLocalChannelChangeListener.onLocalChanged(!originalChannels.equals(mList));
        LogUtils.e("onLocalChanged  " + originalChannels.equals(mList));
        return true;
    }

    @Override
    public void onItemRemoved(int position) {
        if (mOnItemRemovedListener != null) {
            // Called before the removal, while mList.get(position) still returns the removed
            // channel rather than its successor.
            mOnItemRemovedListener.onItemRemoved(position, mList.get(position));
        }
        mList.remove(position);
        notifyItemRemoved(position);
        // Asks the rows from the removed index onward to rebind, since their positions have each
        // shifted down by one.
        notifyItemRangeChanged(position, mList.size());
        mLocalChannelChangeListener.onLocalChanged(!originalChannels.equals(mList));
        LogUtils.e("onLocalChanged  " + originalChannels.equals(mList));
    }

    @Override
    public void onItemInsert(int position, Channel data) {
        // Appends at the end, so the new row's index is the new size minus one. Example: 4 items
        // become 5 and index 4 is notified.
        mList.add(data);
        notifyItemInserted(mList.size() - 1);
        notifyItemRangeChanged(mList.size() - 1, mList.size());
        mLocalChannelChangeListener.onLocalChanged(!originalChannels.equals(mList));
        LogUtils.e("onLocalChanged  " + originalChannels.equals(mList));
    }

    private void moveDataInList(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) return;

        Channel temp = mList.get(fromPosition);
        // Removes the first element equal to temp, then inserts it at toPosition in the shortened
        // list. Example: [A,B,C,D] from 0 to 2 becomes [B,C,D] and then [B,C,A,D].
        mList.remove(temp);
        mList.add(toPosition, temp);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnLongPressListener(OnLongPressListener onLongPressListener) {
        mOnLongPressListener = onLongPressListener;
    }

    private class OnItemTouchListener implements View.OnTouchListener {
        /**
         * Per-row gesture state. isMoved and the down coordinates are reset on each ACTION_DOWN
         * outside long-press mode.
         */
        private boolean isMoved = false;
        private float mDownX;
        private float mDownY;
        private DragViewHolder mViewHolder;
        private DragItemStartListener mDragItemStartListener;
        /**
         * Runs 600 ms after a still press. It turns on long-press mode for every row and starts
         * the drag. The drag listener must be non-null by then.
         */
        private Runnable mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                //to long press mode
                isLongPressMode = true;
                mDragItemStartListener.onDragStart(mViewHolder);
                if (mOnLongPressListener != null) {
                    mOnLongPressListener.onLongPress();
                }
            }
        };

        public OnItemTouchListener(DragViewHolder viewHolder, DragItemStartListener dragItemStartListener) {
            mViewHolder = viewHolder;
            mDragItemStartListener = dragItemStartListener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            LogUtils.e(mViewHolder.getAdapterPosition() + "");
            // Touches on pinned rows are only logged and still consumed, so those rows can't be
            // dragged or clicked.
            if (mViewHolder.isPinned) {
                LogUtils.e("ispinned========");
            } else {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtils.e("ACTION_DOWN" + isLongPressMode);
                        if (!isLongPressMode) {
                            mDownX = motionEvent.getX();
                            mDownY = motionEvent.getY();
                            isMoved = false;
                            // The runnable is posted on the touched view, so removeCallbacks on
                            // that same view in MOVE or UP is what cancels it.
                            view.postDelayed(mLongPressRunnable, 600L);
                        } else {
                            // A press while already in long-press mode only switches the mode off,
                            // without rebinding. The same gesture's ACTION_UP then sees the mode
                            // off and reports a click.
                            isLongPressMode = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        LogUtils.e("ACTION_MOVE" + isLongPressMode);
                        if (!isLongPressMode) {
                            // The threshold is 5 px on either axis. Example: down at (10,10) and
                            // move to (16,10) gives dx 6, so the pending long press is cancelled.
                            // After that, isMoved skips the check for the rest of the gesture.
                            if (!isMoved && (Math.abs(motionEvent.getX() - mDownX) > 5 || Math.abs(motionEvent.getY() - mDownY) > 5)) {
                                isMoved = true;
                                view.removeCallbacks(mLongPressRunnable);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtils.e("ACTION_UP" + isLongPressMode);
                        if (!isLongPressMode) {
                            // A lift before 600 ms cancels the pending long press, so the gesture
                            // counts as a click instead.
                            view.removeCallbacks(mLongPressRunnable);
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(mViewHolder, mViewHolder.getAdapterPosition());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            // Every event is consumed, so the row keeps receiving the whole gesture and the view's
            // own click handling never runs.
            return true;
        }
    }

    public class DragViewHolder extends BaseViewHolder {

        public boolean isPinned;

        @BindView(R.id.iv_remove)
        ImageView mRemove;
        @BindView(R.id.tag)
        TextView mTag;
        @BindView(R.id.item)
        RelativeLayout mItem;

        public DragViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Swaps the label background to show the row being dragged. onIdle restores the normal
         * background.
         */
        public void onDrag() {
            mTag.setBackgroundResource(R.mipmap.channel_tag_pre);
        }

        public void onIdle() {
            mTag.setBackgroundResource(R.mipmap.channel_tag_nor);
        }

        public void setPinned(boolean pinned) {
            this.isPinned = pinned;
        }
    }

    /**
     * Rebinds every row only when the mode was on, so calling it outside long-press mode does
     * nothing.
     */
    public void quitLongPressMode() {
        if (isLongPressMode) {
            isLongPressMode = false;
            notifyDataSetChanged();
        }
    }

    public boolean getLongPressMode() {
        return isLongPressMode;
    }
}
