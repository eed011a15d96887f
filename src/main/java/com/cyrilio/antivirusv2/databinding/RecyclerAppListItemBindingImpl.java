/*
 * Looks up app_icon, app_name, app_size and uninstall from the inflated row root, tags the root
 * and calls invalidateAll(); there is no bind() override.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class RecyclerAppListItemBindingImpl extends RecyclerAppListItemBinding {
    public RecyclerAppListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are found once here, so later access through the fields needs no repeated
        // findViewById searches.
        super(bindingComponent, root,
                (android.widget.ImageView) root.findViewById(R.id.app_icon),
                (android.widget.TextView) root.findViewById(R.id.app_name),
                (android.widget.TextView) root.findViewById(R.id.app_size),
                (android.widget.TextView) root.findViewById(R.id.uninstall));
        setRootTag(root);
        invalidateAll();
    }
}
