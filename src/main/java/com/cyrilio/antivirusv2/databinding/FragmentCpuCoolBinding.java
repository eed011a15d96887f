package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_cpu_cool.xml */
public abstract class FragmentCpuCoolBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected FragmentCpuCoolBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
    }
}
