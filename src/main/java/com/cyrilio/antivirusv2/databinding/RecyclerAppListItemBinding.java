/*
 * Holds the views of one app list row: an icon, a name, a size and an uninstall TextView. No
 * values are bound, so callers fill these views directly.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/recycler_app_list_item.xml */
public abstract class RecyclerAppListItemBinding extends BoundLayout {
    @NonNull
    public final android.widget.ImageView appIcon;

    @NonNull
    public final android.widget.TextView appName;

    @NonNull
    public final android.widget.TextView appSize;

    /**
     * Exposed only; the binding attaches no listener.
     */
    @NonNull
    public final android.widget.TextView uninstall;

    protected RecyclerAppListItemBinding(Object bindingComponent, View root, android.widget.ImageView appIcon, android.widget.TextView appName, android.widget.TextView appSize, android.widget.TextView uninstall) {
        super(bindingComponent, root);
        this.appIcon = appIcon;
        this.appName = appName;
        this.appSize = appSize;
        this.uninstall = uninstall;
    }
}
