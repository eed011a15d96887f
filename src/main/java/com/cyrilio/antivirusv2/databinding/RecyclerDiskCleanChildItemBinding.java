package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/recycler_disk_clean_child_item.xml */
public abstract class RecyclerDiskCleanChildItemBinding extends BoundLayout {
    @NonNull
    public final android.widget.TextView desc;

    @NonNull
    public final android.widget.TextView size;

    @NonNull
    public final android.widget.ImageView checked;

    protected RecyclerDiskCleanChildItemBinding(Object bindingComponent, View root, android.widget.TextView desc, android.widget.TextView size, android.widget.ImageView checked) {
        super(bindingComponent, root);
        this.desc = desc;
        this.size = size;
        this.checked = checked;
    }
}
