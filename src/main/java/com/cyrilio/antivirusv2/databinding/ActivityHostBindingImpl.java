/*
 * Finds host_toolbar in the inflated root and passes it up, then tags the root with this binding
 * and calls invalidateAll, so a first rebind is scheduled.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityHostBindingImpl extends ActivityHostBinding {
    public ActivityHostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (com.google.android.material.appbar.MaterialToolbar) root.findViewById(R.id.host_toolbar));
        setRootTag(root);
        invalidateAll();
    }
}
