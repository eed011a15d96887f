/*
 * Holds the app list fragment's RecyclerView and loading ProgressBar and one adapter variable.
 * setAdapter stores the adapter and calls changed(), and the list receives it on the next rebind;
 * the loading view is not bound, so its visibility is set on the field directly.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_app_list.xml */
public abstract class FragmentAppListBinding extends BoundLayout {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.ProgressBar loading;

    @Nullable
    protected androidx.recyclerview.widget.RecyclerView.Adapter<?> mAdapter;

    protected FragmentAppListBinding(Object bindingComponent, View root, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ProgressBar loading) {
        super(bindingComponent, root);
        this.recyclerView = recyclerView;
        this.loading = loading;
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
