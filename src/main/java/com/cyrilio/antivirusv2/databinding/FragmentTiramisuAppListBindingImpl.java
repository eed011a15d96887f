/*
 * Looks up recycler_view and empty_text from the inflated root, tags the root and calls
 * invalidateAll(); bind() only pushes the stored adapter into the list.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentTiramisuAppListBindingImpl extends FragmentTiramisuAppListBinding {
    public FragmentTiramisuAppListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recycler_view),
                (android.widget.TextView) root.findViewById(R.id.empty_text));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // A null mAdapter here detaches whatever adapter the list had.
        recyclerView.setAdapter(mAdapter);
    }
}
