/*
 * Holds the settings list's RecyclerView plus two bindable values, a ToolsAdapter and an item
 * click callback. Each setter stores its value and then calls changed(), and the Impl's bind()
 * reads both fields together.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_settings.xml */
public abstract class FragmentSettingsBinding extends BoundLayout {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Nullable
    protected com.cyrilio.antivirusv2.ui.tools.ToolsAdapter mAdapter;

    /**
     * Kotlin callback taking an Integer and a View; this class never calls it, and the subclass
     * hands it to the adapter.
     */
    @Nullable
    protected kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> mItemClick;

    protected FragmentSettingsBinding(Object bindingComponent, View root, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.tools.ToolsAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Null is accepted, and the subclass's bind() then leaves the list with no adapter.
     */
    public void setAdapter(@Nullable com.cyrilio.antivirusv2.ui.tools.ToolsAdapter adapter) {
        this.mAdapter = adapter;
        changed();
    }

    @Nullable
    public kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> getItemClick() {
        return mItemClick;
    }

    public void setItemClick(@Nullable kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> itemClick) {
        this.mItemClick = itemClick;
        changed();
    }
}
