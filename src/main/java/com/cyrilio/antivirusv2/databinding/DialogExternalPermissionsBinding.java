/*
 * Holds the external-permissions dialog's list and confirm view and an adapter variable.
 * setAdapter saves the adapter and marks the binding dirty through changed(); getAdapter returns
 * that saved value, which can differ from what the list shows until the pending rebind runs.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/dialog_external_permissions.xml */
public abstract class DialogExternalPermissionsBinding extends BoundLayout {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView confirm;

    @Nullable
    protected androidx.recyclerview.widget.RecyclerView.Adapter<?> mAdapter;

    protected DialogExternalPermissionsBinding(Object bindingComponent, View root, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView confirm) {
        super(bindingComponent, root);
        this.recyclerView = recyclerView;
        this.confirm = confirm;
    }

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter<?> getAdapter() {
        return mAdapter;
    }

    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter) {
        this.mAdapter = adapter;
        changed();
    }
}
