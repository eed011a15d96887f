/*
 * Injects HostActivity's fields through the activity component by casting itself to HostActivity,
 * so any other subclass fails that cast.
 */
package com.cyrilio.antivirusv2.ui.host;

import com.cyrilio.antivirusv2.base.HiltActivity;

import di.ActivityComponent;

/** Hilt's generated base of HostActivity. */
public abstract class Hilt_HostActivity extends HiltActivity {
    @Override
    protected void inject(ActivityComponent component) {
        component.injectHostActivity((HostActivity) this);
    }
}
