/*
 * Looks up toolbar and recycler_view by id from the root, then tags the root and calls
 * invalidateAll(); bind() does nothing but set the stored adapter.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentVirusInfoBindingImpl extends FragmentVirusInfoBinding {
    public FragmentVirusInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recycler_view));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // When mVirusInfoAdapter is null the list is left with no adapter, and any earlier one is
        // removed.
        recyclerView.setAdapter(mVirusInfoAdapter);
    }
}
