/*
 * Group row in an expandable list whose children are AppFileCache items. Its selection state and
 * size totals are derived from the children's safeDelete flags and files. Sizes are recomputed
 * through calculateSize on every call, so each call walks the files again. selectState is stored
 * separately, and nothing here keeps it in step with groupState.
 */
package com.cyrilio.supercleaner.entity;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyrilio.supercleaner.newbase.CollectionExtKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

final public class AppGroupCache extends AbstractExpandableItem<AppFileCache> implements MultiItemEntity {

    private final String groupDescription;
    private final Drawable icon;
    private int selectState;

    public final String getGroupDescription() {
        return this.groupDescription;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    @Override
    public int getItemType() {
        return AppCacheKt.APP_CACHE_TYPE_GROUP;
    }

    /**
     * Every group reports the same fixed level of 1.
     */
    public int getLevel() {
        return 1;
    }

    public final int getSelectState() {
        return this.selectState;
    }

    /**
     * 孩子都没选中（或没有孩子）返回 2，所有孩子都被选中返回 0，孩子部分被选中返回 1
     */
    public final int groupState() {
        if (this.getSubItems().isEmpty()) {
            return 2;
        } else {
            List<AppFileCache> subItems = this.getSubItems();
            // Reduces the children to the set of distinct flag values: {false} gives 2, {true}
            // gives 0, and {true, false} gives 1. For example, children flagged true, false, true
            // produce {true, false}, so the result is 1.
            Set childSelectStates = CollectionExtKt.mapToSet(subItems, (AppFileCache cache) -> {
                return cache.getSafeDelete();
            });
            if (childSelectStates.size() == 1 && childSelectStates.contains(false)) {
                return 2;
            } else {
                return childSelectStates.size() == 1 && childSelectStates.contains(true) ? 0 : 1;
            }
        }
    }

    /**
     * Copies the flagged children into a list, then sums calculateSize over just those files. With
     * no flagged children it returns 0.
     */
    public final long selectedGroupSize() {
        Iterable subItems = this.getSubItems();
        Collection selectedItems = (Collection) (new ArrayList());
        for (Object item : subItems) {
            if (((AppFileCache) item).getSafeDelete()) {
                selectedItems.add(item);
            }
        }

        long summarySize = 0L;
        for (Object selectedItem : (Iterable) selectedItems) {
            File cacheFile = ((AppFileCache) selectedItem).getCacheFile();
            long childSize = CollectionExtKt.calculateSize(cacheFile);
            summarySize += childSize;
        }
        return summarySize;
    }

    public final void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    /**
     * Sums calculateSize over every child regardless of its flag, and returns 0 when there are no
     * children.
     */
    public final long totalGroupSize() {
        Iterable subItems = this.getSubItems();
        long totalSize = 0L;
        for (AppFileCache cache : (Iterable<AppFileCache>) subItems) {
            File cacheFile = cache.getCacheFile();
            long childSize = CollectionExtKt.calculateSize(cacheFile);
            totalSize += childSize;
        }
        return totalSize;
    }

    /**
     * selectState starts at 0 until setSelectState is called.
     */
    public AppGroupCache(String groupDescription, Drawable icon) {
        this.groupDescription = groupDescription;
        this.icon = icon;
    }
}
