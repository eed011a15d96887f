/*
 * Builds the virus-info screen's binding from its inflated root. The toolbar and recycler are
 * found by id and passed in that order, then setRootTag and invalidateAll run on the finished
 * binding.
 */
package com.cyrilio.supercleaner.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityVirusInfoBindingImpl extends ActivityVirusInfoBinding {
    public ActivityVirusInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recycler));
        setRootTag(root);
        invalidateAll();
    }
}
