package com.cyrilio.antivirusv2.ui.androidtpermission;

import com.cyrilio.antivirusv2.base.HiltActivity;

import di.ActivityComponent;

/** Hilt's generated base of TiramisuAppPermissionActivity. */
public abstract class Hilt_TiramisuAppPermissionActivity extends HiltActivity {
    @Override
    protected void inject(ActivityComponent component) {
        component.injectTiramisuAppPermissionActivity((TiramisuAppPermissionActivity) this);
    }
}
