package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class RecyclerDirectoryItemBindingImpl extends RecyclerDirectoryItemBinding {
    public RecyclerDirectoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (android.widget.ImageView) root.findViewById(R.id.icon),
                (android.widget.TextView) root.findViewById(R.id.name));
        setRootTag(root);
        invalidateAll();
    }
}
