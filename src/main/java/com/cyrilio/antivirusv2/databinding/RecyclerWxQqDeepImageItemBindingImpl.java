package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class RecyclerWxQqDeepImageItemBindingImpl extends RecyclerWxQqDeepImageItemBinding {
    public RecyclerWxQqDeepImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (android.widget.ImageView) root.findViewById(R.id.file_thumb),
                (android.widget.ImageView) root.findViewById(androidx.appcompat.R.id.checked));
        setRootTag(root);
        invalidateAll();
    }
}
