/*
 * Callback for list edits by position: removal, insertion of an item, and a move that returns a
 * boolean.
 */
package com.live.vipabc.widget.home.interfaces;

public interface OnItemChangeListener<T> {
    void onItemRemoved(int position);

    void onItemInsert(int position, T item);

    boolean onItemMove(int fromPosition, int toPosition);
}
