package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/recycler_directory_item.xml */
public abstract class RecyclerDirectoryItemBinding extends BoundLayout {
    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView name;

    protected RecyclerDirectoryItemBinding(Object bindingComponent, View root, android.widget.ImageView icon, android.widget.TextView name) {
        super(bindingComponent, root);
        this.icon = icon;
        this.name = name;
    }
}
