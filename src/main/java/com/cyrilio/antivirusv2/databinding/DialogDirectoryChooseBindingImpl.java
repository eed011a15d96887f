/*
 * Finds the four views in the root, requests a first rebind, and on every rebind sets the stored
 * adapter on the recycler view.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DialogDirectoryChooseBindingImpl extends DialogDirectoryChooseBinding {
    public DialogDirectoryChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (android.widget.TextView) root.findViewById(R.id.path_text),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recycler_view),
                (android.widget.TextView) root.findViewById(R.id.cancel),
                (android.widget.TextView) root.findViewById(R.id.confirm));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Runs once from the constructor's invalidateAll, when mDirectoryAdapter is still null,
        // and again after each setDirectoryAdapter.
        recyclerView.setAdapter(mDirectoryAdapter);
    }
}
