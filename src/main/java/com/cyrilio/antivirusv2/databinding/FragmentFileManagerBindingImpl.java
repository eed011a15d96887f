/*
 * Looks up the file browser's toolbar, path label, list, empty view and loading view in the root,
 * and in bind() shows the current path.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentFileManagerBindingImpl extends FragmentFileManagerBinding {
    public FragmentFileManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (android.widget.TextView) root.findViewById(R.id.path_view),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recycler_view),
                (android.view.View) root.findViewById(R.id.empty_data),
                (android.view.View) root.findViewById(R.id.list_loading));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // TextView.setText accepts null, so a path that was never set shows as an empty label
        // instead of failing.
        pathView.setText(mPath);
    }
}
