package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/recycler_disk_clean_item.xml */
public abstract class RecyclerDiskCleanItemBinding extends BoundLayout {
    @NonNull
    public final android.widget.ImageView appIcon;

    @NonNull
    public final android.widget.TextView appName;

    @NonNull
    public final android.widget.TextView size;

    @NonNull
    public final android.widget.ImageView checked;

    protected RecyclerDiskCleanItemBinding(Object bindingComponent, View root, android.widget.ImageView appIcon, android.widget.TextView appName, android.widget.TextView size, android.widget.ImageView checked) {
        super(bindingComponent, root);
        this.appIcon = appIcon;
        this.appName = appName;
        this.size = size;
        this.checked = checked;
    }
}
