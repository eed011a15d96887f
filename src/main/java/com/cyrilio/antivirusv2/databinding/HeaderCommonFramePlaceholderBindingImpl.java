/*
 * Looks up placeholder_container from the inflated root, tags the root and calls invalidateAll();
 * there is no bind() override, so nothing further is applied.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class HeaderCommonFramePlaceholderBindingImpl extends HeaderCommonFramePlaceholderBinding {
    public HeaderCommonFramePlaceholderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // findViewById returns null if the layout lacks this id, so the layout must declare it.
        super(bindingComponent, root,
                (android.widget.FrameLayout) root.findViewById(R.id.placeholder_container));
        setRootTag(root);
        invalidateAll();
    }
}
