/*
 * Looks up the memory-boost screen's views by id in the inflated root and passes them to the
 * parent. There is no bind override, because the layout has no variables.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentMemoryBoostBindingImpl extends FragmentMemoryBoostBinding {
    public FragmentMemoryBoostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A view of the wrong type under any of these ids throws ClassCastException here, before
        // setRootTag runs.
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (com.cyrilio.supercleaner.widget.MemoryCleanView) root.findViewById(R.id.memory_clean_view),
                (android.view.View) root.findViewById(R.id.clean_layout),
                (android.view.View) root.findViewById(R.id.result_layout),
                (android.widget.TextView) root.findViewById(R.id.clean_done_view));
        setRootTag(root);
        invalidateAll();
    }
}
