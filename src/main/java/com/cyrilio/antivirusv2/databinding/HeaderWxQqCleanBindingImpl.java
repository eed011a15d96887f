/*
 * Resolves deep_clean_button from the root, tags the root and calls invalidateAll(); there is no
 * bind() override.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class HeaderWxQqCleanBindingImpl extends HeaderWxQqCleanBinding {
    public HeaderWxQqCleanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout must contain this id, since findViewById returns null otherwise.
        super(bindingComponent, root,
                (android.widget.TextView) root.findViewById(R.id.deep_clean_button));
        setRootTag(root);
        invalidateAll();
    }
}
