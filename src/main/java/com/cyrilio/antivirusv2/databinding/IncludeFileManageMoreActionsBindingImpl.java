/*
 * Finds the four action views by id in the root, tags the root and calls invalidateAll(); click
 * handling is left to callers.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class IncludeFileManageMoreActionsBindingImpl extends IncludeFileManageMoreActionsBinding {
    public IncludeFileManageMoreActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All four are cast to TextView, so this order is the only thing tying each id to its
        // field.
        super(bindingComponent, root,
                (android.widget.TextView) root.findViewById(R.id.action_create),
                (android.widget.TextView) root.findViewById(R.id.action_rename),
                (android.widget.TextView) root.findViewById(R.id.action_sort_asc),
                (android.widget.TextView) root.findViewById(R.id.action_sort_desc));
        setRootTag(root);
        invalidateAll();
    }
}
