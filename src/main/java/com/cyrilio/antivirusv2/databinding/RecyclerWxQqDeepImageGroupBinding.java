package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/recycler_wx_qq_deep_image_group.xml */
public abstract class RecyclerWxQqDeepImageGroupBinding extends BoundLayout {
    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.ImageView checked;

    protected RecyclerWxQqDeepImageGroupBinding(Object bindingComponent, View root, android.widget.TextView title, android.widget.ImageView checked) {
        super(bindingComponent, root);
        this.title = title;
        this.checked = checked;
    }
}
