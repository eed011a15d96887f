/*
 * Binds one file manager item: a path text view and a path string variable. setPath stores the
 * string and calls changed(), and the text view shows it only after the next rebind.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/file_manager_item.xml */
public abstract class FileManagerItemBinding extends BoundLayout {
    @NonNull
    public final android.widget.TextView pathText;

    @Nullable
    protected String mPath;

    protected FileManagerItemBinding(Object bindingComponent, View root, android.widget.TextView pathText) {
        super(bindingComponent, root);
        this.pathText = pathText;
    }

    @Nullable
    public String getPath() {
        return mPath;
    }

    public void setPath(@Nullable String path) {
        this.mPath = path;
        changed();
    }
}
