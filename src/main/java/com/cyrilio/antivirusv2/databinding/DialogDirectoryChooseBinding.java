/*
 * Declares the directory chooser dialog's path text, list, cancel and confirm views, and one
 * variable, the adapter for the list. setDirectoryAdapter stores the adapter and calls changed();
 * the RecyclerView receives it only at the next rebind, so until then it keeps whatever adapter it
 * had.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/dialog_directory_choose.xml */
public abstract class DialogDirectoryChooseBinding extends BoundLayout {
    @NonNull
    public final android.widget.TextView pathText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView cancel;

    @NonNull
    public final android.widget.TextView confirm;

    /**
     * Any RecyclerView adapter fits here; null removes the list's adapter at the next bind.
     */
    @Nullable
    protected androidx.recyclerview.widget.RecyclerView.Adapter<?> mDirectoryAdapter;

    protected DialogDirectoryChooseBinding(Object bindingComponent, View root, android.widget.TextView pathText, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView cancel, android.widget.TextView confirm) {
        super(bindingComponent, root);
        this.pathText = pathText;
        this.recyclerView = recyclerView;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter<?> getDirectoryAdapter() {
        return mDirectoryAdapter;
    }

    /**
     * Changes nothing on screen until the rebind runs on the next frame or through
     * executePendingBindings.
     */
    public void setDirectoryAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter<?> directoryAdapter) {
        this.mDirectoryAdapter = directoryAdapter;
        changed();
    }
}
