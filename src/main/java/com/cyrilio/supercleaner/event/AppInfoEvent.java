/*
 * An immutable event posted on the default EventBus by AppInfoHelper.register, carrying either one
 * app change or the end of listening.
 */
package com.cyrilio.supercleaner.event;

import com.cyrilio.supercleaner.bean.AppInfo;

/** An app installed or removed while a screen listens (appInfo), or the end of that listening (unregistered). */
public class AppInfoEvent {
    /**
     * Null when unregistered is true.
     */
    public final AppInfo appInfo;
    public final boolean unregistered;

    public AppInfoEvent(AppInfo appInfo, boolean unregistered) {
        this.appInfo = appInfo;
        this.unregistered = unregistered;
    }
}
