/*
 * Receives group checkbox toggles from GarbageDetailAdapter, passes the group to
 * CacheGarbageKt.changeFileSetState, and posts a CacheStateEvent for that group on the default
 * EventBus.
 */
package com.cyrilio.supercleaner.view.newclean;

import org.greenrobot.eventbus.EventBus;

import com.cyrilio.supercleaner.event.CacheStateEvent;
import com.cyrilio.supercleaner.entity.CacheGarbageKt;
import com.cyrilio.supercleaner.entity.GroupCacheGarbage;
import com.cyrilio.supercleaner.entity.ICacheGarbage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final class GroupStateListener implements Function2 {
    final GarbageDetailFragment fragment;

    GroupStateListener(GarbageDetailFragment garbageDetailFragment) {
        this.fragment = garbageDetailFragment;
    }

    public final void invoke(GroupCacheGarbage groupCacheGarbage, int position) {
        Intrinsics.checkNotNullParameter(groupCacheGarbage, "groupCache");
        CacheGarbageKt.changeFileSetState(groupCacheGarbage);
        // The event takes the item at position in the top-level list, with the group flag false,
        // the child index -1, and CacheGarbageKt.state over that whole list.
        EventBus.getDefault().post(new CacheStateEvent(GarbageDetailFragment.summaryOf(this.fragment), false, position, -1, (ICacheGarbage) GarbageDetailFragment.cacheListOf(this.fragment).get(position), CacheGarbageKt.state(GarbageDetailFragment.cacheListOf(this.fragment))));
    }

    @Override
    public Object invoke(Object groupCache, Object position) {
        // Unboxes the Kotlin arguments. The adapter passes no state, so the group's new state does
        // not come from the checkbox value.
        invoke((GroupCacheGarbage) groupCache, ((Number) position).intValue());
        return Unit.INSTANCE;
    }
}
