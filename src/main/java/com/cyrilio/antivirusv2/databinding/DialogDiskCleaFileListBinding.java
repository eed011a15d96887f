/*
 * Keeps the disk-clean file list dialog's title, list and confirm views and one adapter variable.
 * The title text is not bound, so it is set on the field directly; the adapter goes through
 * setAdapter, which records it and requests a rebind.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/dialog_disk_clea_file_list.xml */
public abstract class DialogDiskCleaFileListBinding extends BoundLayout {
    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView confirm;

    @Nullable
    protected androidx.recyclerview.widget.RecyclerView.Adapter<?> mAdapter;

    protected DialogDiskCleaFileListBinding(Object bindingComponent, View root, android.widget.TextView title, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView confirm) {
        super(bindingComponent, root);
        this.title = title;
        this.recyclerView = recyclerView;
        this.confirm = confirm;
    }

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter<?> getAdapter() {
        return mAdapter;
    }

    /**
     * A later call replaces the earlier adapter; if two calls come before one rebind, only the
     * last adapter reaches the list.
     */
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter) {
        this.mAdapter = adapter;
        changed();
    }
}
