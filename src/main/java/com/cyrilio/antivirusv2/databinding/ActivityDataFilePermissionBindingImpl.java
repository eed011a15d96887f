/*
 * Looks up the three views in the inflated root by id and hands them to the base constructor in
 * the order it declares them.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityDataFilePermissionBindingImpl extends ActivityDataFilePermissionBinding {
    public ActivityDataFilePermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (android.widget.TextView) root.findViewById(R.id.permission_message),
                (android.widget.TextView) root.findViewById(R.id.grant_button));
        // setRootTag stores this binding on the root view, so the binding can be found again from
        // that view.
        setRootTag(root);
        // invalidateAll calls changed(), which sets dirty and requests a rebind, so a first bind()
        // is scheduled even though no setter ran.
        invalidateAll();
    }
}
