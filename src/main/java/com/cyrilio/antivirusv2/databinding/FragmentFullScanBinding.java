/*
 * Holds the full-scan screen's views and three variables: the fragment behind the clean button,
 * the result list adapter and an item click callback. Every setter stores its value and calls
 * changed(). The subclass's bind() then moves these values into the list, the adapter and the
 * clean button.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_full_scan.xml */
public abstract class FragmentFullScanBinding extends BoundLayout {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final com.cyrilio.antivirusv2.widget.WaveView cleanWave;

    @NonNull
    public final android.widget.TextView scanningPath;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView cleanCache;

    @NonNull
    public final android.widget.FrameLayout cleanResult;

    /**
     * Owner of the cleanCache action, and while it is null the clean button has no click listener
     * after bind.
     */
    @Nullable
    protected com.cyrilio.antivirusv2.ui.fullscan.FullScanFragment mFragment;

    /**
     * Applied to recyclerView on every bind, and it is the object that receives mOnItemClick.
     */
    @Nullable
    protected com.cyrilio.antivirusv2.ui.fullscan.FullScanAdapter mAdapter;

    /**
     * Receives an item position and the clicked view. It reaches the list only through the
     * adapter, so nothing uses it while mAdapter is null.
     */
    @Nullable
    protected kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> mOnItemClick;

    /**
     * The view fields are final and are set only here. The parameter order starts with the app bar
     * and puts the toolbar third, and the subclass's lookups must follow that order.
     */
    protected FragmentFullScanBinding(Object bindingComponent, View root, com.google.android.material.appbar.AppBarLayout appBar, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, androidx.appcompat.widget.Toolbar toolbar, com.cyrilio.antivirusv2.widget.WaveView cleanWave, android.widget.TextView scanningPath, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView cleanCache, android.widget.FrameLayout cleanResult) {
        super(bindingComponent, root);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.cleanWave = cleanWave;
        this.scanningPath = scanningPath;
        this.recyclerView = recyclerView;
        this.cleanCache = cleanCache;
        this.cleanResult = cleanResult;
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.fullscan.FullScanFragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable com.cyrilio.antivirusv2.ui.fullscan.FullScanFragment fragment) {
        this.mFragment = fragment;
        changed();
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.fullscan.FullScanAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(@Nullable com.cyrilio.antivirusv2.ui.fullscan.FullScanAdapter adapter) {
        this.mAdapter = adapter;
        changed();
    }

    @Nullable
    public kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> getOnItemClick() {
        return mOnItemClick;
    }

    /**
     * A callback set before any adapter is kept here. It takes effect once an adapter is set and
     * bind runs, because bind copies it over every time.
     */
    public void setOnItemClick(@Nullable kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> onItemClick) {
        this.mOnItemClick = onItemClick;
        changed();
    }
}
