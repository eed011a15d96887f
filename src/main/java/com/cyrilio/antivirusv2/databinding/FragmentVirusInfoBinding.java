/*
 * Carries the virus info screen's toolbar and RecyclerView plus one adapter value.
 * setVirusInfoAdapter stores it and calls changed(), and the Impl's bind() gives it to the list.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_virus_info.xml */
public abstract class FragmentVirusInfoBinding extends BoundLayout {
    /**
     * Exposed only; no bound value reaches the toolbar.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Any RecyclerView.Adapter type is accepted, and null is allowed.
     */
    @Nullable
    protected androidx.recyclerview.widget.RecyclerView.Adapter<?> mVirusInfoAdapter;

    protected FragmentVirusInfoBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.Adapter<?> getVirusInfoAdapter() {
        return mVirusInfoAdapter;
    }

    public void setVirusInfoAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter<?> virusInfoAdapter) {
        this.mVirusInfoAdapter = virusInfoAdapter;
        changed();
    }
}
