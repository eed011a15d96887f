/*
 * Holds the CPU cooling screen's views, which include its collapsing app bar, a scroll area,
 * rotating and animated views and a result container. Unlike most bindings here it has no
 * variables, so once the constructor stores the views nothing is set again and changed() is never
 * called.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_cpu_cool.xml */
public abstract class FragmentCpuCoolBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.ImageView rotateView;

    @NonNull
    public final android.widget.FrameLayout resultContainer;

    @NonNull
    public final android.widget.RelativeLayout iconLayout;

    @NonNull
    public final com.cyrilio.supercleaner.widget.CoolerView animationView;

    /**
     * Every view field is final and is set only here, from the lookups the subclass makes. Nothing
     * in this class reassigns them, so callers may keep references to them for the life of the
     * binding.
     */
    protected FragmentCpuCoolBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout, com.google.android.material.appbar.AppBarLayout appBar, androidx.core.widget.NestedScrollView scrollView, android.widget.ImageView rotateView, android.widget.FrameLayout resultContainer, android.widget.RelativeLayout iconLayout, com.cyrilio.supercleaner.widget.CoolerView animationView) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.rotateView = rotateView;
        this.resultContainer = resultContainer;
        this.iconLayout = iconLayout;
        this.animationView = animationView;
    }
}
