/*
 * Builds the result screen's binding from its inflated root. The toolbar and collapsing toolbar
 * are found by id and passed to ResultBinding, and then setRootTag and invalidateAll run on the
 * finished binding.
 */
package com.cyrilio.supercleaner.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityResultBindingImpl extends ResultBinding {
    public ActivityResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (com.google.android.material.appbar.CollapsingToolbarLayout) root.findViewById(R.id.collapsing_toolbar));
        setRootTag(root);
        invalidateAll();
    }
}
