package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/recycler_wx_qq_deep_file_item.xml */
public abstract class RecyclerWxQqDeepFileItemBinding extends BoundLayout {
    @NonNull
    public final android.widget.ImageView thumb;

    @NonNull
    public final android.widget.TextView name;

    @NonNull
    public final android.widget.TextView size;

    @NonNull
    public final android.widget.ImageView checked;

    protected RecyclerWxQqDeepFileItemBinding(Object bindingComponent, View root, android.widget.ImageView thumb, android.widget.TextView name, android.widget.TextView size, android.widget.ImageView checked) {
        super(bindingComponent, root);
        this.thumb = thumb;
        this.name = name;
        this.size = size;
        this.checked = checked;
    }
}
