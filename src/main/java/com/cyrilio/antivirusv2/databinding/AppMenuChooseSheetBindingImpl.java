/*
 * Fetches app_list, show_system and confirm from the inflated root by id and passes them up in the
 * order the base constructor's parameters require, then tags the root and requests the first
 * rebind.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class AppMenuChooseSheetBindingImpl extends AppMenuChooseSheetBinding {
    public AppMenuChooseSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.app_list),
                (android.widget.CheckBox) root.findViewById(R.id.show_system),
                (android.widget.TextView) root.findViewById(R.id.confirm));
        setRootTag(root);
        invalidateAll();
    }
}
