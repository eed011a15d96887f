/*
 * register checks first because EventBus throws when the same subscriber registers twice.
 * unregister has no such check and passes the call straight through.
 */
package com.cyrilio.supercleaner.util;

import org.greenrobot.eventbus.EventBus;

/** Registers a screen with the default EventBus once, however often it asks. */
public final class EventBusUtils {
    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
