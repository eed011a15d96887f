package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class RecyclerDiskCleanItemBindingImpl extends RecyclerDiskCleanItemBinding {
    public RecyclerDiskCleanItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (android.widget.ImageView) root.findViewById(R.id.app_icon),
                (android.widget.TextView) root.findViewById(R.id.app_name),
                (android.widget.TextView) root.findViewById(R.id.size),
                (android.widget.ImageView) root.findViewById(androidx.appcompat.R.id.checked));
        setRootTag(root);
        invalidateAll();
    }
}
