/*
 * An immutable event that reports one selection change. All six values are fixed at construction
 * and can only be read through the getters.
 */
package com.cyrilio.supercleaner.event;

import com.cyrilio.supercleaner.entity.ICacheGarbage;

/**
 * A selection changed in the junk detail dialog: the row (title), whether the item is a file
 * inside a group (index picks the group, groupIndex the file) or a whole entry at index, the item
 * with its new flags, and the row's new select-all state.
 */
public class CacheStateEvent {
    private final String title;
    private final boolean isGroup;
    private final int index;
    private final int groupIndex;
    /**
     * Carries the changed item itself, so subscribers need not look it up again through the two
     * indexes.
     */
    private final ICacheGarbage item;
    /**
     * The row's select-all state as an int. Its encoding is set by the code that posts and reads
     * this event, not here.
     */
    private final int state;

    public CacheStateEvent(String title, boolean isGroup, int index, int groupIndex, ICacheGarbage item, int state) {
        this.title = title;
        this.isGroup = isGroup;
        this.index = index;
        this.groupIndex = groupIndex;
        this.item = item;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public int getIndex() {
        return index;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public ICacheGarbage getItem() {
        return item;
    }

    public int getState() {
        return state;
    }
}
