/*
 * Immutable. Every timer posts on the same default bus, so subscribers must filter on tag to find
 * their own timer.
 */
package com.cyrilio.supercleaner.event;

/** A timer's state for the screen that scheduled it: value 0 while it runs, 1 once it has finished. */
public class TaskStateEvent {
    public final String tag;
    public final int value;

    public TaskStateEvent(String tag, int value) {
        this.tag = tag;
        this.value = value;
    }
}
