package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/recycler_wx_qq_deep_image_item.xml */
public abstract class RecyclerWxQqDeepImageItemBinding extends BoundLayout {
    @NonNull
    public final android.widget.ImageView thumb;

    @NonNull
    public final android.widget.ImageView checked;

    protected RecyclerWxQqDeepImageItemBinding(Object bindingComponent, View root, android.widget.ImageView thumb, android.widget.ImageView checked) {
        super(bindingComponent, root);
        this.thumb = thumb;
        this.checked = checked;
    }
}
