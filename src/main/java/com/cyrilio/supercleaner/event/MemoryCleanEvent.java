/*
 * An immutable pair of byte counts. Used memory is totalMem minus availMem; for example, 8000
 * minus 3000 gives 5000.
 */
package com.cyrilio.supercleaner.event;

/** Memory after a boost: what is available and the device's total, in bytes. */
public class MemoryCleanEvent {
    public final long availMem;
    public final long totalMem;

    public MemoryCleanEvent(long availMem, long totalMem) {
        this.availMem = availMem;
        this.totalMem = totalMem;
    }
}
