/*
 * Finds the result container by id in the inflated root, passes it to the parent, and then tags
 * the root and invalidates.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentResultBindingImpl extends FragmentResultBinding {
    public FragmentResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (android.widget.LinearLayout) root.findViewById(R.id.result_container));
        setRootTag(root);
        invalidateAll();
    }
}
