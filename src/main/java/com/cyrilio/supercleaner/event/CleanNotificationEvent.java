/*
 * An immutable event whose single flag is fixed at construction and read through isClean.
 */
package com.cyrilio.supercleaner.event;

/** Asks the notification listener to clear the notifications it has recorded. */
public class CleanNotificationEvent {
    private final boolean clean;

    public CleanNotificationEvent(boolean clean) {
        this.clean = clean;
    }

    public boolean isClean() {
        return clean;
    }
}
