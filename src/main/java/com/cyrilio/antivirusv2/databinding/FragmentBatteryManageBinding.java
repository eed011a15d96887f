/*
 * Holds the battery-manager screen's views and the fragment that handles its clicks. The
 * constructor fixes the views once. The handler can be set or replaced at any time, and each
 * replacement calls changed() so the subclass's bind() can rewire the clean button.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_battery_manage.xml */
public abstract class FragmentBatteryManageBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final android.view.View loadingView;

    @NonNull
    public final android.widget.LinearLayout appListLayout;

    @NonNull
    public final android.widget.TextView appCountText;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final com.cyrilio.supercleaner.widget.BatteryView batteryView;

    @NonNull
    public final android.view.View bottomLayout;

    @NonNull
    public final android.widget.FrameLayout resultContainer;

    @NonNull
    public final android.widget.TextView cleanButton;

    /**
     * Null until setHandler is called, and while it is null the subclass gives the clean button no
     * click listener.
     */
    @Nullable
    protected com.cyrilio.antivirusv2.ui.batterymanager.BatteryManageFragment mHandler;

    /**
     * Only subclasses call this, after they have found every view in root. All view fields are
     * final, so this is the one place they are set, and they never change afterwards.
     */
    protected FragmentBatteryManageBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout, com.google.android.material.appbar.AppBarLayout appBar, android.view.View loadingView, android.widget.LinearLayout appListLayout, android.widget.TextView appCountText, androidx.core.widget.NestedScrollView scrollView, com.cyrilio.supercleaner.widget.BatteryView batteryView, android.view.View bottomLayout, android.widget.FrameLayout resultContainer, android.widget.TextView cleanButton) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.appBar = appBar;
        this.loadingView = loadingView;
        this.appListLayout = appListLayout;
        this.appCountText = appCountText;
        this.scrollView = scrollView;
        this.batteryView = batteryView;
        this.bottomLayout = bottomLayout;
        this.resultContainer = resultContainer;
        this.cleanButton = cleanButton;
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.batterymanager.BatteryManageFragment getHandler() {
        return mHandler;
    }

    /**
     * Stores the handler and then calls changed() so the new value reaches the click listener.
     * Passing null removes the clean action on the next bind.
     */
    public void setHandler(@Nullable com.cyrilio.antivirusv2.ui.batterymanager.BatteryManageFragment handler) {
        this.mHandler = handler;
        changed();
    }
}
