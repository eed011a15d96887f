package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentMemoryBoostBindingImpl extends FragmentMemoryBoostBinding {
    public FragmentMemoryBoostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar));
        setRootTag(root);
        invalidateAll();
    }
}
