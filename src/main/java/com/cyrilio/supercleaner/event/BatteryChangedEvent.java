/*
 * An immutable wrapper that carries one BatteryChangedBean to subscribers; the field is final and
 * is never replaced.
 */
package com.cyrilio.supercleaner.event;

import com.cyrilio.supercleaner.bean.BatteryChangedBean;

/** The battery's state, as BatteryChangedReceiver reads it from a battery broadcast. */
public class BatteryChangedEvent {
    public final BatteryChangedBean bean;

    public BatteryChangedEvent(BatteryChangedBean bean) {
        this.bean = bean;
    }
}
