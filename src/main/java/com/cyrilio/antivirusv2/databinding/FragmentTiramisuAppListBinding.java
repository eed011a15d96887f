/*
 * Exposes an app list screen's RecyclerView and empty-state TextView, and keeps one bindable
 * adapter. setAdapter stores it and calls changed(), and the Impl's bind() installs it on the
 * list.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_tiramisu_app_list.xml */
public abstract class FragmentTiramisuAppListBinding extends BoundLayout {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Nothing in the binding sets its text or visibility; callers drive it directly.
     */
    @NonNull
    public final android.widget.TextView emptyText;

    /**
     * Wildcard type, so an adapter of any item type can be bound.
     */
    @Nullable
    protected androidx.recyclerview.widget.RecyclerView.Adapter<?> mAdapter;

    protected FragmentTiramisuAppListBinding(Object bindingComponent, View root, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView emptyText) {
        super(bindingComponent, root);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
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
