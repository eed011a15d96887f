/*
 * Holds the host layout's only bound view, a Material toolbar, in a final field set by the
 * constructor; with no variables, bind() has nothing to fill.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/activity_host.xml */
public abstract class ActivityHostBinding extends BoundLayout {
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar hostToolbar;

    protected ActivityHostBinding(Object bindingComponent, View root, com.google.android.material.appbar.MaterialToolbar hostToolbar) {
        super(bindingComponent, root);
        this.hostToolbar = hostToolbar;
    }
}
