/*
 * Static helpers for cache-garbage selection and size. selectedState folds a group's file flags
 * into 0 (all selected), 1 (mixed) or 2 (none selected, or an empty set). changeFileSetState uses
 * that code to flip every file at once, and state lifts the same codes to a list of files or a
 * list of groups.
 */
package com.cyrilio.supercleaner.entity;

import com.cyrilio.supercleaner.newbase.CollectionExtKt;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final public class CacheGarbageKt {
    /**
     * Recomputes each file's size on every call; an empty file set gives 0.
     */
    public static final long cacheSize(GroupCacheGarbage groupCacheGarbage) {
        long result = 0L;
        Iterator<FileCacheGarbage> iterator = groupCacheGarbage.getFileSet().iterator();

        while (iterator.hasNext()) {
            FileCacheGarbage fileCacheGarbage = iterator.next();
            File file = fileCacheGarbage.getFile();
            long fileSize = CollectionExtKt.calculateSize(file);
            result += fileSize;
        }
        return result;
    }

    public static final void changeFileSetState(GroupCacheGarbage groupCacheGarbage) {
        // Reads the state before changing anything. If every file was selected (0), all become
        // unselected; in every other case, including an empty set, all become selected. For
        // example, flags true, false give 1, so both end up true.
        int currentState = selectedState(groupCacheGarbage);
        Iterator<FileCacheGarbage> iterator = groupCacheGarbage.getFileSet().iterator();

        while (iterator.hasNext()) {
            FileCacheGarbage fileCacheGarbage = iterator.next();
            fileCacheGarbage.setSafeDeleted(currentState != 0);
        }
    }

    public static final int selectedState(GroupCacheGarbage groupCacheGarbage) {
        Set states = CollectionExtKt.mapToSet(groupCacheGarbage.getFileSet(), (FileCacheGarbage cache) -> {

            return cache.getSafeDeleted();
        });
        if ((states.size() == 1) && states.contains(Boolean.TRUE)) {
            return 0;
        } else {
            return states.isEmpty() || states.size() == 1 && states.contains(Boolean.FALSE) ? 2 : 1;
        }
    }

    public static final int state(List<? extends ICacheGarbage> cacheGarbageList) {
        // The first element decides how the whole list is read, so the list must be non-empty and
        // all of one kind; get(0) on an empty list throws.
        if (cacheGarbageList.get(0) instanceof FileCacheGarbage) {
            Set fileStates = CollectionExtKt.mapToSet((List<FileCacheGarbage>) (List) cacheGarbageList, (FileCacheGarbage cache) -> cache.getSafeDeleted());
            if (fileStates.size() == 1 && fileStates.contains(Boolean.TRUE)) {
                return 0;
            } else {
                return fileStates.size() == 1 && fileStates.contains(Boolean.FALSE) ? 2 : 1;
            }
        } else {
            Set groupStates = CollectionExtKt.mapToSet((List<GroupCacheGarbage>) (List) cacheGarbageList, (GroupCacheGarbage group) -> {

                return selectedState(group);
            });
            // Group codes combine like flags: all groups at 0 gives 0, all at 2 gives 2, and any
            // mix gives 1. For example, a set of {0, 2} gives 1.
            if (groupStates.size() == 1 && groupStates.contains(0)) {
                return 0;
            } else {
                return groupStates.size() == 1 && groupStates.contains(2) ? 2 : 1;
            }
        }
    }
}
