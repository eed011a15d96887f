/*
 * Resolves toolbar, tab_layout and view_pager from the root by id and casts each to its field
 * type; a view of another type under one of these ids throws ClassCastException while the binding
 * is built.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityTiramisuAppPermissionBindingImpl extends ActivityTiramisuAppPermissionBinding {
    public ActivityTiramisuAppPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (com.google.android.material.tabs.TabLayout) root.findViewById(R.id.tab_layout),
                (androidx.viewpager.widget.ViewPager) root.findViewById(R.id.view_pager));
        // The root is tagged and a rebind requested only after super() has stored every field.
        setRootTag(root);
        invalidateAll();
    }
}
