/*
 * An immutable event with one flag that is set at construction and read through isDismiss.
 */
package com.cyrilio.supercleaner.event;

/** Tells the notification-clean screen that the listener is running, so its wait can end. */
public class DismissProgressEvent {
    private final boolean dismiss;

    public DismissProgressEvent(boolean dismiss) {
        this.dismiss = dismiss;
    }

    public boolean isDismiss() {
        return dismiss;
    }
}
