/*
 * Resolves recycler_view and loading from the root, requests a first rebind, and on each rebind
 * puts the stored adapter on the list.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentAppListBindingImpl extends FragmentAppListBinding {
    public FragmentAppListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recycler_view),
                (android.widget.ProgressBar) root.findViewById(R.id.loading));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Uses the value set last before this rebind; an adapter that was replaced before the
        // rebind ran never reaches the list.
        recyclerView.setAdapter(mAdapter);
    }
}
