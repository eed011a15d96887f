package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/recycler_wx_qq_clean_item.xml */
public abstract class RecyclerWxQqCleanItemBinding extends BoundLayout {
    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView subTitle;

    @NonNull
    public final android.widget.TextView size;

    @NonNull
    public final android.widget.ImageView checked;

    protected RecyclerWxQqCleanItemBinding(Object bindingComponent, View root, android.widget.ImageView icon, android.widget.TextView title, android.widget.TextView subTitle, android.widget.TextView size, android.widget.ImageView checked) {
        super(bindingComponent, root);
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
        this.size = size;
        this.checked = checked;
    }
}
