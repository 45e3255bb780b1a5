package com.live.vipabc.widget.adapterdelegates;

/**
 * Marker interface for items of the delegates adapter.
 */
public interface DisplayableItem {
}
