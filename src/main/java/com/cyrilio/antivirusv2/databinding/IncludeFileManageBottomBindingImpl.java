/*
 * Looks up the four action_* views from the root, tags the root and calls invalidateAll(); no
 * listeners are attached here.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class IncludeFileManageBottomBindingImpl extends IncludeFileManageBottomBinding {
    public IncludeFileManageBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Argument order must match the superclass constructor (delete, copy, move, more). All
        // four are TextViews, so a swap would compile and bind a field to the wrong view.
        super(bindingComponent, root,
                (android.widget.TextView) root.findViewById(R.id.action_delete),
                (android.widget.TextView) root.findViewById(R.id.action_copy),
                (android.widget.TextView) root.findViewById(R.id.action_move),
                (android.widget.TextView) root.findViewById(R.id.action_more));
        setRootTag(root);
        invalidateAll();
    }
}
