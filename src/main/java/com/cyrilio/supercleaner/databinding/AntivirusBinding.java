/*
 * Gives the antivirus screen's code typed access to its views: a toolbar, a recycler list, several
 * layout regions for the scan and its result, an animation view, a scrolling item container and a
 * VirusNameView. A subclass finds each view and passes it to the protected constructor, which
 * assigns every field exactly once. Most parameters share the type View, so the order of the
 * arguments is what decides which field holds which view.
 */
package com.cyrilio.supercleaner.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cyrilio.antivirusv2.databinding.BoundLayout;

/** Binding of layout/activity_antivirus.xml */
public abstract class AntivirusBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView virusRecyclerView;

    /**
     * Typed only as View, so callers can show, hide or size it, but they need a cast to use any
     * layout-specific methods.
     */
    @NonNull
    public final android.view.View resultLayout;

    @NonNull
    public final android.view.View scanContentLayout;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView scanAnimationView;

    @NonNull
    public final android.view.View scanHeaderLayout;

    @NonNull
    public final android.widget.LinearLayout scanItemContainer;

    @NonNull
    public final android.widget.ScrollView scanScrollView;

    @NonNull
    public final com.cyrilio.supercleaner.widget.VirusNameView virusNameView;

    protected AntivirusBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, androidx.recyclerview.widget.RecyclerView virusRecyclerView, android.view.View resultLayout, android.view.View scanContentLayout, com.airbnb.lottie.LottieAnimationView scanAnimationView, android.view.View scanHeaderLayout, android.widget.LinearLayout scanItemContainer, android.widget.ScrollView scanScrollView, com.cyrilio.supercleaner.widget.VirusNameView virusNameView) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.virusRecyclerView = virusRecyclerView;
        this.resultLayout = resultLayout;
        this.scanContentLayout = scanContentLayout;
        this.scanAnimationView = scanAnimationView;
        this.scanHeaderLayout = scanHeaderLayout;
        this.scanItemContainer = scanItemContainer;
        this.scanScrollView = scanScrollView;
        this.virusNameView = virusNameView;
    }
}
