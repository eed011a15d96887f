/*
 * Binds the splash layout with no view fields and no variables; the constructor only passes the
 * component and root to BoundLayout.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/activity_splash.xml */
public abstract class ActivitySplashBinding extends BoundLayout {
    protected ActivitySplashBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
