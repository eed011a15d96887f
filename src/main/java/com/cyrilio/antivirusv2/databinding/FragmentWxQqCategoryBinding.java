/*
 * Binding for a category list screen with a RecyclerView, an empty-state text and a clean_cache
 * text, plus one bindable adapter. setAdapter stores the adapter before changed() is called.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_wx_qq_category.xml */
public abstract class FragmentWxQqCategoryBinding extends BoundLayout {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Its visibility and text are left to callers.
     */
    @NonNull
    public final android.widget.TextView emptyText;

    /**
     * The binding attaches no listener, so a click handler for this view must be set by the
     * caller.
     */
    @NonNull
    public final android.widget.TextView cleanCache;

    @Nullable
    protected androidx.recyclerview.widget.RecyclerView.Adapter<?> mAdapter;

    protected FragmentWxQqCategoryBinding(Object bindingComponent, View root, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView emptyText, android.widget.TextView cleanCache) {
        super(bindingComponent, root);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.cleanCache = cleanCache;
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
