/*
 * Receives file checkbox toggles from GarbageDetailAdapter, records the new choice on the
 * FileCacheGarbage and announces it as a CacheStateEvent on the default EventBus. It reads the
 * owning GarbageDetailFragment's mode, open group index and top-level list through that fragment's
 * static accessors. Its result therefore depends on whether the dialog is showing the top-level
 * list or one group's files.
 */
package com.cyrilio.supercleaner.view.newclean;

import org.greenrobot.eventbus.EventBus;

import com.cyrilio.supercleaner.event.CacheStateEvent;
import com.cyrilio.supercleaner.entity.CacheGarbageKt;
import com.cyrilio.supercleaner.entity.FileCacheGarbage;
import com.cyrilio.supercleaner.entity.GroupCacheGarbage;
import com.cyrilio.supercleaner.entity.ICacheGarbage;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class FileStateListener implements Function3 {
    final GarbageDetailFragment fragment;

    FileStateListener(GarbageDetailFragment garbageDetailFragment) {
        this.fragment = garbageDetailFragment;
    }

    // A file in the selected state (0) is marked as safe to delete
    public final void invoke(FileCacheGarbage fileCacheGarbage, int position, int state) {
        Intrinsics.checkNotNullParameter(fileCacheGarbage, "<anonymous parameter 0>");
        // In group mode the adapter shows the selected group's file set, so position indexes that
        // set, and the event carries both the group index and the file index.
        if (GarbageDetailFragment.inGroupModeOf(this.fragment)) {
            GroupCacheGarbage groupCacheGarbage = (GroupCacheGarbage) GarbageDetailFragment.cacheListOf(this.fragment).get(GarbageDetailFragment.selectedPositionOf(this.fragment));
            ((FileCacheGarbage) groupCacheGarbage.getFileSet().get(position)).setSafeDeleted(state == 0);
            EventBus.getDefault().post(new CacheStateEvent(GarbageDetailFragment.summaryOf(this.fragment), true, GarbageDetailFragment.selectedPositionOf(this.fragment), position, (ICacheGarbage) groupCacheGarbage.getFileSet().get(position), CacheGarbageKt.state(GarbageDetailFragment.cacheListOf(this.fragment))));
            return;
        }
        ((FileCacheGarbage) GarbageDetailFragment.cacheListOf(this.fragment).get(position)).setSafeDeleted(state == 0);
        // At the top level, position indexes the fragment's list directly, and -1 marks that there
        // is no child index.
        EventBus.getDefault().post(new CacheStateEvent(GarbageDetailFragment.summaryOf(this.fragment), false, position, -1, (ICacheGarbage) GarbageDetailFragment.cacheListOf(this.fragment).get(position), CacheGarbageKt.state(GarbageDetailFragment.cacheListOf(this.fragment))));
    }

    @Override
    public Object invoke(Object garbage, Object position, Object state) {
        // Unboxes the Kotlin arguments. The adapter sends the toggled state, 0 or 2, so 0 sets
        // safe-deleted to true and 2 sets it to false.
        invoke((FileCacheGarbage) garbage, ((Number) position).intValue(), ((Number) state).intValue());
        return Unit.INSTANCE;
    }
}
